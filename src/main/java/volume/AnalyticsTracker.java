package volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.lifecycle.MutableLiveData;

import com.evnovio.belraro.gui.extended.ExtApplication;

/**
 * The music volume during the hearing test: the test plays at targetVolume, and volumeData tells
 * the test when the user changes the volume.
 */
public final class AnalyticsTracker extends BroadcastReceiver {
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    public final AudioManager audioManager;
    public final int targetVolume;
    public final MutableLiveData<Integer> volumeData = new MutableLiveData<>();

    public AnalyticsTracker() {
        Context context = ExtApplication.getAppContext();
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.targetVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2 / 3;
        this.volumeData.setValue(getCurrentVolume());
        context.registerReceiver(this, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }

    public static void setVolume(int volume) {
        INSTANCE.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        INSTANCE.volumeData.setValue(volume);
    }

    public final int getCurrentVolume() {
        return this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
            this.volumeData.setValue(intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0));
        }
    }
}
