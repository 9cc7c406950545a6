/*
 * Shows the rate promo row. It inflates rate_row, checks that the expected child views exist, and
 * binds the rate button, rate icon and right icon into a ButtonRowBinding. After the view is
 * created, each control gets a RatePromoClickListener: rate icon 0, right icon 1, button 2. Those
 * listeners call back into openStore, which launches a market link for this app's own package. The
 * binding is valid only between onCreateView and onDestroyView.
 */
package promo2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.evnovio.belraro.R;

import java.util.Arrays;

import app.databinding.ButtonRowBinding;
import views.ViewFinder;

import runtime.Intrinsics;

public final class RatePromoFragment extends Fragment {

    // Read by the click listeners; always 0.
    public static final int COMPANION = 0;

    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated reads it in between.
     */
    public ButtonRowBinding binding;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.o(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.rate_row, viewGroup, false);
        // i names the view being looked up, so a failed lookup can report it in the exception
        // below.
        int i = R.id.rateButton;
        Button button = (Button) ViewFinder.findChildViewById(inflate, R.id.rateButton);
        if (button != null) {
            i = R.id.fragmentTitle;
            if (((ImageView) ViewFinder.findChildViewById(inflate, R.id.fragmentTitle)) != null) {
                i = R.id.rateIcon;
                // rateIcon fills the binding's leftIcon slot, which is why onViewCreated attaches
                // the code 0 listener through leftIcon.
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.rateIcon);
                if (imageView != null) {
                    i = R.id.rightIcon;
                    ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.rightIcon);
                    if (imageView2 != null) {
                        i = R.id.row_content;
                        if (((LinearLayoutCompat) ViewFinder.findChildViewById(inflate, R.id.row_content)) != null) {
                            i = R.id.row_left;
                            if (((LinearLayoutCompat) ViewFinder.findChildViewById(inflate, R.id.row_left)) != null) {
                                i = R.id.row_right;
                                if (((LinearLayoutCompat) ViewFinder.findChildViewById(inflate, R.id.row_right)) != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                    // Same binding class as the Facebook row; the last argument
                                    // here is 1 rather than 0.
                                    this.binding = new ButtonRowBinding(constraintLayout, button, imageView, imageView2, 1);
                                    Intrinsics.n(constraintLayout, "binding.root");
                                    return constraintLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if rateIcon is missing, the
        // message names R.id.rateIcon.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy while the fragment may live on.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.o(view, "view");
        ButtonRowBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.leftIcon.setOnClickListener(new RatePromoClickListener(this, 0));
        ButtonRowBinding viewBinding2 = this.binding;
        Intrinsics.checkNotNull(viewBinding2);
        viewBinding2.rightIcon.setOnClickListener(new RatePromoClickListener(this, 1));
        ButtonRowBinding viewBinding3 = this.binding;
        Intrinsics.checkNotNull(viewBinding3);
        viewBinding3.button.setOnClickListener(new RatePromoClickListener(this, 2));
    }

    public final void openStore() {
        // Arrays.copyOf of a one-element array yields the varargs array for String.format, and
        // %1$s takes its first entry.
        String format = String.format("market://details?id=%1$s", Arrays.copyOf(new Object[]{requireContext().getPackageName()}, 1));
        Intrinsics.n(format, "format(format, *args)");
        Uri parse = Uri.parse(format);
        // If no installed app handles market links, startActivity throws
        // ActivityNotFoundException; it is caught and ignored, so the click silently does nothing.
        try {
            startActivity(new Intent("android.intent.action.VIEW", parse));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
