package com.a;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

/**
 * Finds views under a root and hands them out typed: find(id) selects, view() and input() return.
 */
public class ViewQuery {
    private final View root;
    private View view;

    public ViewQuery(Activity activity, View root) {
        this.root = root;
    }

    public ViewQuery find(int id) {
        view = root.findViewById(id);
        return this;
    }

    public View view() {
        return view;
    }

    public EditText input() {
        return (EditText) view;
    }
}
