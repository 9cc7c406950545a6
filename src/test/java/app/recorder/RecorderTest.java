package app.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.evnovio.belraro.gui.activities.recorder.RecorderActivity;
import com.evnovio.belraro.models.MicRecord;
import com.evnovio.belraro.ndk.MediaManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import records.RecordsRepository;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
    @Test
    public void recordingIsStoppedSavedAndListedWithItsFile() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecorderActivity activity = Robolectric.buildActivity(RecorderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecorderActivity.class)).setup().get();
        RecordsRepository repository = MediaManager.INSTANCE.getRecordsRepository();
        int before = ((List<?>) repository.liveRecords.getValue()).size();

        ((ToggleButton) activity.findViewById(2131427500)).performClick();
        Thread.sleep(300);
        ((Button) activity.findViewById(2131427499)).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && ((List<?>) repository.liveRecords.getValue()).size() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<?> records = (List<?>) repository.liveRecords.getValue();
        assertEquals(before + 1, records.size());
        File file = new File(((MicRecord) records.get(before)).getPath());
        assertTrue(file.isFile() && file.length() > 44);
    }
}
