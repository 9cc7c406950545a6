/*
 * One listener serves each button, and the action code it is built with picks the behaviour.
 * onClick dispatches on that code. The two helpers either leave onboarding for the subscriptions
 * screen or hand a link to an outside viewer app.
 */
package onboarding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.onboarding.OnboardingActivity;
import com.evnovio.belraro.gui.activities.subscriptions.SubscriptionsActivity;

// 0: the next page, after the last one the paywall; 1: the privacy policy; 2: skip to the paywall; 3: the terms of use.
public final class OnboardingClickListener implements View.OnClickListener {
    public final OnboardingActivity activity;
    public final int action;

    public OnboardingClickListener(OnboardingActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ViewPager2 pager = (ViewPager2) activity.binding.h;
                // With 3 pages and the pager on index 2, next is 3, which is not below the count,
                // so the paywall opens instead of paging.
                int next = pager.getCurrentItem() + 1;
                if (next < pager.getAdapter().getItemCount()) {
                    pager.setCurrentItem(next);
                } else {
                    openPaywall();
                }
                return;
            }
            case 1:
                openUri(R.string.privacy_uri);
                return;
            case 2:
                openPaywall();
                return;
            // Any code other than 0, 1 or 2 lands here, not only 3.
            default:
                openUri(R.string.terms_uri);
        }
    }

    public final void openPaywall() {
        Intent intent = new Intent(activity, SubscriptionsActivity.class);
        intent.putExtra("key subscription start from", 0);
        intent.putExtra("first_staart", true);
        activity.startActivity(intent);
        // Finishing removes onboarding from the back stack, so Back from the paywall does not
        // return to it.
        activity.finish();
    }

    public final void openUri(int uri) {
        // If no installed app can open the link, the exception is swallowed and the tap does
        // nothing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(uri))));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
