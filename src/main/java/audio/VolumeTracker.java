package audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.lifecycle.MutableLiveData;

import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.ndk.MediaManager;

/**
 * Follows the music stream's volume and the app's audio focus: volume holds the current level
 * (0..maxVolume), and losing the focus stops the record player.
 */
public final class VolumeTracker extends BroadcastReceiver implements AudioManager.OnAudioFocusChangeListener {
    public static final VolumeTracker INSTANCE = new VolumeTracker();

    public final MutableLiveData<Integer> volume = new MutableLiveData<>();
    /** The processor's input option; 0 lets it take the default input. */
    public final MutableLiveData<Integer> bufferSize = new MutableLiveData<>(0);
    public final int maxVolume;
    /** The volume that the hearing test plays its tones at. */
    public final int targetVolume;
    private final AudioManager audioManager;

    private VolumeTracker() {
        Context context = ExtApplication.getAppContext();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = Math.max(1, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        targetVolume = maxVolume * 2 / 3;
        volume.setValue(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        context.registerReceiver(this, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }

    public int getVolume() {
        return volume.getValue();
    }

    public static void setVolume(int level) {
        INSTANCE.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0);
        INSTANCE.volume.setValue(level);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        volume.postValue(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            MediaManager.INSTANCE.onAudioFocusLost();
        }
    }
}
