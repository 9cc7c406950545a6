/*
 * Collects a dialog's title, message, buttons and cancel flag in c, resolving each string resource
 * through the held context; i then copies them into a fresh h_2, and t builds one and shows it.
 * The setters only write c, so they may come in any order before i, and each call to i builds a
 * new dialog from the same c.
 */
package f;

import android.content.Context;
import android.content.DialogInterface;

/** AlertDialog.Builder under its renamed name: s is setTitle, p setMessage, r/q the positive and
 *  negative buttons, o setCancelable(false), i create, t show; c holds the parameters. */
public class g_2 {
    public final c_2 c = new c_2();
    public final Context context;

    public g_2(Context context) {
        this.context = context;
    }

    public void s(int titleId) {
        c.e = context.getText(titleId);
    }

    public void p(int messageId) {
        c.g = context.getText(messageId);
    }

    public void r(int textId, DialogInterface.OnClickListener listener) {
        c.h = context.getText(textId);
        c.i = listener;
    }

    public void q(int textId, DialogInterface.OnClickListener listener) {
        c.j = context.getText(textId);
        c.k = listener;
    }

    public void o() {
        c.cancelable = false;
    }

    public h_2 i() {
        c_2 params = c;
        h_2 dialog = new h_2(context);
        dialog.setTitle(params.e);
        // Zero in c means no icon; the null checks below likewise leave out any part that was
        // never set.
        if (params.c != 0) {
            dialog.setIcon(params.c);
        }
        if (params.g != null) {
            dialog.setMessage(params.g);
        }
        if (params.h != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.h, params.i);
        }
        if (params.j != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.j, params.k);
        }
        if (params.q != null) {
            dialog.setView(params.q);
        }
        dialog.setCancelable(params.cancelable);
        return dialog;
    }

    public h_2 t() {
        h_2 dialog = i();
        dialog.show();
        return dialog;
    }
}
