/*
 * Click listener shared by three RecorderFragment buttons and dispatched on kind: 0 toggles the
 * bottom sheet, 1 reports a save event and opens the save dialog, and any other kind adds a marker
 * to the recorder. The dialog branch builds its view and both button listeners inline from the
 * fragment's view model state.
 */
package app.recorder;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.yandex.metrica.YandexMetrica;

import dialogs.SaveRecordDialog;
import records.SaveClickListener;
import app.subscription2.PositiveClickListener;

public final class RecorderClickListener implements View.OnClickListener
{
    public final int kind;
    public final RecorderFragment owner;

    public RecorderClickListener(RecorderFragment fragment, int k)
    {
        kind = k;
        owner = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        int i = kind;
        RecorderFragment _this = owner;
        switch(i)
        {
            case 0: // '\0'
            {
                BottomSheetBehavior mbottomsheetbehavior = _this.sheetBehavior;
                // BottomSheetBehavior state 3 is expanded and 4 is collapsed, so an expanded sheet
                // collapses and any other state, such as dragging or hidden, expands.
                mbottomsheetbehavior.setState(mbottomsheetbehavior.getState() != 3 ? 3 : 4);
                return;
            }

            case 1: // '\001'
            {
                YandexMetrica.reportEvent("VOICE_RECORDER_SAVE");
                FirebaseAnalytics.getInstance(ExtApplication.getAppContext()).a(null, "VOICE_RECORDER_SAVE");
                // The dialog is told whether recording currently goes to the buffer (state 1), and
                // that flag later picks the label of the second button.
                SaveRecordDialog dialog1 = new SaveRecordDialog(_this.getActivity(), _this.viewModel.getRecordingState() == 1);
                // One callback object, built from the fragment, is handed to both button listeners
                // below.
                androidx.media.o_2 callback = new androidx.media.o_2(_this);
                Activity activity = (Activity)dialog1.activity;
                View view1 = activity.getLayoutInflater().inflate(2131623995, null);
                EditText edittext = (EditText)view1.findViewById(2131427640);
                edittext.setHint((String)dialog1.hint);
                f.g_2 builder = new f.g_2((Activity)dialog1.activity);
                String s1 = ((Activity)dialog1.activity).getString(2131951694);
                f.c_2 params = (f.c_2)builder.c;
                params.e = s1;
                params.q = view1;
                params.c = 2131231504;
                String s2 = ((Activity)dialog1.activity).getString(2131951649);
                // The save listener gets the edit text as well as the dialog and callback, while
                // the other listener gets only the callback.
                SaveClickListener listener = new SaveClickListener(dialog1, edittext, callback);
                f.c_2 mbasealertdialog = (f.c_2)builder.c;
                mbasealertdialog.h = s2;
                mbasealertdialog.i = listener;
                boolean flag = dialog1.recordingToBuffer;
                String s3 = ((Activity)dialog1.activity).getString(flag ? 2131951645 : 2131951646);
                PositiveClickListener listener2 = new PositiveClickListener(callback, 3);
                f.c_2 mbasealertdialog1 = (f.c_2)builder.c;
                mbasealertdialog1.j = s3;
                mbasealertdialog1.k = listener2;
                builder.t();
                return;
            }

            default:
            {
                // This branch is reached for kind 2 and any other value; the fragment enables the
                // marker button only while recording to file.
                _this.viewModel.recorder.addMarker();
                return;
            }
        }
    }
}
