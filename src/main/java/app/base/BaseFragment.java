/*
 * Fragment base that gives the three toolbar callbacks empty defaults and calls the subclass's
 * setupToolbar every time its view is created.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import contracts.ToolbarHost;

public abstract class BaseFragment extends PermissionFragment implements ToolbarHost {
    @Override
    public void onConfirm() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onReset() {
    }

    public abstract void setupToolbar();

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        setupToolbar();
    }
}
