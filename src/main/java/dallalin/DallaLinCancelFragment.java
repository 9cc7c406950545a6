/*
 * Shows the cancel screen of the hearing test. Its close button, the onClick handler and onRefresh
 * all finish the hosting activity. setupToolbar sets that activity's toolbar buttons and title,
 * and it expects the activity to be a ToolbarActivity.
 */
package dallalin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;
import app.base.ToolbarActivity;

import com.evnovio.belraro.R;

/** Shown when the hearing test is cancelled: nothing was saved, and its button closes the test. */
public final class DallaLinCancelFragment extends BaseFragment implements View.OnClickListener {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_dallalin_cancel, viewGroup, false);
        // The fragment is the button's listener, so onClick below handles it.
        view.findViewById(R.id.b_close_test).setOnClickListener(this);
        return view;
    }

    @Override
    public final void onClick(View view) {
        requireActivity().finish();
    }

    @Override
    public final void onRefresh() {
        // The refresh action also ends the test instead of reloading anything.
        requireActivity().finish();
    }

    @Override
    public final void setupToolbar() {
        // The cast throws ClassCastException if the host activity is not a ToolbarActivity.
        ToolbarActivity activity = (ToolbarActivity) requireActivity();
        activity.setToolbarButtons(true, false, false);
        activity.setTitle2(R.string.title_dallalin);
    }
}
