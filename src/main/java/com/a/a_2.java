package com.a;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Method;

/**
 * View helper in the style of AQuery: a(id) selects a view of the activity or of the given root,
 * the other members read or change the selected view.
 */
public class a_2 {
    private final Activity activity;
    private final View root;
    private View view;

    public a_2(Activity activity) {
        this(activity, null);
    }

    public a_2(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    public a_2 a(int id) {
        view = root != null ? root.findViewById(id) : activity.findViewById(id);
        return this;
    }

    public View a() {
        return view;
    }

    public ImageView b() {
        return (ImageView) view;
    }

    public EditText c() {
        return (EditText) view;
    }

    public SeekBar d() {
        return (SeekBar) view;
    }

    public Button e() {
        return (Button) view;
    }

    public ListView f() {
        return (ListView) view;
    }

    public CharSequence g() {
        return ((TextView) view).getText();
    }

    public a_2 a(CharSequence text) {
        ((TextView) view).setText(text);
        return this;
    }

    /** Formats the selected view's text with the given arguments. */
    public a_2 a(Object... formatArgs) {
        return a(String.format(g().toString(), formatArgs));
    }

    public a_2 a(boolean checked) {
        ((CompoundButton) view).setChecked(checked);
        return this;
    }

    public a_2 a(ListAdapter adapter) {
        ((ListView) view).setAdapter(adapter);
        return this;
    }

    public a_2 a(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    /** A click calls the handler's public method of that name without arguments. */
    public a_2 a(final Object handler, final String method) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(handler, method);
            }
        });
        return this;
    }

    /** An item click calls the handler's method of that name with (AdapterView, View, int, long). */
    public a_2 b(final Object handler, final String method) {
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                call(handler, method, parent, v, position, id);
            }
        });
        return this;
    }

    private static void call(Object handler, String name, Object... args) {
        try {
            for (Method m : handler.getClass().getMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    m.invoke(handler, args);
                    return;
                }
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
