/*
 * Holds the settings for one alert dialog as public mutable fields, which the caller fills in
 * before the dialog is built. The constructor keeps the themed context, turns on cancelable and
 * gets a layout inflater from that context; every other field stays null, false or its listed
 * initial value until it is set. ListItemClickListener reads itemListener and dismissOnClick when
 * a list row is tapped.
 */
package app.events;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertParams {
    public boolean cancelable;
    public DialogInterface.OnClickListener itemListener;
    public ListAdapter listAdapter;
    /**
     * When this is true, ListItemClickListener kind 0 returns right after the item listener runs
     * and leaves the dialog open; when false, it dismisses the dialog.
     */
    public boolean dismissOnClick;
    public Drawable icon;
    public final LayoutInflater inflater;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence message;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence positiveText;
    public DialogInterface.OnDismissListener dismissListener;
    public View customView;
    public View customTitleView;
    public CharSequence title;
    public DialogInterface.OnKeyListener keyListener;
    /**
     * Starts at -1 while selectedItem starts at 0, so the two fields do not begin with the same
     * value.
     */
    public int lastSelectedItem = -1;
    public int selectedItem = 0;

    public AlertParams(ContextThemeWrapper contextThemeWrapper) {
        this.context = contextThemeWrapper;
        this.cancelable = true;
        // "layout_inflater" is the standard inflater service name, and asking the themed wrapper
        // for it means views inflated with this inflater use the wrapper's theme.
        this.inflater = (LayoutInflater)contextThemeWrapper.getSystemService("layout_inflater");
    }

    public final Context context;
}
