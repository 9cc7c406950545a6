package result;

import app.recorder.RecorderViewModel2;

/** What a record command gave: code 0 done, below 0 refused; state the recorder's state after it. */
public final class RecordResult {
    public final RecorderViewModel2 viewModel;
    public int code;
    public int state;

    public RecordResult(RecorderViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    public RecordResult(RecorderViewModel2 viewModel, int code, int state) {
        this.viewModel = viewModel;
        this.code = code;
        this.state = state;
    }
}
