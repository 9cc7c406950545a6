/*
 * Shows the about screen and fills two texts from its layout, one with the app's version and one
 * with the current year.
 */
package com.evnovio.petralex;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.a.a_2;
import com.evnovio.petralex.extend.views.ExActivity;

import java.util.Calendar;

public class SettingsAboutApplication extends ExActivity {

    private a_2 $;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_about_application);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        $ = new a_2(this);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The text from g() is used as a format pattern, and its argument is the version name
            // and code, for example "1.4 (12)".
            $.a(R.id.versionView).a(String.format($.a(R.id.versionView).g().toString(), String.format("%s (%d)", pInfo.versionName, pInfo.versionCode)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // This runs outside the try, so the year line is still filled when the package lookup
        // fails.
        $.a(R.id.copywrongView).a(String.format($.a(R.id.copywrongView).g().toString(), Calendar.getInstance().get(Calendar.YEAR)));
    }
}
