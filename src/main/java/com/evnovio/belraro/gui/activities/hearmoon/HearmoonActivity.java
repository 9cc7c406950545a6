/*
 * Shows a promotional banner screen whose image and link come from remote configuration. onCreate
 * checks the required child views and binds them, registers a back-press callback and colors the
 * status bar. It reads BannerNum and BannerUrl, reports a SHOW_HEARMOON_BANNER event with the
 * banner number to YandexMetrica and to Firebase Analytics, and shows the drawable picked by that
 * number. The banner button gets a BannerClickListener that holds the preferences, this activity,
 * the number and the URL, and the close image gets an l_2 handler. Whenever the activity resumes
 * while shouldReturnToMain is true, it opens MainActivity and finishes itself.
 */
package com.evnovio.belraro.gui.activities.hearmoon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.k0_2;

import banner.BannerClickListener;

import com.google.android.material.datepicker.l_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.yandex.metrica.YandexMetrica;

import configstore.ConfigSnapshot;
import configstore.ConfigStore;

import databinding.ActivityBinding;

import f.k_2;

import i0.o_2;

import org.json.JSONException;

import prefs.AppPrefs;

import r7.a_2;

import remoteconfig.RemoteConfig;

import za.s0_2;

public final class HearmoonActivity extends k_2 {
    public static final int DEFAULT_VALUE = 0;
    public ActivityBinding binding;
    /**
     * The RemoteConfig instance is fetched once, when the activity object is constructed, and
     * onCreate reads both banner keys from it.
     */
    public final RemoteConfig remoteConfig;
    /**
     * This flag is false by default and is checked on every onResume. While it stays false,
     * resuming does nothing beyond the super call.
     */
    public boolean shouldReturnToMain;

