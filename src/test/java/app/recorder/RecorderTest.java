/*
 * Records through RecorderActivity's controls and checks what RecordsRepository lists afterwards,
 * and also how an empty index file loads. The start and save helpers are package-visible and are
 * reused by ProfilesFragmentTest. start grants the audio permission before building the activity.
 * save confirms the save dialog and polls the repository's LiveData until the record count moves
 * away from the count it was given.
 */
package app.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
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
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import records.RecordsRepository;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
    @Test
    public void markedPausedAndResumedRecordingIsSavedAndListedWithItsFileAndLength() throws InterruptedException {
        RecorderActivity activity = start();
        RecordsRepository repository = MediaManager.INSTANCE.getRecordsRepository();
        // The count before recording, because the repository can already hold records from other
        // tests.
        int before = ((List<?>) repository.liveRecords.getValue()).size();
        ToggleButton toggle = activity.findViewById(2131427500);
        Button marker = activity.findViewById(2131427498);

        toggle.performClick();
        // 700 ms of recording before the marker, then 200 ms more before the pause.
        Thread.sleep(700);
        marker.performClick();
        Thread.sleep(200);
        toggle.performClick();
        // Pausing must disable the marker button and resuming must enable it again.
        assertFalse(marker.isEnabled());
        toggle.performClick();
        assertTrue(marker.isEnabled());
        Thread.sleep(200);
        List<?> records = save(activity, repository, before);

        // Exactly one new record, appended after the earlier ones at index before.
        assertEquals(before + 1, records.size());
        MicRecord record = (MicRecord) records.get(before);
        File file = new File(record.getPath());
        // The file must exist and hold more than 44 bytes, not just be present.
        assertTrue(file.isFile() && file.length() > 44);
        assertTrue(record.getLength() > 0);
        boolean marked = false;
        // The test expects the single marker click to leave at least one amplitude byte equal to
        // -1 in the record.
        for (byte amplitude : record.getAmplitudes()) {
            marked |= amplitude == -1;
        }
        assertTrue(marked);
        ListView list = activity.findViewById(2131427950);
        View item = list.getAdapter().getView(before, null, list);
        // The list row's second line must show the record's length formatted by
        // RecorderFragment.formatDuration.
        assertEquals(RecorderFragment.formatDuration(record.getLength()),
                ((TextView) item.findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void anEmptyRecordsIndexLoadsAsNoRecords() throws IOException {
        // Opening a FileWriter and closing it at once leaves a zero-length records.json in the
        // records folder.
        new FileWriter(new File(new RecordsRepository().getRecordsDir(), "records.json")).close();
        // A fresh repository must read that empty file as a non-null empty list.
        assertTrue(((List<?>) new RecordsRepository().liveRecords.getValue()).isEmpty());
    }

    static RecorderActivity start() {
        // Granted before the activity is built, so the permission is already held when the
        // recorder sets up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return Robolectric.buildActivity(RecorderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecorderActivity.class)).setup().get();
    }

    static List<?> save(RecorderActivity activity, RecordsRepository repository, int before) throws InterruptedException {
        ((Button) activity.findViewById(2131427499)).performClick();
        // The save button opens a confirmation dialog; its positive button starts the save.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Makes up to 100 tries of 50 ms, about 5 seconds. The list is returned even on timeout,
        // and callers catch that through their size checks.
        for (int i = 0; i < 100 && ((List<?>) repository.liveRecords.getValue()).size() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (List<?>) repository.liveRecords.getValue();
    }
}
