/*
 * Click handler for LorranorTestFragment's step controls. It picks the next LorranorStep from the
 * fragment's current step and hands it to the view model's stateLiveData. Kind 0 walks the whole
 * sequence and asks for microphone permission before leaving IDLE. Any other kind only jumps from
 * L1 to L3 and from L3 to COMPLETED. Whenever a branch needs owner.mLorranorViewModel and finds it
 * null, the handler throws NullPointerException.
 */
package lorranor.model;

import android.view.View;

import androidx.core.content.ContextCompat;

import za.s0_2;

public final class LorranorClickListener implements View.OnClickListener {

    /**
     * 0 selects the full step sequence; any other value selects the shortened one.
     */
    public final int kind;
    public final LorranorTestFragment owner;

    public LorranorClickListener(LorranorTestFragment thisOwner, int clickId) {
        this.kind = clickId;
        this.owner = thisOwner;
    }

    @Override
    public final void onClick(View view) {
        // step starts as COMPLETED, which is the result whenever no branch replaces it, as for L4
        // under kind 0.
        LorranorStep step = LorranorStep.COMPLETED;
        LorranorStep step2 = LorranorStep.L3;
        LorranorStep step3 = LorranorStep.L1;

        int clickId = this.kind;
        LorranorTestFragment owner = this.owner;

        switch (clickId) {
            case 0: {
                int defaultClickId = LorranorTestFragment.DEFAULT_STATE;
                s0_2.o(owner, "this$0");
                // Ordinals follow LorranorStep's declaration order: 0 IDLE, 1 L1, 2 L2, 3 L3, 4
                // L4, 5 COMPLETED. From COMPLETED the click returns without any change.
                int ordinal = owner.state.ordinal();
                LorranorViewModel viewModel;

                if (ordinal == 0) {
                    // 0 is PackageManager.PERMISSION_GRANTED. Without RECORD_AUDIO the click
                    // requests it with code 3752 and stays at IDLE, so only a later click after
                    // the grant moves to L1.
                    int permStatus = ContextCompat.checkSelfPermission(owner.requireContext(), "android.permission.RECORD_AUDIO");
                    if (permStatus != 0) {
                        String[] permissions = {"android.permission.RECORD_AUDIO"};
                        owner.requestPermissions(permissions, 3752);
                        return;
                    }
                    viewModel = owner.mLorranorViewModel;
                    if (viewModel == null) {
                        s0_2.P0("mLorranorViewModel");
                        throw null;
                    }
                    step = step3;
                } else if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            // From L4, step keeps its initial COMPLETED value.
                            if (ordinal != 4) {
                                return;
                            }
                            viewModel = owner.mLorranorViewModel;
                            if (viewModel == null) {
                                s0_2.P0("mLorranorViewModel");
                                throw null;
                            }
                        } else {
                            viewModel = owner.mLorranorViewModel;
                            if (viewModel == null) {
                                s0_2.P0("mLorranorViewModel");
                                throw null;
                            }
                            step = LorranorStep.L4;
                        }
                    } else {
                        viewModel = owner.mLorranorViewModel;
                        if (viewModel == null) {
                            s0_2.P0("mLorranorViewModel");
                            throw null;
                        }
                        step = step2;
                    }
                } else {
                    viewModel = owner.mLorranorViewModel;
                    if (viewModel == null) {
                        s0_2.P0("mLorranorViewModel");
                        throw null;
                    }
                    step = LorranorStep.L2;
                }

                viewModel.stateLiveData.k(step);
                return;
            }
            default: {
                int defaultClickId = LorranorTestFragment.DEFAULT_STATE;
                s0_2.o(owner, "this$0");
                LorranorStep state = owner.state;

                // For example, at L1 a click jumps to L3 and skips L2, and at L3 it goes to
                // COMPLETED. IDLE, L2, L4 and COMPLETED are left unchanged.
                if (state == step3) {
                    LorranorViewModel viewModel = owner.mLorranorViewModel;
                    if (viewModel == null) {
                        s0_2.P0("mLorranorViewModel");
                        throw null;
                    }
                    viewModel.stateLiveData.k(step2);
                    return;
                }
                if (state != step2) {
                    return;
                }
                LorranorViewModel viewModel = owner.mLorranorViewModel;
                if (viewModel == null) {
                    s0_2.P0("mLorranorViewModel");
                    throw null;
                }
                viewModel.stateLiveData.k(step);
                return;
            }
        }
    }
}
