/*
 * Lists five interface languages for a ListView, each named in its own language, with a tick on
 * the one stored in preferences. The constructor finds that position once; getView draws each row
 * from it.
 */
package app.language;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.adapters.SeekBarButtonListener;
import com.evnovio.belraro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The languages the app can run in, each named in its own language; a click selects one.
 */
public final class LanguageAdapter extends BaseAdapter {
    public static final int DEFAULT_SELECTION = -1;
    public static final String[] CODES = {"en", "ru", "de", "es", "fr"};

    public final Context context;
    public final List<Language> languages = new ArrayList<>();
    public int selectedPosition = DEFAULT_SELECTION;

    public LanguageAdapter(Context context) {
        this.context = context;
        String current = PreferenceManager.getDefaultSharedPreferences(context).getString("Shared Preference Language", null);
        for (String code : CODES) {
            if (code.equals(current)) {
                // The size before the add is the index this code is about to take, so a stored
                // "de" gives 2; an unknown or missing code keeps DEFAULT_SELECTION, which matches
                // no row.
                selectedPosition = languages.size();
            }
            languages.add(new Language(code));
        }
    }

    @Override
    public final int getCount() {
        return languages.size();
    }

    @Override
    public final Object getItem(int position) {
        return languages.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // a row that is no Checkable: the list's own choice mode would untick it
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(languages.get(position).name);
        // Passing 0 clears the end drawable, which a recycled row may still carry from the row it
        // showed before.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, position == selectedPosition ? R.drawable.ic_ok : 0, 0);
        // A new listener on every bind, since a recycled row would otherwise keep the position it
        // was first given.
        view.setOnClickListener(new SeekBarButtonListener(this, position, 2));
        return view;
    }

    public static final class Language {
        public final String code;
        public final String name;

        public Language(String code) {
            Locale locale = new Locale(code);
            this.code = code;
            // Names each language in its own locale, so "de" shows as "Deutsch" whatever the
            // device language.
            this.name = locale.getDisplayLanguage(locale);
        }
    }
}
