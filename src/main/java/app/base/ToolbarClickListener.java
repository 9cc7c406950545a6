package app.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
        FragmentActivity host = this.activity;
        switch (action) {
            case 0:
                for (Fragment fragment : (List<Fragment>) host.t().I()) {
                    if (fragment instanceof ToolbarHost) {
                        ((ToolbarHost) fragment).onRefresh();
                    }
                }
                return;
            case 1:
                for (Fragment fragment : (List<Fragment>) host.t().I()) {
                    if (fragment instanceof ToolbarHost) {
                        ((ToolbarHost) fragment).onConfirm();
                    }
                }
                return;
            default:
                for (Fragment fragment : (List<Fragment>) host.t().I()) {
                    if (fragment instanceof ToolbarHost) {
                        ((ToolbarHost) fragment).onReset();
                    }
                }
                return;
        }
    }
}
