/*
 * Activity base that binds a toolbar with close, ok and trash buttons, a title and a description,
 * and routes button clicks to fragments through ToolbarClickListener. onCreate looks up each view
 * and throws NullPointerException naming the first one missing. Close sends onRefresh, ok sends
 * onConfirm and trash sends onReset to every attached ToolbarHost fragment.
 */
package app.base;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public abstract class ToolbarActivity extends BaseActivity {
    public ImageButton closeButton;
    public TextView descriptionView;
    public final int fixedCode = 1112;
    public ImageButton okButton;
    public Toolbar toolbar;
    public ImageButton trashButton;
    public TextView titleView;

    public final void setToolbarButtons(boolean showClose, boolean showTrash, boolean showOk) {
        this.titleView.setVisibility(0);
        // Visibility 0 is VISIBLE and 8 is GONE; gravity 1 centres the title horizontally.
        this.titleView.setGravity(1);
        this.descriptionView.setVisibility(8);
        // Hidden ok and close buttons use INVISIBLE (4) so they keep their space and the centred
        // title does not shift, while a hidden trash button is GONE and takes none.
        this.okButton.setVisibility(showOk ? 0 : 4);
        this.closeButton.setVisibility(showClose ? 0 : 4);
        this.trashButton.setVisibility(showTrash ? 0 : 8);
        this.okButton.setImageResource(2131231504);
        this.closeButton.setImageResource(2131231502);
    }

    public final void setTitle2(int title) {
        this.titleView.setText(getString(title));
    }

    public final void setToolbarVisible(boolean visible) {
        // INVISIBLE keeps the toolbar's height in the layout while it is hidden.
        this.toolbar.setVisibility(visible ? 0 : 4);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after the superclass onCreate, so the content view holding the toolbar must
        // be set by then or this lookup returns null.
        Toolbar foundToolbar = (Toolbar) findViewById(2131428377);
        this.toolbar = foundToolbar;
        if (foundToolbar == null) {
            throw new NullPointerException("Dont find a toolbar");
        }
        this.closeButton = (ImageButton) foundToolbar.findViewById(2131427458);
        if (this.closeButton == null) {
            throw new NullPointerException("Dont find a button close");
        }
        this.okButton = (ImageButton) this.toolbar.findViewById(2131427485);
        if (this.okButton == null) {
            throw new NullPointerException("Dont find a button ok");
        }
        this.trashButton = (ImageButton) this.toolbar.findViewById(2131427514);
        if (this.trashButton == null) {
            throw new NullPointerException("Dont find a button trash");
        }
        this.titleView = (TextView) this.toolbar.findViewById(2131428538);
        if (this.titleView == null) {
            throw new NullPointerException("Dont find a textView title");
        }
        this.descriptionView = (TextView) this.toolbar.findViewById(2131428434);
        if (this.descriptionView == null) {
            throw new NullPointerException("Dont find a textView Description");
        }
        this.closeButton.setOnClickListener(new ToolbarClickListener(this, 0));
        this.okButton.setOnClickListener(new ToolbarClickListener(this, 1));
        this.trashButton.setOnClickListener(new ToolbarClickListener(this, 2));
    }
}
