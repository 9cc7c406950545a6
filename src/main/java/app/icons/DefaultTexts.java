/*
 * Resolves string resources once, during class initialization, through the application context, so
 * the first access to this class needs that context to exist already.
 */
package app.icons;

import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.petralex.R;

public abstract class DefaultTexts {
    public final static String titleText = ExtApplication.getAppContext().getString(R.string.text_about);
    public final static String titleApp;

    static {
        ExtApplication.getAppContext().getString(R.string.text_is_being_developed);
        titleApp = ExtApplication.getAppContext().getString(R.string.text_app_name);
    }
}
