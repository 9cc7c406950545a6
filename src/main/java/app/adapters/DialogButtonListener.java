package app.adapters;

import android.content.DialogInterface;
import android.view.View;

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
            case 1:
                dialog.cancel();
                break;
            default: {
                v3.g_2 ob = (v3.g_2) owner;
                View responseLayout = ob.t0(false);
                ob.N0.setContentView(responseLayout);
                ob.z0(ob.Q0);
            }
        }
    }
}
