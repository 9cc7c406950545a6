/*
 * Inflates the language layout and holds its root LinearLayout and language ListView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evnovio.belraro.R;

/**
 * View binding of the language layout.
 */
public final class LanguageBinding {
    public final LinearLayout mMainContainer;
    public final ListView mListLanguage;

    private LanguageBinding(LinearLayout mMainContainer, ListView mListLanguage) {
        this.mMainContainer = mMainContainer;
        this.mListLanguage = mListLanguage;
    }

    public static LanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.language, parent, attachToParent);
        // The root must be a LinearLayout, or the cast throws. With attachToParent true, inflate
        // returns the parent, so the parent itself must then be a LinearLayout.
        return new LanguageBinding((LinearLayout) root, (ListView) root.findViewById(R.id.mListLanguage));
    }
}
