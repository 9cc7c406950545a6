package records;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.media.o_2;

import app.recorder.RecorderFragment;
import dialogs.SaveRecordDialog;

/** The save dialog's save button: the recorder saves the record under the typed title, or the offered one. */
public final class SaveClickListener implements DialogInterface.OnClickListener {
    public final SaveRecordDialog dialog;
    public final EditText titleEdit;
    public final o_2 callback;

    public SaveClickListener(SaveRecordDialog dialog, EditText titleEdit, o_2 callback) {
        this.dialog = dialog;
        this.titleEdit = titleEdit;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String title = titleEdit.getText().toString().trim();
        ((RecorderFragment) callback.a).viewModel.recorder.saveRecord(title.isEmpty() ? dialog.hint : title);
        dialogInterface.dismiss();
    }
}
