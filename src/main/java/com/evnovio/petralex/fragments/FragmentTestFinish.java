/*
 * Completes a new profile that arrives as the "profile" argument. The view offers a name field and
 * 16 icon buttons, one of which can be highlighted. The accept menu item calls save(), which
 * settles the name and icon, stamps creation time, device, a fresh UUID and possibly a headset
 * name, writes the profile to a file and opens FragmentTestSuccess with it. A result for request
 * code 0 instead inserts the profile into Dropbox and opens the same success screen, and
 * reallyExit asks before finishing the activity.
 */
package com.evnovio.petralex.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.a.ViewQuery;
import com.evnovio.petralex.R;
import com.evnovio.petralex.TestActivity;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.petralex.extend.views.ExFragmentActivity;
import com.evnovio.petralex.helpers.H;
import com.evnovio.petralex.lib.dropbox.DropboxManager;
import com.evnovio.petralex.lib.sa.AudioSystem;
import com.evnovio.petralex.models.Profile;
import com.evnovio.petralex.models.ProfileCollection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class FragmentTestFinish extends Fragment {
    private ViewQuery query;
    private Profile newProfile;
    private int currentIconNum = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        Activity a = getActivity();
        ActionBar bar = a.getActionBar();
        bar.setTitle(R.string.test_finish_activity_title);
        bar.setDisplayHomeAsUpEnabled(true);

        // Callers must pass a Bundle holding the Profile under "profile"; save() fills in and
        // writes this object.
        newProfile = (Profile)getArguments().get("profile");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout v = (LinearLayout)inflater.inflate(R.layout.fragment_test_finish, null);
        query = new ViewQuery(getActivity(), v);
        LinearLayout container1 = (LinearLayout)query.find(R.id.iconContainer).view();

        // Converts dp to pixels, rounding with an extra half: at density 2.0, 70 dp gives
        // round(140.5) = 141 and 5 dp gives round(10.5) = 11.
        int sizePx = Math.round(70 * getResources().getDisplayMetrics().density + 0.5f);
        int margin = Math.round(5 * getResources().getDisplayMetrics().density + 0.5f);

        // One LayoutParams object is shared by all 16 buttons.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sizePx, sizePx);
        final ArrayList<ImageButton> icons = new ArrayList<ImageButton>();
        for (int i = 0; i < 16; i++) {
            ImageButton btn = new ImageButton(getActivity());
            btn.setPadding(margin, margin, margin, margin);
            btn.setLayoutParams(params);
            // Image names are one-based and zero-padded: i = 0 gives "icon_01" and i = 15 gives
            // "icon_16".
            btn.setImageResource( H.getDrawableResourceId(String.format("icon_%02d", i + 1), getActivity()) );
            btn.setBackground(null);
            btn.setAdjustViewBounds(true);
            btn.setScaleType(ImageView.ScaleType.FIT_CENTER);

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageButton b = (ImageButton)v;
                    // Restores the previous icon before highlighting the tapped one. Tapping the
                    // icon that is already chosen therefore keeps it highlighted.
                    if (currentIconNum >= 0) {
                        icons.get(currentIconNum).setImageResource( H.getDrawableResourceId(String.format("icon_%02d", currentIconNum + 1), getActivity()) );
                    }

                    // The tapped icon switches to its "_active" variant; for example, the fifth
                    // button shows "icon_05_active".
                    b.setImageResource( H.getDrawableResourceId(String.format("icon_%02d_active", icons.indexOf(b) + 1), getActivity()) );

                    // currentIconNum is the zero-based list index, so it matches the one-based
                    // image name only after adding 1.
                    currentIconNum = icons.indexOf(b);
                }
            });
            container1.addView(btn);
            // add(i, btn) appends, since i always equals the list size here, which keeps list
            // order equal to the icon numbers that indexOf relies on.
            icons.add(i, btn);
        }

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuInflater m = getActivity().getMenuInflater();
        m.inflate(R.menu.menu_test_finish_activity, menu);
    }

    public void save() {
        // The same collection decides whether this is the first profile and checks names for
        // duplicates.
        ProfileCollection pc = ProfileCollection.getInstance(getActivity()).getAllProfiles();

        if (pc.isEmpty()) {
            ((TestActivity)getActivity()).setFirst(true);
        }

        // Trimming makes a blank or space-only name count as empty.
        String name = query.find(R.id.nameInput).input().getText().toString().trim();
        if (name.equals("")) {
            // Counts up from 1 to the first unused generated name: if suffixes 1 and 2 exist, the
            // name gets suffix 3.
            int i = 0;
            do {
                i++;
                name = String.format("%s %d", getString(R.string.test_finish_empty_name), i);
            } while (pc.findByProfileName(name) != null);
        } else if (pc.findByProfileName(name) != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.std_warning_bold);
            builder.setMessage(R.string.test_finish_name_already_exists);
            builder.setNegativeButton(R.string.std_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.show();
            return;
        }

        // With no icon chosen, (int)(16*random) gives an index of 0..15, so any of the 16 icons
        // can be picked at random.
        if (currentIconNum < 0) currentIconNum = Math.round((int) (16 * Math.random()));

        newProfile.name = name;
        // Stores the plain icon name, never the active variant: index 4 becomes "icon_05".
        newProfile.icon = String.format("icon_%02d", currentIconNum + 1);
        newProfile.dateCreate = System.currentTimeMillis() / 1000;
        newProfile.deviceName = Build.BRAND + " " + Build.MODEL;
        newProfile.uuid = UUID.randomUUID().toString();

        // The Bluetooth device name is recorded only when AudioSystem.getLastDevice() returns 2,
        // and a null name leaves headsetName unchanged.
        if (AudioSystem.getLastDevice() == 2) {
            String deviceName = ExtApplication.getBluetoothDeviceName();
            if (deviceName != null) newProfile.headsetName = deviceName;
        }

        // If writing fails, an error dialog shows and nothing else happens, so no success screen
        // opens.
        try {
            newProfile.saveAsFile(getActivity());
        } catch (IOException e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.std_error_bold);
            builder.setMessage(R.string.test_finish_save_error);
            builder.setNegativeButton(R.string.std_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.show();

            return;
        }

        // The success fragment gets the same profile object, now completed and saved.
        FragmentTestSuccess ft = new FragmentTestSuccess();
        Bundle args = new Bundle();
        args.putParcelable("profile", newProfile);
        ft.setArguments(args);

        ((ExFragmentActivity)getActivity()).setFragment(ft);

        // The keyboard is hidden using the name field's window token after the fragment switch is
        // requested.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(query.find(R.id.nameInput).input().getWindowToken(), 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        // Only the accept item is handled; any other item returns false, whatever super returned.
        switch (item.getItemId()) {
            case R.id.menuActionAccept:
                save();
                return true;
        }

        return false;
    }

    public void reallyExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.std_warning_bold);
        builder.setMessage(R.string.test_process_dialog_message_process_stop);
        // The dialog cannot be dismissed by back or outside taps. The OK button is the negative
        // one and finishes the activity, while Cancel only closes the dialog.
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.std_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                getActivity().finish();
            }
        });
        builder.setPositiveButton(R.string.std_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) { }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is handled here: success syncs to Dropbox, while failure or cancel is
        // only logged. Other codes go to super.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                syncDropbox();
            } else {
                Log.e("Dropbox", "Link to Dropbox failed or was cancelled.");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Inserts the profile record through the Dropbox manager, then opens the success screen with
     * the profile, as save() does.
     */
    private void syncDropbox() {
        DropboxManager db = DropboxManager.getInstance(getActivity());
        db.insertRecord(newProfile);

        FragmentTestSuccess ft = new FragmentTestSuccess();
        Bundle args = new Bundle();
        args.putParcelable("profile", newProfile);
        ft.setArguments(args);

        ((ExFragmentActivity)getActivity()).setFragment(ft);
    }
}
