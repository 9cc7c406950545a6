/*
 * Holds the state of an alert dialog: layout resources read from the theme's alert dialog style,
 * plus the title, message, icon, custom views, list and the three buttons. Builders fill these
 * fields directly or through setButton, which turns each button's click listener into a Message
 * from an EventDispatchHandler bound to the dialog. The static helpers search a view tree for text
 * editors and pick the container view for the dialog's content.
 */
package app.events;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.evnovio.petralex.R;

import styles.Styleables;

public final class DialogController {
    public final Context context;
    public final BaseDialog dialogInterface;
    public final int layoutResId;
    public final int listLayout;
    public final int singleChoiceItemLayout;
    public final int listItemLayout;
    public final Window window;
    public final int buttonSpacing;
    public final boolean showTitle;
    public final EventDispatchHandler handler;
    public AlertController$RecycleListView listView;
    public NestedScrollView scrollView;
    public TextView titleView;
    public TextView messageView;
    public View customView;
    public int viewSpacingLeft;
    public Drawable icon;
    public ImageView iconView;
    public Button positiveButton;
    public CharSequence positiveText;
    public Message positiveMessage;
    public Drawable positiveIcon;
    public Button negativeButton;
    public CharSequence negativeText;
    public Message negativeMessage;
    public Drawable negativeIcon;
    public Button neutralButton;
    public CharSequence neutralText;
    public Message neutralMessage;
    public Drawable neutralIcon;
    public View contentView;
    public CharSequence title;
    public CharSequence message;
    public boolean viewSpacingSpecified = false;
    public int iconId = 0;
    public ListAdapter listAdapter;
    public final ClickListener clickListener = new ClickListener(this, 0);
    public int checkedItem = -1;

    public DialogController(final Context context, final BaseDialog dialog, final Window window) {
        this.context = context;
        this.dialogInterface = dialog;
        this.window = window;
        this.handler = new EventDispatchHandler(dialog);
        // Only the alertDialogStyle attributes are read; the indices below are positions in
        // Styleables.alertDialog, and each falls back to 0, or true for the flag, when absent.
        final TypedArray attributes = context.obtainStyledAttributes(null, Styleables.alertDialog, R.attr.alertDialogStyle, 0);
        this.layoutResId = attributes.getResourceId(0, 0);
        attributes.getResourceId(2, 0);
        this.listLayout = attributes.getResourceId(4, 0);
        attributes.getResourceId(5, 0);
        this.singleChoiceItemLayout = attributes.getResourceId(7, 0);
        this.listItemLayout = attributes.getResourceId(3, 0);
        this.showTitle = attributes.getBoolean(6, true);
        this.buttonSpacing = attributes.getDimensionPixelSize(1, 0);
        // The TypedArray must be recycled after the last read and not touched afterwards.
        attributes.recycle();
        dialog.delegate().requestFeature(1);
    }

    public static boolean hasTextEditor(final View view) {
        // Returns true on the first view that reports itself as a text editor, searching each
        // group's children from last to first and descending depth first.
        if (view.onCheckIsTextEditor()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            for (int i = viewGroup.getChildCount(); i > 0; --i) {
                if (hasTextEditor(viewGroup.getChildAt(i - 1))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static ViewGroup resolveContainer(final View view, final View view2) {
        // With no first view the second one is used, inflating it if it is a ViewStub.
        if (view == null) {
            View inflate = view2;
            if (view2 instanceof ViewStub) {
                inflate = ((ViewStub) view2).inflate();
            }
            return (ViewGroup) inflate;
        }
        // Otherwise the second view is detached from its parent so only the first stays in the
        // layout; the first is returned, inflated if it is a stub, and a view that is not a
        // ViewGroup makes the cast throw ClassCastException.
        if (view2 != null) {
            final ViewParent parent = view2.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view2);
            }
        }
        View inflate2 = view;
        if (view instanceof ViewStub) {
            inflate2 = ((ViewStub) view).inflate();
        }
        return (ViewGroup) inflate2;
    }

    public final void setButton(final int n, final CharSequence charSequence, final DialogInterface.OnClickListener onClickListener) {
        // Without a listener the message stays null, so pressing that button sends nothing; with
        // one, the message's what is the button id and its obj the listener.
        Message obtainMessage = null;
        if (onClickListener != null) {
            obtainMessage = this.handler.obtainMessage(n, onClickListener);
        }
        // The ids follow DialogInterface: -1 positive, -2 negative, -3 neutral; any other id
        // throws, and each call clears that button's icon.
        if (n != -3) {
            if (n != -2) {
                if (n == -1) {
                    this.positiveText = charSequence;
                    this.positiveMessage = obtainMessage;
                    this.positiveIcon = null;
                } else {
                    throw new IllegalArgumentException("Button does not exist");
                }
            } else {
                this.negativeText = charSequence;
                this.negativeMessage = obtainMessage;
                this.negativeIcon = null;
            }
        } else {
            this.neutralText = charSequence;
            this.neutralMessage = obtainMessage;
            this.neutralIcon = null;
        }
    }
}
