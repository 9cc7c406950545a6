package listeners;

import app.recorder.EventPostTask;
import app.recorder.RecorderViewModel2;

import recorder.RecordListener;

/**
 * Hands the recorder's ticks to the recorder screen's view model, on the main thread, as a RecorderEvent
 * (kind 6).
 */
public final class RecordListenerHolder implements RecordListener {
    public final Object viewModel;
    public final int kind;

    public RecordListenerHolder(Object viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onUiUpdate(byte amplitude, long length) {
        ((RecorderViewModel2) viewModel).handler.post(new EventPostTask(this, amplitude, length));
    }
}
