/*
 * Shows the result of a finished hearing test. onCreate reads a Profile from the fragment
 * arguments, sets the action bar title with home/up turned off, and logs an analytics event.
 * onCreateView asks that profile for one graph per ear and places the graphs in the left and right
 * containers, hiding any container whose graph is null. The accept menu item hands a result back
 * to the activity and closes it. onCreate must run before onCreateView, because onCreateView reads
 * the profile field without a null check.
 */
package com.evnovio.petralex.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.a.a_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.petralex.R;
import com.evnovio.petralex.TestActivity;
import com.evnovio.petralex.lib.sound.Tone;
import com.evnovio.petralex.models.Profile;

public class FragmentTestSuccess extends Fragment {
    private Profile profile;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Фрагмент добавляет свои пункты в меню через onCreateOptionsMenu
        setHasOptionsMenu(true);

        getActivity().getActionBar().setTitle(R.string.test_success_activity_title);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);
        getActivity().getActionBar().setHomeButtonEnabled(false);

        // The caller must supply arguments holding a Profile under the "profile" key; this
        // fragment never copies or changes it.
        profile = (Profile) getArguments().get("profile");

        // запись события в аналитику

        Bundle params1 = new Bundle();
        // The event is sent with an empty parameter bundle and fires on every onCreate, including
        // when the fragment is recreated.
        FirebaseAnalytics.getInstance(getActivity()).logEvent("HEARING_TEST_PROFILE_LOAD_SCREEN", params1);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView v = (ScrollView) inflater.inflate(R.layout.fragment_test_success, null);

        a_2 query = new a_2(getActivity(), v);
        query.a(R.id.name).a(profile.name);

        LinearLayout leftEarContainer = (LinearLayout) query.a(R.id.leftEarContainer).a();
        LinearLayout rightEarContainer = (LinearLayout) query.a(R.id.rightEarContainer).a();

        LinearLayout leftEarGraph = profile.getGraph(getActivity(), Tone.Ear.EAR_LEFT, R.drawable.test_success_dot, R.drawable.test_success_dot_filled);
        LinearLayout rightEarGraph = profile.getGraph(getActivity(), Tone.Ear.EAR_RIGHT, R.drawable.test_success_dot, R.drawable.test_success_dot_filled);

        // For a Bluetooth profile where both graphs exist, only the left graph is added and its
        // label gets the combined "left right" title, while the right container and its label are
        // hidden, so one graph shows for both ears.
        if (profile.isBluetoothProfile() && leftEarGraph != null && rightEarGraph != null) {
            String bothEarsTitle = getString(R.string.test_success_left) + " " + getString(R.string.test_success_right);
            leftEarContainer.addView(leftEarGraph);
            query.a(R.id.leftEarContainerLabel).a(bothEarsTitle);
            rightEarContainer.setVisibility(View.GONE);
            query.a(R.id.rightEarContainerLabel).a().setVisibility(View.GONE);
        } else {
            // Otherwise each ear is handled on its own: e.g. with a null left graph and a non-null
            // right graph, the left container and its label disappear and only the right graph is
            // shown.
            if (leftEarGraph != null) {
                leftEarContainer.addView(leftEarGraph);
            } else {
                leftEarContainer.setVisibility(View.GONE);
                query.a(R.id.leftEarContainerLabel).a().setVisibility(View.GONE);
            }

            if (rightEarGraph != null) {
                rightEarContainer.addView(rightEarGraph);
            } else {
                rightEarContainer.setVisibility(View.GONE);
                query.a(R.id.rightEarContainerLabel).a().setVisibility(View.GONE);
            }
        }

        return v;
    }

    /**
     * Метод вызывается при первичном отображении (создании) меню активити
     */
    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Заполняет меню пунктами из ресурса
        getActivity().getMenuInflater().inflate(R.menu.menu_test_success_activity, menu);
    }

    /**
     * Метод отрабатывает каждый раз при нажатии на пункт меню активити
     */
    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // The base result is ignored, and only the accept item is handled; any other item returns
        // false so other handlers can process it.
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            // The result carries RESULT_OK plus TestActivity.isFirst() under "first_profile", so
            // the host must be a TestActivity, and setResult must come before finish for the
            // caller to receive it.
            case R.id.menuActionAccept:
                // Возвращаем результат с признаком первого профиля
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("first_profile", ((TestActivity) getActivity()).isFirst()));
                // Закрываем тест
                getActivity().finish();
                return true;
        }

        return false;
    }
}
