package listeners;

import app.recorder.EventPostTask;
import app.recorder.RecorderViewModel;
import app.recorder.RecorderViewModel2;

import playback.RecorderPlayback;

import recorder.RecordListener;

/**
 * Hands the recorder's ticks to the recorder screen's view model, on the main thread, as a RecorderEvent
 * (kind 6), and the record player's state flags 4, 8, 16 and 128 to the profiles screen's status (kind 5).
 */
public final class RecordListenerHolder implements RecordListener, recording.RecordListener {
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

    @Override
    public void onStateChanged(int state) {
        RecorderViewModel model = (RecorderViewModel) viewModel;
        switch (state) {
            case 4:
                model.statusLive.i(2);
                return;
            case 8:
                model.statusLive.i(5);
                return;
            case 16:
                model.statusLive.i(7);
                return;
            case 128:
                model.statusLive.k(8);
                model.statusLive.k(1);
                ((RecorderPlayback) model.player).play(((RecorderPlayback) model.player).lastRecord);
                return;
            default:
        }
    }
}
