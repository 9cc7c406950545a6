package app.observers;

/** While the lesson video plays, its description scrolls on by a pixel a tick, down to its last page. */
public final class PlaybackTicker implements Runnable {
    public final RecordViewModel viewModel;
    public final int kind;

    public PlaybackTicker(RecordViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void run() {
        Integer offset = (Integer) viewModel.scrollLive.d();
        if (offset != null && offset < viewModel.scrollOffset) {
            viewModel.scrollLive.k(offset + 1);
        }
    }
}
