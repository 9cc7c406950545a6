package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnovio.belraro.gui.activities.onboarding.OnboardingActivity;
import com.evnovio.belraro.gui.activities.subscriptions.SubscriptionsActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would: the manifest's launcher activity, then the screen its route opens.
 * It prints that screen and its visible texts, on a first launch and, after the onboarding is skipped and
 * the paywall closed, on a second one. It checks what it prints: the onboarding first, the paywall once
 * the onboarding is skipped, a screen past the onboarding on the second launch, each showing its texts.
 * Its name matches none of surefire's test patterns, so it runs only when asked for (the README's start).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Activity first = launch();
        print("First launch", first);
        assertEquals(OnboardingActivity.class, first.getClass());
        first.findViewById(com.evnovio.belraro.R.id.tv_skip).performClick();
        Activity paywall = open(shadowOf(first).getNextStartedActivity());
        print("Onboarding skipped", paywall);
        assertEquals(SubscriptionsActivity.class, paywall.getClass());
        paywall.onBackPressed();
        Activity second = launch();
        print("Second launch", second);
        assertNotEquals(OnboardingActivity.class, second.getClass());
    }

    /** Starts the launcher activity of the manifest and returns the screen that its route opens. */
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next = null;
        for (int i = 0; i < 600 && next == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(splash).getNextStartedActivity();
        }
        return open(next);
    }

    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    static void print(String title, Activity screen) {
        System.out.println(title + ": " + screen.getClass().getSimpleName());
        List<String> texts = texts(screen.getWindow().getDecorView(), new ArrayList<>());
        for (String text : texts) {
            System.out.println("    " + text);
        }
        assertFalse(title + ": " + screen.getClass().getSimpleName() + " shows no text", texts.isEmpty());
    }
}
