package records;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.d0_2;

import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.MicRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The dictaphone's records: the processor writes into the temporary file, and saving moves it
 * into the records folder (music/records in the app's external files) under a new name.
 */
public class RecordsRepository {
    public static RecordsRepository instance;

    public final d0_2 liveRecords = new d0_2();

    public File getRecordsDir() {
        File dir = new File(ExtApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC), "records");
        dir.mkdirs();
        return dir;
    }

    public String getTempPath() {
        return new File(getRecordsDir(), "temp.aac").getPath();
    }

    public void saveRecordAsync(MicRecord record, SaveCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String uid = UUID.randomUUID().toString();
            File target = new File(getRecordsDir(), uid + ".aac");
            boolean saved = new File(record.getPath()).renameTo(target);
            main.post(() -> {
                if (!saved) {
                    callback.onFail();
                    return;
                }
                record.setUID(uid);
                record.setFileName(target.getName());
                record.setPath(target.getPath());
                record.setDate(System.currentTimeMillis());
                ArrayList<MicRecord> records = new ArrayList<>();
                if (liveRecords.getValue() != null) {
                    records.addAll((ArrayList<MicRecord>) liveRecords.getValue());
                }
                records.add(record);
                liveRecords.setValue(records);
                callback.onSuccess();
            });
        }).start();
    }
}
