/*
 * Binds an AQuery chain to an activity, or to a root view inside it. Each id call selects a view,
 * each setter acts on the selected view and returns this so calls chain, and each getter reads
 * that view.
 */
package com.a;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.androidquery.AbstractAQuery;

/** AQuery under its renamed name: a(int) is id, a() getView, a(text) text, a(handler, method) clicked,
 *  b(handler, method) itemClicked, b() to g() the typed getters. */
public class a_2 extends AbstractAQuery<a_2> {
    public a_2(Activity activity) {
        super(activity);
    }

    /**
     * Given a root, id lookups search under that view instead of the activity's whole content.
     */
    public a_2(Activity activity, View root) {
        super(activity, root);
    }

    public a_2 a(int id) {
        return id(id);
    }

    public View a() {
        return getView();
    }

    public a_2 a(CharSequence text) {
        return text(text);
    }

    public a_2 a(boolean checked) {
        return checked(checked);
    }

    public a_2 a(Adapter adapter) {
        return adapter(adapter);
    }

    public a_2 a(Object handler, String method) {
        return clicked(handler, method);
    }

    public a_2 a(View.OnClickListener listener) {
        return clicked(listener);
    }

    /** The selected view's own text, formatted with the arguments. */
    public a_2 a(Object... formatArgs) {
        // The current text is the format pattern, so "Day %d" with 3 becomes "Day 3", and calling
        // this again formats text that is already formatted.
        return text(String.format(getText().toString(), formatArgs));
    }

    public a_2 b(Object handler, String method) {
        return itemClicked(handler, method);
    }

    /**
     * These typed getters cast the selected view, so asking for the wrong type throws
     * ClassCastException.
     */
    public ImageView b() {
        return getImageView();
    }

    public EditText c() {
        return getEditText();
    }

    public SeekBar d() {
        return getSeekBar();
    }

    public Button e() {
        return getButton();
    }

    public ListView f() {
        return getListView();
    }

    public CharSequence g() {
        return getText();
    }
}
