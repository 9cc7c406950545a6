/*
 * Click handler shared by the three toolbar buttons, where the action code picks which ToolbarHost
 * callback to fan out. Code 0 (close) calls onRefresh, code 1 (ok) calls onConfirm, and any other
 * code, including 2 for trash, calls onReset.
 */
package app.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import compat.CompatActivity;

import contracts.ToolbarHost;

import java.util.List;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final ToolbarActivity activity;

    public ToolbarClickListener(ToolbarActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        CompatActivity host = this.activity;
        switch (action) {
            case 0:
                // Every attached fragment implementing ToolbarHost receives the call, not only the
                // first one, and fragments of other types are skipped.
                for (Fragment fragment : host.t().getFragments()) {
                    if (fragment instanceof ToolbarHost) {
                        ((ToolbarHost) fragment).onRefresh();
                    }
                }
                return;
            case 1:
                for (Fragment fragment : host.t().getFragments()) {
                    if (fragment instanceof ToolbarHost) {
                        ((ToolbarHost) fragment).onConfirm();
                    }
                }
                return;
            default:
                for (Fragment fragment : host.t().getFragments()) {
                    if (fragment instanceof ToolbarHost) {
                        ((ToolbarHost) fragment).onReset();
                    }
                }
                return;
        }
    }
}
