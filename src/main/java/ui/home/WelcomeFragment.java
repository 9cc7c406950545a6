/*
 * Shows a start screen with one button and no toolbar, and hands off to the host's initial
 * fragment when a result under request code 9999 arrives. On creation it observes the profile list
 * of the SettingsViewModel obtained through the activity, using an ObserverDispatcher of kind 11.
 * The button's click listener receives this fragment with kind 13. The host must implement
 * SimpleFragmentHost and is cast to MainActivity to navigate.
 */
package ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnovio.belraro.gui.activities.main.MainActivity;

import app.base.BaseFragment;
import app.base.ToolbarActivity;
import app.observers.ObserverDispatcher;
import runtime.Intrinsics;
import util.ViewModels;
import belraro.settings.SettingsViewModel;

public final class WelcomeFragment extends BaseFragment {
    public static final int DEFAULT_INDEX;
    public SimpleFragmentHost listener;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code navigates; other codes fall through to the base class.
        if (requestCode == 9999) {
            SimpleFragmentHost listener = this.listener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listenerOfFragment");
                throw null;
            }
            ((MainActivity) listener).openInitialFragment();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Throws ClassCastException when the host activity does not implement SimpleFragmentHost.
        listener = (SimpleFragmentHost) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsViewModel viewModel = (SettingsViewModel) ViewModels.of(requireActivity(), SettingsViewModel.class);
        ObserverDispatcher dispatcher = new ObserverDispatcher(this, 11);
        viewModel.profiles.observe(this, dispatcher);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131624060, group, false);
        view.findViewById(2131427477).setOnClickListener(new com.google.android.material.datepicker.l_2(this, 13));
        return view;
    }

    @Override
    public final void setupToolbar() {
        ((ToolbarActivity) requireActivity()).setToolbarVisible(false);
        // Hides the host toolbar and tints the status bar with a fixed color resource, as the
        // profile pager does.
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(2131099723));
    }
}
