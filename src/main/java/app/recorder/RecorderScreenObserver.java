/*
 * Observes RecorderFragment data, with kind choosing the stream. Kind 0 takes RecorderEvent levels
 * into the scrolling visualizer and the elapsed-time text, 1 copies a recordings list into the
 * fragment's data, and any other kind reacts to integer status codes. The status codes drive the
 * progress indicator, reset the visualizer and controls once a recording is saved or discarded,
 * and refresh the mode switch. Every branch ignores null values.
 */
package app.recorder;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.customView.RecorderVisualizer;

import java.util.List;

public final class RecorderScreenObserver implements Observer {
    public final int kind;
    public final RecorderFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        RecorderFragment recorderFragment = this.fragment;
        switch (this.kind) {
            case 0:
                RecorderEvent recorderEvent = (RecorderEvent) obj;
                if (recorderEvent == null) {
                    int i = RecorderFragment.INITIAL_STATE;
                    recorderFragment.getClass();
                    return;
                }
                RecorderVisualizer recorderVisualizer = recorderFragment.visualizer;
                int i2 = 0;
                List list = recorderVisualizer.samples;
                if (list != null) {
                    // Drop the oldest level once the visualizer is full
                    if (list.size() >= recorderVisualizer.halfWidthInSamples && recorderVisualizer.halfWidthInSamples != 0) {
                        i2 = 1;
                    }
                }
                // For example, with halfWidthInSamples at 100 and 100 stored levels, the first
                // level is removed before the new one is added, so the count stays at 100. When
                // halfWidthInSamples is 0, the list is never trimmed.
                if (i2 != 0) {
                    recorderVisualizer.samples.remove(0);
                }
                recorderVisualizer.samples.add(Byte.valueOf(recorderEvent.code));
                recorderVisualizer.invalidate();
                // The time label shows the event timestamp as formatted by formatDuration.
                recorderFragment.timeText.setText(RecorderFragment.formatDuration(recorderEvent.timestamp));
                return;
            case 1:
                List list2 = (List) obj;
                if (list2 == null) {
                    int i3 = RecorderFragment.INITIAL_STATE;
                    recorderFragment.getClass();
                    return;
                } else {
                    // The same recordings list object is kept and refilled, and the adapter is
                    // then told the data changed.
                    recorderFragment.recordings.clear();
                    recorderFragment.recordings.addAll(list2);
                    recorderFragment.adapter.notifyDataSetChanged();
                    return;
                }
            default:
                Integer num = (Integer) obj;
                int i4 = RecorderFragment.INITIAL_STATE;
                recorderFragment.getClass();
                // -1 is skipped just like null.
                if (num == null || num.intValue() == -1) {
                    return;
                }
                // 2 shows progress and 3 hides it.
                if (num.intValue() == 2) {
                    recorderFragment.navCallbacks.showProgress();
                }
                if (num.intValue() == 3) {
                    recorderFragment.navCallbacks.dismissProgress();
                }
                // 4 (saved) and 5 (discarded) both hide progress, clear the visualizer, and redraw
                // the mode switch, marker, record toggle and save button from the current
                // recording state, then show the matching toast.
                if (num.intValue() == 4 || num.intValue() == 5) {
                    recorderFragment.navCallbacks.dismissProgress();
                    recorderFragment.resetVisualizer();
                    int i5 = recorderFragment.viewModel.getRecordingState();
                    recorderFragment.updateModeSwitch(i5);
                    recorderFragment.updateMarkerButton(i5);
                    recorderFragment.updateRecordToggle(i5);
                    recorderFragment.updateSaveButton(i5);
                    if (num.intValue() == 4) {
                        Toast.makeText(recorderFragment.getActivity(), recorderFragment.getString(R.string.msg_recording_saved), 0).show();
                    }
                    if (num.intValue() == 5) {
                        Toast.makeText(recorderFragment.getActivity(), recorderFragment.getString(R.string.msg_recording_discarded), 0).show();
                    }
                }
                // 6 refreshes only the mode switch.
                if (num.intValue() == 6) {
                    recorderFragment.updateModeSwitch(recorderFragment.viewModel.getRecordingState());
                    return;
                }
                return;
        }
    }

    public RecorderScreenObserver(RecorderFragment recorderFragment, int i) {
        this.kind = i;
        this.fragment = recorderFragment;
    }
}
