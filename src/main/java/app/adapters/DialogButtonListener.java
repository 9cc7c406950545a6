/*
 * Handles a dialog button for the profile editor. Every click cancels the dialog. Action 0 then
 * also calls goBack on the owner, which must be an EditProfileFragment or the cast fails.
 */
package app.adapters;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Fragment owner;

    public DialogButtonListener(int action, Fragment owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.cancel();
                ((EditProfileFragment) owner).goBack();
                break;
            default:
                dialog.cancel();
        }
    }
}
