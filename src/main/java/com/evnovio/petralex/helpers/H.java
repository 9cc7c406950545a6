package com.evnovio.petralex.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.evnovio.petralex.R;

import java.text.DateFormat;
import java.util.Date;

/**
 * Small helpers of the old app: storage folder, drawables by name, screen size, dates.
 */
public class H {

    /** The folder that holds the profiles' files. */
    public static String getApplicationStorage(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** The id of the drawable of that name, 0 if there is none. */
    public static int getDrawableResourceId(String name, Context context) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static Point getSceenDimentions(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    public static String dateLocaleFormat(long millis) {
        return DateFormat.getDateInstance().format(new Date(millis));
    }

    /** The text shown in place of an empty list. */
    public static View getEmptyView(Context context) {
        TextView empty = new TextView(context);
        empty.setId(R.id.empty);
        empty.setText(R.string.settings_profiles_empty);
        return empty;
    }
}
