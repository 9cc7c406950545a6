package banner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.evnovio.belraro.gui.activities.hearmoon.HearmoonActivity;
import com.yandex.metrica.YandexMetrica;

/**
 * Opens the partner banner's URL. Once the banner was followed it is not offered again
 * ("stop_hearmoon"), and the banner screen goes on to Main when the user comes back.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final SharedPreferences preferences;
    public final HearmoonActivity activity;
    public final long bannerNum;
    public final String bannerUrl;

    public BannerClickListener(SharedPreferences preferences, HearmoonActivity activity, long bannerNum, String bannerUrl) {
        this.preferences = preferences;
        this.activity = activity;
        this.bannerNum = bannerNum;
        this.bannerUrl = bannerUrl;
    }

    @Override
    public final void onClick(View view) {
        YandexMetrica.reportEvent("CLICK_HEARMOON_BANNER", "{\"View\":\"" + bannerNum + "\"}");
        preferences.edit().putBoolean("stop_hearmoon", true).apply();
        activity.shouldReturnToMain = true;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bannerUrl)));
    }
}
