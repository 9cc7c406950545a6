/*
 * Holds the dialog's settings between g_2's setters and its build step; a null text or a zero c
 * leaves that part out.
 */
package f;

import android.content.DialogInterface;
import android.view.View;

/** The alert dialog's parameters under their renamed names. */
public final class c_2 {
    public int c;
    public CharSequence e;
    public CharSequence g;
    public CharSequence h;
    public DialogInterface.OnClickListener i;
    public CharSequence j;
    public DialogInterface.OnClickListener k;
    public View q;
    public boolean cancelable = true;
}
