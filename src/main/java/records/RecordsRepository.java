/*
 * Keeps the record list both in liveRecords and in records.json inside the records folder, and
 * loads the list from disk when the repository is constructed. Saving renames the file on a
 * background thread, then updates the list and the index on the main thread. Deleting rewrites the
 * index before removing the file.
 */
package records;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.d0_2;

import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.MicRecord;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/**
 * The dictaphone's records: the processor writes into the temporary file, and saving moves it
 * into the records folder (music/records in the app's external files) under a new name. The list of
 * records, with their titles, lengths and amplitudes, is kept beside them in records.json.
 */
public class RecordsRepository {
    public static RecordsRepository instance;

    public final d0_2 liveRecords = new d0_2(load());

    public File getRecordsDir() {
        // The folder is created if missing on every call; an existing folder is left as is.
        File dir = new File(ExtApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC), "records");
        dir.mkdirs();
        return dir;
    }

    public String getTempPath() {
        return new File(getRecordsDir(), "temp.wav").getPath();
    }

    public void saveRecordAsync(MicRecord record, SaveCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String uid = UUID.randomUUID().toString();
            File target = new File(getRecordsDir(), uid + ".wav");
            // renameTo returns false rather than throwing when the move fails, which the
            // main-thread step turns into onFail with the list untouched.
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
                // A new list is built instead of changing the held one, so observers receive a new
                // value.
                ArrayList<MicRecord> records = new ArrayList<>();
                if (liveRecords.getValue() != null) {
                    records.addAll((ArrayList<MicRecord>) liveRecords.getValue());
                }
                records.add(record);
                // The list is published before it is written, so the held list already includes
                // the record even when storing then fails.
                liveRecords.setValue(records);
                if (!store(records)) {
                    callback.onFail();
                    return;
                }
                callback.onSuccess();
            });
        }).start();
    }

    public boolean delete(MicRecord record) {
        ArrayList<MicRecord> records = new ArrayList<>((ArrayList<MicRecord>) liveRecords.getValue());
        records.removeIf(each -> each.getUID().equals(record.getUID()));
        // The index is written first; if the file then cannot be deleted, the previous list is
        // written back and the held list is left unchanged.
        if (!store(records)) {
            return false;
        }
        if (!new File(record.getPath()).delete()) {
            store((ArrayList<MicRecord>) liveRecords.getValue());
            return false;
        }
        liveRecords.setValue(records);
        return true;
    }

    private ArrayList<MicRecord> load() {
        File index = new File(getRecordsDir(), "records.json");
        ArrayList<MicRecord> records = new ArrayList<>();
        // A missing index, an unreadable file or malformed JSON all yield an empty list rather
        // than an error.
        if (index.exists()) {
            try (Reader reader = new FileReader(index)) {
                MicRecord[] stored = new Gson().fromJson(reader, MicRecord[].class);
                if (stored != null) {
                    records.addAll(Arrays.asList(stored));
                }
            } catch (IOException | JsonParseException e) {
                return records;
            }
        }
        return records;
    }

    private boolean store(ArrayList<MicRecord> records) {
        try (Writer writer = new FileWriter(new File(getRecordsDir(), "records.json"))) {
            // Each store overwrites the whole index with the given list.
            new Gson().toJson(records.toArray(new MicRecord[0]), writer);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
