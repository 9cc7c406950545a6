/*
 * Click handler that cancels the AdDialog it was built with. The action code picks a switch
 * branch, and each branch checks that the dialog is non-null and then calls cancel, so any action
 * value ends with the dialog cancelled.
 */
package app.icons;

import android.app.Dialog;
import android.view.View;

import app.dialogs.AdDialog;

import app.support.KotlinSupport;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final AdDialog dialog;

    public DialogDismissListener(AdDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog ad;
        switch (this.action) {
            case 0:
                ad = this.dialog;
                KotlinSupport.checkNotNullParameter(ad, "$ad");
                ad.cancel();
                return;
            default:
                ad = this.dialog;
                KotlinSupport.checkNotNullParameter(ad, "$ad");
                ad.cancel();
        }
    }

}
