/*
 * Button handler for the dialog SetupFragment shows from onRefresh, with the action code picking
 * the response.
 */
package app.dallalin;

import android.content.DialogInterface;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SetupFragment fragment;

    public ChoiceClickListener(SetupFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        SetupFragment fragment = this.fragment;
        switch (action) {
            case 0:
                dialogInterface.cancel();
                return;
            case 1:
                // Relies on callbacks having been set in SetupFragment.onAttach; the dialog's own
                // button handling closes it afterwards.
                fragment.callbacks.onConfirm();
                return;
            case 2:
                fragment.callbacks.onCancel();
                dialogInterface.cancel();
                return;
            // Unknown codes only cancel the dialog, as code 0 does.
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
