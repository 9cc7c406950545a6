/*
 * Implements the b0_2 callback interface for a RecordViewModel and acts only in B, which passes
 * TRUE to the k method of the view model's playbackEvent. The other nine callbacks have empty
 * bodies.
 */
package app.observers;

import h5.b0_2;
import h5.o0_2;

public final class FinishListener implements b0_2 {
    /**
     * The caller supplies this view model, so B writes into that same instance's playbackEvent.
     */
    public final RecordViewModel viewModel;

    public FinishListener(RecordViewModel RecordViewModel) {
        this.viewModel = RecordViewModel;
    }

    @Override
    public final void B() {
        viewModel.playbackEvent.k(Boolean.TRUE);
    }

    @Override
    public final void C(o0_2 o0_2) {
    }

    @Override
    public final void F() {
    }

    @Override
    public final void H() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void e() {
    }

    @Override
    public final void h() {
    }

    @Override
    public final void o() {
    }

    @Override
    public final void r() {
    }
}
