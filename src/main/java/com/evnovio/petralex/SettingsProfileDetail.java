/*
 * Shows one stored profile, found by the UUID passed in the launching intent under "profile", and
 * lets the user rename it, pick one of sixteen icons or delete it. The screen switches between two
 * layouts. setViewContext builds the read-only view with per-ear graphs. setEditContext, entered
 * through the edit menu item inside an action mode, builds the editor with an icon strip. Saving
 * checks the name, writes the profile file and undoes the in-memory changes if the write fails,
 * and only a successful save closes the action mode. With the "use_dropbox" preference on, save
 * and delete also update or remove the Dropbox record, first starting a link with request code 0
 * or 1 if needed.
 */
package com.evnovio.petralex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.a.a_2;
import com.evnovio.petralex.extend.views.ExActivity;
import com.evnovio.petralex.helpers.H;
import com.evnovio.petralex.lib.sound.Tone;
import com.evnovio.petralex.models.Profile;
import com.evnovio.petralex.models.ProfileCollection;
import com.evnovio.petralex.services.PetralexService;

import java.io.IOException;
import java.util.ArrayList;

public class SettingsProfileDetail extends ExActivity {
    /**
     * Replaced by a new instance on every layout switch, so it must not be kept from an earlier
     * layout.
     */
    private a_2 aq;
    private Profile profile;
    private ActionMode mMode;
    private ActionMode.Callback mActionModeCallback;
    /**
     * Zero-based index into iconList of the selected icon; it stays -1 until setEditContext meets
     * a button whose name equals profile.icon.
     */
    private int currentIconNum = -1;
    /**
     * Pixel width and height of each icon button, reused when centring the selected icon in the
     * scroller.
     */
    private int iconWidth;
    private ArrayList<ImageButton> iconList;
    /**
     * save returns nothing, so this flag is the only way the action-mode save handler learns
     * whether to leave edit mode.
     */
    private boolean lastSaveSucceeded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_profile_detail);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // The intent must carry the UUID under "profile", and the profile found is used straight
        // away, so the UUID must match a stored profile.
        String uuid = getIntent().getExtras().getString("profile");
        ProfileCollection profiles = ProfileCollection.getInstance(this);
        profile = profiles.findByProfileUuid(uuid);
        profile.print();
        // Builds the view layout and assigns aq before the action-mode callback exists, because
        // that callback reads aq.
        setViewContext();

        // One callback is created here and reused each time edit mode starts, so it works only
        // through the activity's fields.
        mActionModeCallback = new ActionMode.Callback() {

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // The keyboard is hidden however the mode ends, whether through a successful save
                // or by the user closing it.
                EditText nameInput = (EditText) aq.a(R.id.nameInput).c();
                if (nameInput != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                }

                // Rebuilding the view layout from the profile's fields drops any unsaved edits,
                // and clearing mMode lets the edit item start a new mode.
                setViewContext();
                mMode = null;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Inflate a menu resource providing context menu items
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.menu_settings_profile_detail_action, menu);

                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false; // Return false if nothing is done
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Only the save item is handled, and the method returns false in every case.
                if (item.getItemId() == R.id.menuActionSave) {
                    EditText nameInput = (EditText) aq.a(R.id.nameInput).c();
                    if (nameInput != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                    }

                    // save shows its own toast or dialog on failure and reports the outcome only
                    // through lastSaveSucceeded.
                    save();
                    if (lastSaveSucceeded) {
                        setViewContext();
                        // finish triggers onDestroyActionMode, which calls setViewContext and hides
                        // the keyboard again. When save returned early on an error, edit mode stays
                        // open.
                        mMode.finish();
                    }
                }
                return false;
            }
        };
    }

    /**
     * Rejects a name that is empty after trimming, and a changed name that another profile already
     * uses. An unchanged name passes, so " Home " for a profile named "Home" trims to "Home" and
     * skips the duplicate search.
     */
    public void save() {
        lastSaveSucceeded = false;
        String name = (aq.a(R.id.nameInput).c().getText().toString()).trim();
        if (name.equals("")) {
            Toast toast = Toast.makeText(this, R.string.settings_profile_detail_empty_name_error, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;

        } else {
            ProfileCollection collection = ProfileCollection.getInstance(this);
            // The duplicate search runs over the collection returned by getAllProfiles, not over
            // the singleton itself.
            ProfileCollection all = collection.getAllProfiles();

            if (!profile.name.equals(name) && all.findByProfileName(name) != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.std_warning_bold);
                builder.setMessage(R.string.test_finish_name_already_exists);

                builder.setNegativeButton(R.string.std_ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });
                builder.show();
                return;
            }
        }

        // Fields are assigned only after validation. If saveAsFile then throws, the previous
        // name and icon are restored on the in-memory profile.
        String oldName = profile.name;
        String oldIcon = profile.icon;
        profile.name = name;
        // Icon names are one-based and two digits wide, so currentIconNum 4 gives "icon_05", the
        // same pattern setEditContext matches against.
        profile.icon = String.format("icon_%02d", currentIconNum + 1);

        try {
            profile.saveAsFile(this);
        } catch (IOException e) {
            profile.name = oldName;
            profile.icon = oldIcon;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.std_error_bold);
            builder.setMessage(R.string.test_finish_save_error);

            builder.setNegativeButton(R.string.std_ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            });
            builder.show();
            return;
        }

        // Set only after the file write; the Dropbox steps below cannot change it.
        lastSaveSucceeded = true;

        // Dropbox
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Dropbox sync is off unless the preference has been set.
        Boolean use_dropbox = prefs.getBoolean("use_dropbox", false);
        if (use_dropbox) {
            if (dropboxManager.isAuthorized()) {
                dropboxManager.updateRecord(profile);
            } else {
                // Request code 0 routes the link result to updateRecord in onActivityResult.
                dropboxManager.startLink(this, 0);
            }
        }
    }

    /**
     * Code 0 comes from save and code 1 from delete. After a successful link, the record update or
     * removal skipped earlier is done; any other code goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                dropboxManager.updateRecord(profile);
            } else {
                Log.e("Dropbox", "Link to Dropbox failed or was cancelled.");
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                dropboxManager.deleteRecord(profile);
            } else {
                Log.e("Dropbox", "Link to Dropbox failed or was cancelled.");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings_profile_detail, menu);

        MenuItem item;

        item = menu.findItem(R.id.menuActionDelete);
        // Sets the delete icon's drawable to full opacity, 255.
        item.getIcon().setAlpha(255);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow just closes this screen.
            case android.R.id.home:
                finish();
                return true;
            case R.id.menuActionDelete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.std_warning_bold);
                builder.setMessage(R.string.settings_profile_detail_dialog_delete);
                builder.setPositiveButton(R.string.std_ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // Dropbox
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SettingsProfileDetail.this);
                        // The Dropbox record is dealt with before the local profile is deleted.
                        Boolean use_dropbox = prefs.getBoolean("use_dropbox", false);
                        if (use_dropbox) {
                            if (dropboxManager.isAuthorized()) {
                                dropboxManager.deleteRecord(profile);
                            } else {
                                dropboxManager.startLink(SettingsProfileDetail.this, 1);
                            }
                        }

                        // If the profile being deleted is the one the service is using, the
                        // service is stopped first.
                        Profile activeProfile = PetralexService.getActiveProfile(SettingsProfileDetail.this);
                        if (activeProfile != null && activeProfile.uuid.equals(profile.uuid)) {
                            petralexServiceBinder.stopService(new Intent(SettingsProfileDetail.this, PetralexService.class));
                        }

                        profile.delete(SettingsProfileDetail.this);
                        finish();
                    }
                });
                builder.setNegativeButton(R.string.std_cancel, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });
                // Not cancelable, so only OK or Cancel closes the dialog.
                builder.setCancelable(false);
                builder.show();

                return true;
            case R.id.menuActionEdit:
                // A second edit request while a mode is already open is ignored.
                if (mMode != null) {
                    return false;
                }
                // The action mode starts before the layout switch, so mMode is set by the time
                // setEditContext runs.
                mMode = startActionMode(mActionModeCallback);

                setEditContext();
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds the edit layout from the profile's current fields. It creates sixteen icon buttons,
     * highlights the one matching profile.icon, records its index in currentIconNum and scrolls it
     * into view.
     */
    private void setEditContext() {
        setContentView(R.layout.activity_settings_profile_detail_edit);
        profile.print();
        getActionBar().setTitle(profile.name);
        aq = new a_2(this);

        // Name
        aq.a(R.id.name).a(profile.name);

        // Date
        aq.a(R.id.date).a(H.dateLocaleFormat(profile.dateCreate * 1000L));

        // Headset
        String headset;
        // headsetName "1" and "0" map to the headphone and headset labels; any other value is
        // shown as it is.
        if (profile.headsetName.equals("1")) {
            headset = this.getResources().getString(R.string.settings_profiles_headphone);
        } else if (profile.headsetName.equals("0")) {
            headset = this.getResources().getString(R.string.settings_profiles_headset);
        } else {
            headset = profile.headsetName;
        }
        aq.a(R.id.headsetType).a(headset);

        // Icons
        LinearLayout iconContainer = (LinearLayout) aq.a(R.id.iconContainer).a();
        float scale = getResources().getDisplayMetrics().density;
        // Converts 70 dp to pixels; at density 2.0 this is Math.round(140.5) = 141 px, and the
        // padding below is Math.round(10.5) = 11 px.
        iconWidth = Math.round((70*scale) + 0.5f);
        int iconsPadding = Math.round((5*scale) + 0.5f);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconWidth, iconWidth);

        iconList = new ArrayList<>();
        for (int i = 0; i < 16; ++i) {
            ImageButton button = new ImageButton(this);
            button.setPadding(iconsPadding, iconsPadding, iconsPadding, iconsPadding);
            button.setLayoutParams(iconParams);

            // Button i uses icon number i + 1, so the buttons run from "icon_01" to "icon_16". The
            // matching one gets its "_blue" variant.
            String iconName = String.format("icon_%02d", (i + 1));
            if (iconName.equals(profile.icon)) {
                iconName = String.format("icon_%02d_blue", (i + 1));
                currentIconNum = i;
            }
            // iconName has no format specifier, so this format call returns it unchanged.
            int icon = H.getDrawableResourceId(String.format(iconName, (i + 1)), this);
            button.setImageResource(icon);
            button.setBackground(null);
            button.setAdjustViewBounds(true);
            button.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // On a click, the previous selection goes back to its plain drawable, the clicked
            // button gets the blue one, and currentIconNum moves to the clicked index.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageButton currentButton = (ImageButton) view;
                    int iconNum = iconList.indexOf(currentButton);
                    int icon2 = H.getDrawableResourceId(String.format("icon_%02d", currentIconNum + 1), SettingsProfileDetail.this);
                    iconList.get(currentIconNum).setImageResource(icon2);

                    int icon = H.getDrawableResourceId(String.format("icon_%02d_blue", iconNum + 1), SettingsProfileDetail.this);
                    currentButton.setImageResource(icon);

                    currentIconNum= iconNum;
                }
            });

            iconContainer.addView(button);
            // The list index equals the button's position in the container, which indexOf in the
            // click handler relies on.
            iconList.add(i, button);
        }

        aq.a(R.id.nameInput).a(profile.name);

        final HorizontalScrollView iconScroller = (HorizontalScrollView) aq.a(R.id.iconScroller).a();
        // Waits 200 ms so the buttons have been laid out and their X positions and the scroller
        // width are known.
        iconScroller.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolls so the selected icon sits in the middle. For example, button x 705, icon
                // width 141 and scroller width 1080 give 705 - (1080 - 141)/2 = 705 - 469 = 236.
                iconScroller.smoothScrollTo((int)iconList.get(currentIconNum).getX() - (-iconWidth + iconScroller.getWidth ())/2, 0);
            }
        }, 200);
    }

    /**
     * Rebuilds the read-only layout from the profile's fields. It runs at creation, after a
     * successful save and whenever the action mode closes, so it always shows the saved state.
     */
    private void setViewContext() {
        setContentView(R.layout.activity_settings_profile_detail);
        getActionBar().setTitle(profile.name);
        aq = new a_2(this);

        // Name
        aq.a(R.id.name).a(profile.name);

        // Date
        aq.a(R.id.date).a(String.format(getString(R.string.settings_profile_detail_date_create), H.dateLocaleFormat(profile.dateCreate * 1000L)));

        // Headset
        String headset;
        // Uses the same headsetName mapping as the edit layout.
        if (profile.headsetName.equals("1")) {
            headset = this.getResources().getString(R.string.settings_profiles_headphone);
        } else if (profile.headsetName.equals("0")) {
            headset = this.getResources().getString(R.string.settings_profiles_headset);
        } else {
            headset = profile.headsetName;
        }
        aq.a(R.id.headsetType).a(headset);

        // Icon
        int icon = H.getDrawableResourceId(profile.icon + "_blue", this);
        ImageView iconImageView = (ImageView) findViewById(R.id.icon);
        iconImageView.setImageResource(icon);

        LinearLayout leftView = (LinearLayout) aq.a(R.id.leftEarContainer).a();
        LinearLayout rightView = (LinearLayout) aq.a(R.id.rightEarContainer).a();

        // A null graph hides that ear's container and its label in the else branch below.
        LinearLayout graphLeft = profile.getGraph(this, Tone.Ear.EAR_LEFT, R.drawable.profile_dot, R.drawable.profile_dot_filled);
        LinearLayout graphRight = profile.getGraph(this, Tone.Ear.EAR_RIGHT, R.drawable.profile_dot, R.drawable.profile_dot_filled);

        // With both graphs present, a Bluetooth profile shows only the left graph, labelled with
        // the left and right texts joined by a space, and hides the right container.
        if (profile.isBluetoothProfile() && graphLeft != null && graphRight != null) {
            // Bluetooth profiles show a single graph labelled for both ears
            String ss = getString(R.string.test_success_left) + " " + getString(R.string.test_success_right);

            leftView.addView(graphLeft);
            aq.a(R.id.leftEarContainerLabel).a(ss);

            rightView.setVisibility(View.GONE);
            aq.a(R.id.rightEarContainerLabel).a().setVisibility(View.GONE);
        } else {
            if (graphLeft != null) {
                leftView.addView(graphLeft);
            } else {
                leftView.setVisibility(View.GONE);
                aq.a(R.id.leftEarContainerLabel).a().setVisibility(View.GONE);
            }

            if (graphRight != null) {
                rightView.addView(graphRight);
            } else {
                rightView.setVisibility(View.GONE);
                aq.a(R.id.rightEarContainerLabel).a().setVisibility(View.GONE);
            }
        }
    }

    // Dropbox
    public void dropboxChanged() {
        // Warns that the profile's Dropbox data has changed and closes the screen on OK; the
        // dialog cannot be cancelled, so OK is the only way to dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.std_warning_bold);
        builder.setMessage(R.string.settings_profile_detail_dialog_dropbox_data_changed);
        builder.setPositiveButton(R.string.std_ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }
}
