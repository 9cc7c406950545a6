/*
 * Observer for one playback page. Each time the observed value changes, it sets one of the page's
 * two icons, chosen by isPlaying, to one of two images according to whether the value equals the
 * page it was built for. On a match it also reports a demo-play event to YandexMetrica and
 * Firebase.
 */
package app.billing.ui;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.yandex.metrica.YandexMetrica;

import analytics.Analytics;
import utils.StringUtils;
import za.s0_2;

public final class PlayIconObserver implements Observer {
    /**
     * Page value compared with each emitted value.
     */
    public final int OWNER;
    public final PlaybackPageFragment pageFragment;
    /**
     * primaryIcon is updated while the fragment is playing and secondaryIcon otherwise; a null
     * icon is skipped.
     */
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;

    public PlayIconObserver(
            int i,
            PlaybackPageFragment playbackPageFragment,
            ImageView imageView,
            ImageView imageView2
    ) {
        this.OWNER = i;
        this.pageFragment = playbackPageFragment;
        this.primaryIcon = imageView;
        this.secondaryIcon = imageView2;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        PlaybackPageFragment playbackPageFragment = this.pageFragment;
        s0_2.o(playbackPageFragment, "$pageFragment");
        ImageView imageView = this.primaryIcon;
        ImageView imageView2 = this.secondaryIcon;
        // A null value or another page's value sets one image; only a match sets the other image
        // and sends analytics.
        if (num == null || num.intValue() != this.OWNER) {
            if (playbackPageFragment.isPlaying) {
                if (imageView != null) {
                    imageView.setImageResource(2131231560);
                }
            } else if (imageView2 != null) {
                imageView2.setImageResource(2131231560);
            }
        } else {
            if (playbackPageFragment.isPlaying) {
                if (imageView != null) {
                    imageView.setImageResource(2131231559);
                }
            } else if (imageView2 != null) {
                imageView2.setImageResource(2131231559);
            }
            Analytics analytics = Analytics.instance;
            int intValue = num.intValue();
            // The event goes out twice, to YandexMetrica as a JSON string and to Firebase as a
            // Bundle, both carrying reasonName of the matched value. For example, value 2 yields
            // {"Reason":"" + reasonName(2) + ""}.
            YandexMetrica.reportEvent("PREMIUM_DEMO_PLAY", "{\"Reason\":\"" + analytics.reasonName(Integer.valueOf(intValue)) + "\"}");
            Bundle bundle = StringUtils.bundleOf("Reason", analytics.reasonName(intValue));
            analytics.getFirebase().logEvent("PREMIUM_DEMO_PLAY", bundle);
        }
    }
}
