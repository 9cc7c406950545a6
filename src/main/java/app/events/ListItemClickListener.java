/*
 * Handles taps on list rows, with kind choosing between two targets. For kind 0, the tap goes to
 * the alert parameters' item listener along with the wrapper's dialog, and the dialog is then
 * dismissed unless dismissOnClick is set. Any other kind treats the holder as a dropdown popup: it
 * selects the row, runs the list's own click listener if one exists, and then closes the popup.
 */
package app.events;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.h0_2;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object holder;
    public final Object source;

    public ListItemClickListener(int kind, Object holder, Object source) {
        this.kind = kind;
        this.holder = holder;
        this.source = source;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        AlertParams alertParams;
        switch (this.kind) {
            case 0:
                alertParams = (AlertParams)holder;
                alertParams.itemListener.onClick(((AlertDialogWrapper)source).dialog, position);
                if (alertParams.dismissOnClick) {
                    return;
                } else {
                    ((AlertDialogWrapper)source).dialog.dismiss();
                }
                return;
            default:
                var dropdownPopup = (h0_2)holder;
                // The selection is set before performItemClick, so the list's listener already
                // sees the new row. The item id comes from the popup's adapter at the same
                // position.
                dropdownPopup.H.setSelection(position);
                AdapterView adapterView2 = dropdownPopup.H;
                if (adapterView2.getOnItemClickListener() != null) {
                    adapterView2.performItemClick(view, position, dropdownPopup.E.getItemId(position));
                }
                // The popup is closed whether or not the list had a click listener.
                dropdownPopup.dismiss();
        }
    }
}
