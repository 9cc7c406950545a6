package analytics;

import android.os.Build;

import com.evnovio.belraro.gui.extended.ExtApplication;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

/** The app's analytics: the device name that events carry, and the Firebase Analytics instance. */
public final class Analytics {
    public static final Analytics INSTANCE = new Analytics();
    public static final Analytics instance = INSTANCE;

    public final String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public final FirebaseAnalytics getFirebase() {
        return FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
    }

    /** A paywall saw the subscription active, or not. */
    public final void reportSubscribed() {
        YandexMetrica.reportEvent("SUBSCRIPTION_ACTIVE");
    }

    public final void reportNotSubscribed() {
        YandexMetrica.reportEvent("SUBSCRIPTION_NOT_ACTIVE");
    }

    /** A purchase flow was opened from a paywall (source) on one of its pages. */
    public final void reportPurchaseStarted(int source, int page) {
        YandexMetrica.reportEvent("PURCHASE_STARTED", "{\"Source\":\"" + source + "\",\"Page\":\"" + page + "\"}");
    }

    /** The profile carousel started the chosen profile and opens the home screen with it. */
    public final void onNavigate() {
        YandexMetrica.reportEvent("MAIN_PROFILE_PLAY");
    }

    /** A lesson day was left at the item it reached (-1 when none was played). */
    public final void reportLessonStep(int lesson, int step) {
        YandexMetrica.reportEvent("ADAPT_LESSON_STEP", "{\"Lesson\":\"" + lesson + "\",\"Step\":\"" + step + "\"}");
    }

    /** The sound sample a paywall page plays, by its number. */
    public final String reasonName(int page) {
        return "Sample " + (page + 1);
    }
}