    public HearmoonActivity() {
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        s0_2.n(remoteConfig, "getInstance()");
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated detached from any parent, as on the headphone screen, and only
        // becomes visible through setContentView below.
        View view = getLayoutInflater().inflate(2131623973, null, false);
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id = 2131427491;
        // Each lookup is nested inside the previous success, so the first null ends the chain and
        // leads to the exception at the end of the method.
        Button bannerButton = (Button) a_2.y(view, 2131427491);
        if (bannerButton != null) {
            id = 2131427740;
            Guideline guideline = (Guideline) a_2.y(view, 2131427740);
            if (guideline != null) {
                id = 2131427807;
                ImageView bannerImage = (ImageView) a_2.y(view, 2131427807);
                if (bannerImage != null) {
                    id = 2131427831;
                    ImageView decorImage = (ImageView) a_2.y(view, 2131427831);
                    if (decorImage != null) {
                        id = 2131427832;
                        ImageView closeImage = (ImageView) a_2.y(view, 2131427832);
                        if (closeImage != null) {
                            id = 2131427904;
                            FrameLayout bannerContainer = (FrameLayout) a_2.y(view, 2131427904);
                            if (bannerContainer != null) {
                                id = 2131427938;
                                ConstraintLayout contentLayout = (ConstraintLayout) a_2.y(view, 2131427938);
                                if (contentLayout != null) {
                                    id = 2131428422;
                                    TextView titleText = (TextView) a_2.y(view, 2131428422);
                                    if (titleText != null) {
                                        // The binding takes the root cast to ConstraintLayout and
                                        // the eight found children, and it is stored in the field
                                        // in the same expression that supplies the content view.
                                        setContentView((this.binding = new ActivityBinding((ConstraintLayout) view, bannerButton,
                                                guideline, bannerImage, decorImage, closeImage, bannerContainer, contentLayout,
                                                titleText, 5)).getRoot());
                                        // The k0_2 callback is added with this activity as
                                        // lifecycle owner, so the dispatcher enables it only while
                                        // the activity is started and drops it when the activity
                                        // is destroyed.
                                        k0_2 backCallback = new k0_2(this, 1);
                                        ((OnBackPressedDispatcher) r.getValue()).addCallback(this, backCallback);
                                        Window window = getWindow();
                                        Resources resources = getResources();
                                        ThreadLocal tempTypedValue = o_2.a;
                                        // Passing a null theme makes ResourcesCompat resolve
                                        // colorSecondary without theme attributes.
                                        window.setStatusBarColor(ResourcesCompat.getColor(resources, R.color.colorSecondary, null));
                                        // These preferences are not read here; they are handed to
                                        // the banner button's click listener.
                                        SharedPreferences preferences = AppPrefs.getPreferences(ExtApplication.getAppContext());
                                        RemoteConfig config = this.remoteConfig;
                                        // BannerNum drives both the image choice and the analytics
                                        // value reported below.
                                        long bannerNum = config.getLong("BannerNum");
                                        ConfigStore activeCache = config.activeStore;
                                        // The snapshot from the active store may be null, and then
                                        // the active values are skipped entirely.
                                        ConfigSnapshot activeValues = activeCache.get();
                                        // The active values are tried first, then the defaults, else an empty URL.
                                        String bannerUrl;
                                        if (activeValues != null) {
                                            try {
                                                // org.json's getString throws JSONException when the
                                                // key is absent, and the catch turns that into null
                                                // so the lookup falls through to the next source.
                                                bannerUrl = activeValues.configs.getString("BannerUrl");
                                            } catch (JSONException unused) {
                                                bannerUrl = null;
                                            }
                                        } else {
                                            bannerUrl = null;
                                        }
                                        if (bannerUrl == null) {
                                            // The defaults store is read only when the active
                                            // snapshot gave no value.
                                            ConfigSnapshot defaultValues = config.defaultsStore.get();
                                            if (defaultValues != null) {
                                                try {
                                                    bannerUrl = defaultValues.configs.getString("BannerUrl");
                                                } catch (JSONException unused2) {
                                                    bannerUrl = null;
                                                }
                                            } else {
                                                bannerUrl = null;
                                            }
                                            if (bannerUrl == null) {
                                                // The warning names the type String and the key
                                                // BannerUrl before the empty-string fallback is
                                                // used.
                                                Log.w("FirebaseRemoteConfig",
                                                        String.format("No value of type '%s' exists for parameter key '%s'.",
                                                        "String", "BannerUrl"));
                                                // An empty string rather than null is passed to
                                                // BannerClickListener when neither source has the
                                                // key.
                                                bannerUrl = "";
                                            }
                                        }
                                        // The long is narrowed to int for reporting. For example,
                                        // BannerNum 3 becomes 3.
                                        int bannerView = (int) bannerNum;
                                        // The JSON payload is built by concatenation. For
                                        // BannerNum 3 it reads {"View":"3"}, with the number
                                        // quoted as a string.
                                        YandexMetrica.reportEvent("SHOW_HEARMOON_BANNER", "{\"View\":\"" + bannerView + "\"}");
                                        Bundle eventBundle = new Bundle();
                                        // Firebase receives the same number as a string under the
                                        // View key, matching the Yandex payload.
                                        eventBundle.putString("View", String.valueOf(bannerView));
                                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
                                        s0_2.n(firebaseAnalytics, "getInstance(ExtApplication.getContext())");
                                        firebaseAnalytics.a(eventBundle, "SHOW_HEARMOON_BANNER");
                                        // The number maps to a drawable as follows: 2 gives
                                        // imagefile1, 3 gives imagefile2, 4 gives imagefile3, 5
                                        // gives imagefile4 and 6 gives imagefile5. 1 and every
                                        // other value, such as 0 or 7, keep the default banner
                                        // drawable.
                                        int bannerRes = R.drawable.banner;
                                        if (bannerNum != 1) {
                                            if (bannerNum == 2) {
                                                bannerRes = R.drawable.imagefile1;
                                            } else if (bannerNum == 3) {
                                                bannerRes = R.drawable.imagefile2;
                                            } else if (bannerNum == 4) {
                                                bannerRes = R.drawable.imagefile3;
                                            } else if (bannerNum == 5) {
                                                bannerRes = R.drawable.imagefile4;
                                            } else if (bannerNum == 6) {
                                                bannerRes = R.drawable.imagefile5;
                                            }
                                        }
                                        ActivityBinding activityBinding2 = this.binding;
                                        if (activityBinding2 == null) {
                                            s0_2.P0("binding");
                                            throw null;
                                        }
                                        ((ImageView) activityBinding2.thirdView).setImageResource(bannerRes);
                                        ActivityBinding activityBinding3 = this.binding;
                                        if (activityBinding3 == null) {
                                            s0_2.P0("binding");
                                            throw null;
                                        }
                                        ((Button) activityBinding3.firstView).setOnClickListener(new BannerClickListener(preferences, this, bannerNum, bannerUrl));
                                        ActivityBinding activityBinding4 = this.binding;
                                        if (activityBinding4 == null) {
                                            s0_2.P0("binding");
                                            throw null;
                                        }
                                        ((ImageView) activityBinding4.fifthView).setOnClickListener(new l_2(this, 7));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // The thrown message ends with the resource name of the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // finish is called after startActivity, so this banner screen is removed from the task and
        // Back from MainActivity does not return to it.
        if (this.shouldReturnToMain) {
            startActivity(new Intent(this, (Class<?>) MainActivity.class));
            finish();
        }
    }
}
