package dialogs;

import android.app.Activity;

import java.text.DateFormat;
import java.util.Date;

/** What the save-record dialog needs: its screen, the title offered (the date and time) and whether the recorder records to its buffer. */
public final class SaveRecordDialog {
    public final Activity activity;
    public final String hint = DateFormat.getDateTimeInstance().format(new Date());
    public final boolean recordingToBuffer;

    public SaveRecordDialog(Activity activity, boolean recordingToBuffer) {
        this.activity = activity;
        this.recordingToBuffer = recordingToBuffer;
    }
}
