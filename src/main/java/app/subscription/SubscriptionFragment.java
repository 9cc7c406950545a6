/*
 * Sets up a screen from the fragment_startup layout, gives the toolbar its title and buttons, and
 * attaches click handlers to two buttons, one of which also receives the code entry field. A
 * barcode returned under RC_BARCODE_CAPTURE is handed, with this fragment, to a BarcodeResultBlock
 * started through s0_2.l0. showStatusDialog is a static helper that shows a success or failure
 * dialog for whichever fragment it is given.
 */
package app.subscription;

import app.base.BaseFragment;
import app.base.ToolbarActivity;
import app.billing.BillingRepository;
import app.dallalin.click.ClickAction;
import app.subscription2.DismissListener;
import auth.activation.SubscriptionService;
import com.google.android.gms.vision.barcode.Barcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.material.datepicker.l_2;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.extended.ExtApplication;

import dg.o_2;

import androidx.appcompat.app.AlertDialog;

import yf.i0_2;
import yf.v0_2;

import za.s0_2;

public final class SubscriptionFragment extends BaseFragment {

    public static final int NO_FLAGS = 0;

    /**
     * Request code matched in onActivityResult; results that carry any other code are passed on to
     * the superclass.
     */
    private static final int RC_BARCODE_CAPTURE = 9001;
    public final SubscriptionService dispatcher
            = SubscriptionService.INSTANCE;

    public SubscriptionFragment() {
        BillingRepository billing = BillingRepository.INSTANCE;
        // throws if the application component is not set
        ExtApplication.instance.appComponent.getClass();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_startup, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        setupToolbar();

        // These ids are looked up in the layout inflated by onCreateView; a missing id gives null,
        // and the setOnClickListener calls below would then throw.
        EditText editCode = view.findViewById(R.id.editCodeA2);
        Button btnActivate = view.findViewById(R.id.btn_activate2_icon);
        Button btnClient = view.findViewById(R.id.btn_client2_icon);

        // The handler receives both this fragment and the code field rather than a value read now,
        // so it sees whatever is in the field when the button is pressed.
        btnActivate.setOnClickListener(new ClickAction(9, this, editCode));
        btnClient.setOnClickListener(new l_2(this, 15));
    }

    @Override
    public final void setupToolbar() {
        // The host activity must be a ToolbarActivity, or this cast throws ClassCastException.
        ToolbarActivity toolbar = (ToolbarActivity)getActivity();
        toolbar.setToolbarButtons(true, false, false);
        toolbar.setTitle2(R.string.title_activation);
    }

    public static final void showStatusDialog(SubscriptionFragment fragment,
            boolean isSuccess) {

        // requireActivity throws IllegalStateException if the fragment is not attached.
        Context context = fragment.requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        int messageId = isSuccess ? 2131952773 : 2131952774;
        builder.setTitle(isSuccess ? 2131951688 : 2131951690);
        // Back and outside taps do nothing, so the positive button is the only way to close the
        // dialog.
        builder.setCancelable(false);
        String message = fragment.getString(messageId);
        builder.setMessage(message);
        builder.setPositiveButton(2131951649, new DismissListener(7));
        builder.create().show();
    }

    @Override
    public final void onRefresh() {
        requireActivity().onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_BARCODE_CAPTURE) {
            super.onActivityResult(requestCode,
                resultCode, data);

        } else {
            // A cancelled or failed scan, or a result without data, is silently ignored.
            if (resultCode == CommonStatusCodes.SUCCESS && data != null) {

                Barcode barcode = data.getParcelableExtra("Barcode");
                // A result without a "Barcode" extra stops here, and no work is started.
                if (barcode == null) return;
                v0_2 scope = v0_2.a;
                fg.d_2 io = i0_2.a;
                s0_2.l0(scope, o_2.a, new BarcodeResultBlock(this, barcode, null), 2);
            }
        }

    }
}
