/*
 * Shows a promo pager. It inflates promo_pager and checks that the close button, page indicator,
 * title and ViewPager2 exist, then wraps them in a shared binding object whose root is the
 * ConstraintLayout. Once the view exists, it wires a click handler to the close button and sets
 * the indicator to two divisions. It also gives the pager a PromoPagerAdapter built from this
 * fragment and registers a page-change callback on it. The binding lives only between onCreateView
 * and onDestroyView.
 */
package promo2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.base.PermissionFragment;
import com.google.android.material.datepicker.l_2;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.customView.PageIndicator;

import java.util.List;

import promo.PromoPagerAdapter;
import runtime.Intrinsics;
import views.ViewFinder;

public final class PromoPagerFragment extends PermissionFragment {

    public static final int COMPANION = 0;

    /**
     * Fields a, b, c and e are read back by cast as the root, close button, indicator and pager,
     * matching their positions in the constructor call.
     */
    public com.facebook.e_2 binding;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.o(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.promo_pager, viewGroup, false);
        // i tracks the id being looked up, so the exception below can name whichever view is
        // missing.
        int i = R.id.close;
        ImageButton imageButton = (ImageButton) ViewFinder.findChildViewById(inflate, R.id.close);
        if (imageButton != null) {
            i = R.id.pageIndicator;
            PageIndicator pageIndicator = (PageIndicator) ViewFinder.findChildViewById(inflate, R.id.pageIndicator);
            if (pageIndicator != null) {
                i = R.id.title;
                TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.title);
                if (textView != null) {
                    i = R.id.viewPager;
                    ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findChildViewById(inflate, R.id.viewPager);
                    if (viewPager2 != null) {
                        this.binding = new com.facebook.e_2((ConstraintLayout) inflate, imageButton, pageIndicator, textView, viewPager2, 10);
                        // The binding class is shared; 10 selects this layout's root view.
                        switch (10) {
                            case 10:
                                // Either branch returns field a, the ConstraintLayout passed first
                                // to the constructor.
                                return (ConstraintLayout) this.binding.a;
                            default:
                                return (ConstraintLayout) this.binding.a;
                        }
                    }
                }
            }
        }
        // Example: if viewPager is absent, i is R.id.viewPager when control falls through to here.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the view hierarchy can be released; onViewCreated must not run again until
        // onCreateView sets a new binding.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.o(view, "view");
        com.facebook.e_2 pagerBinding = this.binding;
        Intrinsics.checkNotNull(pagerBinding);
        ((ImageButton) pagerBinding.b).setOnClickListener(new l_2(this, 17));
        com.facebook.e_2 pagerBinding2 = this.binding;
        Intrinsics.checkNotNull(pagerBinding2);
        ((PageIndicator) pagerBinding2.c).setNumberOfDivisions(2);
        com.facebook.e_2 pagerBinding3 = this.binding;
        Intrinsics.checkNotNull(pagerBinding3);
        ViewPager2 viewPager2 = (ViewPager2) pagerBinding3.e;
        viewPager2.setAdapter(new PromoPagerAdapter(this));
        com.facebook.e_2 pagerBinding4 = this.binding;
        Intrinsics.checkNotNull(pagerBinding4);
        ((ViewPager2) pagerBinding4.e).registerOnPageChangeCallback(new androidx.viewpager2.adapter.b_2(this, 2));
    }
}
