/*
 * Lists the stored profiles, opens a profile's detail screen on tap, and runs a multi-select
 * delete mode plus an export of all profiles as JSON to a companion app. onResume rebuilds the
 * ProfileListAdapter from ProfileCollection. The delete menu item starts an ActionMode whose
 * callback shows the adapter's checkboxes and hands the adapter the action menu, so a row's
 * checkbox change can enable or dim the delete action. The selection lives in the adapter's
 * selectedItems map, keyed by row position as a string, and is discarded whenever checkboxes are
 * shown or hidden. Confirming deletion removes the selected profiles from the list and from
 * storage, stopping the service first if one of them is the active profile.
 */
package com.evnovio.petralex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.a.a_2;
import com.google.gson.JsonIOException;
import com.google.gson.b.a.m;
import com.google.gson.b.i;
import com.google.gson.f;
import com.google.gson.g;
import com.google.gson.l;
import com.google.gson.q;
import com.google.gson.stream.a;
import com.evnovio.petralex.extend.views.ExActivity;
import com.evnovio.petralex.helpers.H;
import com.evnovio.petralex.models.Profile;
import com.evnovio.petralex.models.ProfileCollection;
import com.evnovio.petralex.services.PetralexService;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The action mode, menus and adapter are fields because the action-mode callback, the click
 * handler and the options handlers all read them across separate lifecycle calls.
 */
public class SettingsProfilesActivity extends ExActivity {

	private a_2 query;
	/**
	 * Non-null only while delete mode is running; onProfileClicked and the delete menu item branch
	 * on it, and onDestroyActionMode sets it back to null.
	 */
	private ActionMode mMode;
	private Menu mMenu;
	private ActionMode.Callback mActionModeCallback;
	private ProfileListAdapter profileAdapter;
	/**
	 * miDeleteActionMode is the delete item of the action-mode menu; miDelete is the delete item
	 * of the options menu, set in onCreateOptionsMenu and updated when delete mode ends.
	 */
	private MenuItem miDeleteActionMode, miDelete;

    @Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.activity_settings_profiles);
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
		// Created once here and reused by onResume and onProfileClicked.
		query = new a_2(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume so profiles changed on other screens show up; the adapter wraps
		// this same list, so removals through the adapter also shrink it.
		final ArrayList<Profile> profileList = ProfileCollection.getInstance(this).getAllProfiles();
		profileAdapter = new ProfileListAdapter(this, R.layout.activity_settings_profiles_list_item, profileList);
        final ListView listView = (ListView)query.a(R.id.list).a();
		query.a(R.id.list).a(profileAdapter).b(this, "onProfileClicked");
		// A new callback is built on each resume; it closes over this listView and reads the
		// current profileAdapter field.
		mActionModeCallback = new ActionMode.Callback() {

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				switch (item.getItemId()) {
					case R.id.menuActionDelete:
						// With nothing selected the tap is ignored, even though the item is also
						// disabled in that state.
						if (profileAdapter.getSelectedCount() == 0)
							return false;

						AlertDialog.Builder builder = new AlertDialog.Builder(SettingsProfilesActivity.this);
						builder.setTitle(R.string.std_warning_bold);
                        builder.setMessage(R.string.settings_profiles_dialog_delete);
				        builder.setPositiveButton(R.string.std_ok, new DialogInterface.OnClickListener() {

					        public void onClick(DialogInterface dialog, int which) {
						        profileAdapter.removeSelected();
                                // When the last profile is removed, the list is hidden and the
                                // empty placeholder view is attached to the list's parent
                                // LinearLayout.
                                if (profileAdapter.getData().isEmpty()) {
                                    listView.setVisibility(View.GONE);

                                    findViewById(R.id.empty);
                                    ((LinearLayout)listView.getParent()).addView(H.getEmptyView(SettingsProfilesActivity.this));
                                }
                                // Finishing the mode triggers onDestroyActionMode, which hides the
                                // checkboxes and updates the options-menu delete item.
                                mMode.finish();
					        }
				        });
                        builder.setNegativeButton(R.string.std_cancel, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                mMode.finish();
                            }
                        });
				        // Not cancelable, so the dialog closes only through OK or Cancel, and both
				        // of them finish the action mode.
				        builder.setCancelable(false);
				        builder.show();
                        break;
				}
				return false;
			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				getMenuInflater().inflate(R.menu.menu_settings_profiles_action, menu);
				// Showing the checkboxes also clears any old selection before the count below is
				// read, so the delete item normally starts disabled.
				profileAdapter.showCheckboxes(true);
				// Gives the adapter this action menu so row checkbox listeners can switch the
				// delete item on and off directly.
				profileAdapter.setMenu(menu);
				miDeleteActionMode = menu.findItem(R.id.menuActionDelete);
				if (profileAdapter.getSelectedCount() == 0) {
					miDeleteActionMode.setEnabled(false);
					// An alpha of 50 out of 255 dims the icon to mark it disabled; 255 restores it
					// fully.
					miDeleteActionMode.getIcon().setAlpha(50);
				} else {
					miDeleteActionMode.setEnabled(true);
					miDeleteActionMode.getIcon().setAlpha(255);
				}
				return true;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
				mMode = null;
				profileAdapter.showCheckboxes(false);
				if (profileAdapter.getData().isEmpty()) {
					// Deletion stays unavailable from the options menu once no profiles remain.
					miDelete.setEnabled(false);
				} else {
					miDelete.setEnabled(true);
				}
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				// Returning false reports that the menu was not changed.
				return false;
			}
		};

		// The empty view is added only when none with id empty exists yet, so repeated resumes do
		// not stack placeholders.
		if (profileList.isEmpty() && listView.getParent() != null) {
			listView.setVisibility(View.GONE);
			View emptyView = findViewById(R.id.empty);
			if (emptyView == null)
				((LinearLayout)listView.getParent()).addView(H.getEmptyView(this));
		}
	}

	/**
	 * Its name appears as a string in onResume, so a rename must update that string too. In delete
	 * mode a tap toggles the row's checkbox; otherwise it opens the detail screen for the tapped
	 * profile.
	 */
	public void onProfileClicked(AdapterView<?> a, View view, final int pos, long id) {
		if (mMode != null) {
			// Choose/unchoose profiles to delete
			CheckBox checkBox = ((CheckBox)view.findViewById(R.id.deleteCheckbox));
			// Toggling also fires the row's checked-change listener from getView, which updates
			// selectedItems the same way, so the put or remove below leaves the map in the same
			// state.
			checkBox.setChecked(!checkBox.isChecked());
			if (checkBox.isChecked()) {
				// Keys are row positions as strings; for example the third row is stored under
				// "2".
				profileAdapter.selectedItems.put(String.valueOf(pos), profileAdapter.getItem(pos));
			} else if (profileAdapter.selectedItems.containsKey(String.valueOf(pos))) {
				profileAdapter.selectedItems.remove(String.valueOf(pos));
			}
			// Null until the action mode has been created at least once.
			if (miDeleteActionMode != null) {
				MenuItem delMenuItem = miDeleteActionMode;
				if (profileAdapter.getSelectedCount() == 0) {
					delMenuItem.setEnabled(false);
					delMenuItem.getIcon().setAlpha(50);
				} else {
					delMenuItem.setEnabled(true);
					delMenuItem.getIcon().setAlpha(255);
				}
			}

		} else {
			ListView list = query.a(R.id.list).f();
			Profile profile = (Profile)list.getAdapter().getItem(pos);

			Intent intent = new Intent("com.evnovio.petralex.intent.action.SETTINGS_PROFILE_DETAIL");
			// Only the profile's uuid is passed, and the detail screen is reached through an
			// action string rather than a class.
			intent.putExtra("profile", profile.uuid);
			startActivity(intent);
		}

	}

	/**
	 * Backs the list with the same ArrayList it receives, so removing from data changes what the
	 * list shows after the next refresh.
	 */
	private class ProfileListAdapter extends ArrayAdapter<Profile> {
		private int resource;
		private ArrayList<Profile> data = null;
		/**
		 * Selected profiles keyed by position string; replaced with a new empty map each time
		 * showCheckboxes runs.
		 */
		private Map<String, Profile> selectedItems = new HashMap<String, Profile>();
		/**
		 * Indexed by row position, with null for rows never drawn; used only to animate the
		 * checkbox widths.
		 */
		private ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();

		/**
		 * True while delete mode shows checkboxes; getView then sizes each newly inflated checkbox
		 * at once.
		 */
		private boolean mDeleteAction = false;
        /**
         * Action-mode menu; null until setMenu is called.
         */
        private Menu mMenu;

		public ProfileListAdapter(Context context, int layoutResourceId, ArrayList<Profile> data) {
			super(context, layoutResourceId, data);
			this.resource = layoutResourceId;
			this.data = data;
		}

		/**
		 * A fresh row is inflated on every call and convertView is never reused, so each row's
		 * checkbox is a new instance; checkBoxes keeps the latest instance for each position for the
		 * resize animation.
		 */
		public View getView(final int pos, View convertView, ViewGroup parent) {
			LinearLayout profileList = new LinearLayout(getContext());
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi.inflate(resource, profileList, true);

			final Profile profile = data.get(pos);

			// Profile name
			TextView tv = (TextView)profileList.findViewById(R.id.name);
			tv.setText(profile.name);

			// headset
			String headsetType = "";
			// The headset names "1" and "0" select localized labels; any other value is shown as
			// it is.
			if (profile.headsetName.equals("1"))
				headsetType = SettingsProfilesActivity.this.getResources().getString(R.string.settings_profiles_headphone);
			else if (profile.headsetName.equals("0"))
				headsetType = SettingsProfilesActivity.this.getResources().getString(R.string.settings_profiles_headset);
			else
				headsetType = profile.headsetName;

			tv = (TextView)profileList.findViewById(R.id.headsetType);
			tv.setText(headsetType);

			// Profile icon
			int iconIdentifier = H.getDrawableResourceId(profile.icon + "_blue", SettingsProfilesActivity.this);
			ImageView iv = (ImageView)profileList.findViewById(R.id.icon);
			iv.setImageResource(iconIdentifier);

			// Bluetooth icon when necessary
			int deviceIcon = profile.getBluetoothIconResourceId(true);
			// Zero means no Bluetooth icon, so the layout's default image is left in place.
			if (deviceIcon != 0) {
				iv = (ImageView)profileList.findViewById(R.id.bluetooth);
				iv.setImageResource(deviceIcon);
			}

			// checkbox "delete"
			CheckBox deleteCheckBox = (CheckBox)profileList.findViewById(R.id.deleteCheckbox);
			// The checked state is restored from selectedItems because each row view is newly
			// inflated.
			deleteCheckBox.setChecked(selectedItems.containsKey(String.valueOf(pos)));
			if (mDeleteAction) {
				// A row drawn in delete mode gets its checkbox at full natural width right away,
				// with the parent's right margin set to a third of the measured width, matching
				// the end state of ResizeAnimation.
				ViewGroup.LayoutParams params = deleteCheckBox.getLayoutParams();
				params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				deleteCheckBox.setLayoutParams(params);
				LinearLayout chbLayout = (LinearLayout)deleteCheckBox.getParent();
				LinearLayout.LayoutParams paramsLL = (LinearLayout.LayoutParams)chbLayout.getLayoutParams();
				deleteCheckBox.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
				// Integer division happens before rounding: a 70 px checkbox gives a 23 px margin.
				paramsLL.rightMargin = Math.round(deleteCheckBox.getMeasuredWidth() / 3);
				chbLayout.setLayoutParams(paramsLL);
			}
			// The listener is attached after setChecked, so restoring the checked state above does
			// not count as a change.
			deleteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton button, boolean check) {
					if (check) {
						selectedItems.put(String.valueOf(pos), getItem(pos));
					} else if (selectedItems.containsKey(String.valueOf(pos))) {
						selectedItems.remove(String.valueOf(pos));
					}

					if (mMenu != null) {
						MenuItem delMenuItem = mMenu.findItem(R.id.menuActionDelete);
						if (getSelectedCount() == 0) {
							delMenuItem.setEnabled(false);
							delMenuItem.getIcon().setAlpha(50);
						} else {
							delMenuItem.setEnabled(true);
							delMenuItem.getIcon().setAlpha(255);
						}
					}
				}
			});
			// Pads with nulls so set(pos) is in range; for example position 3 on an empty list
			// adds four entries.
			while (checkBoxes.size() <= pos)
				checkBoxes.add(null);
			checkBoxes.set(pos, deleteCheckBox);

			return profileList;
		}

		/**
		 * Runs in two passes. First it stops the service if any selected profile matches the
		 * active one by uuid. Then it removes each selected profile from the list, deletes it from
		 * storage, and deletes its remote record when the use_dropbox preference is on and the
		 * manager reports authorization. It ends by hiding the checkboxes, which also refreshes
		 * the list and clears the selection.
		 */
		public void removeSelected() {
			// check Dropbox
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SettingsProfilesActivity.this);
			boolean useDropbox = prefs.getBoolean("use_dropbox", false) && dropboxManager.isAuthorized();

			// Stop service if it is active
			Profile activeProfile = PetralexService.getActiveProfile(SettingsProfilesActivity.this);
			for (Map.Entry<String, Profile> item : selectedItems.entrySet()) {
				Profile toDelete = item.getValue();
				if (activeProfile != null && activeProfile.uuid.equals(toDelete.uuid)) {
					Intent startIntent = new Intent(SettingsProfilesActivity.this, PetralexService.class);
					petralexServiceBinder.stopService(startIntent);
				}
			}

			for (Map.Entry<String, Profile> item : selectedItems.entrySet()) {
				Profile profile = item.getValue();
				// The profile is looked up by uuid because selection keys are positions, and
				// positions shift as earlier rows are removed.
				data.remove(getProfileIndex(profile));
				profile.delete(getContext());
				if (useDropbox) {
					dropboxManager.deleteRecord(profile);
				}
			}
			showCheckboxes(false);
		}

		/**
		 * Linear search by uuid; returns 0 when no profile matches.
		 */
		private int getProfileIndex(Profile profile) {
			for (int i = 0; i < data.size(); i++) {
				Profile p = data.get(i);
				if (profile.uuid.equals(p.uuid))
					return i;
			}
			return 0;
		}

		public int getSelectedCount() {
			return selectedItems.size();
		}

		public void setMenu(Menu menu) {
			mMenu = menu;
		}

		public ArrayList<Profile> getData() {
			return data;
		}

		/**
		 * Refreshes the list first, then walks every remembered checkbox and animates it over 300
		 * ms to 35 dp when value is true or to 1 px when it is false. Entering delete mode also
		 * unchecks each checkbox. The selection map is replaced afterwards in both cases, so each
		 * mode change starts from an empty selection.
		 */
		public void showCheckboxes(boolean value) {
			notifyDataSetChanged();
			mDeleteAction = value;
			for (CheckBox cbx : checkBoxes) {
				if (cbx == null)
					continue;
				if (mDeleteAction) {
					// The dp to px conversion rounds 35 times density plus 0.5: at density 2.0
					// that is Math.round(70.5) = 71 px.
					ResizeAnimation ra = new ResizeAnimation(cbx, Math.round(35 * getContext().getResources().getDisplayMetrics().density + 0.5f));
					ra.setDuration(300);
					cbx.startAnimation(ra);
					cbx.setChecked(false);
				} else {
					ResizeAnimation ra = new ResizeAnimation(cbx, 1);
					ra.setDuration(300);
					cbx.startAnimation(ra);
				}
			}
			selectedItems = new HashMap<String, Profile>();
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			if (mMenu != null) {
				MenuItem delMenuItem = mMenu.findItem(R.id.menuActionDelete);
				if (getSelectedCount() == 0) {
					delMenuItem.setEnabled(false);
					delMenuItem.getIcon().setAlpha(50);
				} else {
					delMenuItem.setEnabled(true);
					delMenuItem.getIcon().setAlpha(255);
				}
			}
		}

		/**
		 * Animates a view's width from its current width to targetWidth, keeping the parent
		 * LinearLayout's right margin at a third of the width on every frame.
		 */
		public class ResizeAnimation extends Animation {
			final int startWidth;
			final int targetWidth;
			View view;

			public ResizeAnimation(View view, int targetWidth) {
				this.view = view;
				this.targetWidth = targetWidth;
				// The start width is taken when the animation is constructed, so a view that has
				// not been laid out yet starts from 0.
				this.startWidth = view.getWidth();
			}

			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// Linear interpolation: from 0 to 71 px at interpolatedTime 0.5 gives (int)35.5 =
				// 35.
				int newWidth = (int)(startWidth + (targetWidth - startWidth) * interpolatedTime);
				view.getLayoutParams().width = newWidth;
				LinearLayout chbLayout = (LinearLayout)view.getParent();
				LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams)chbLayout.getLayoutParams();
				ll.rightMargin = Math.round(newWidth / 3);
				chbLayout.setLayoutParams(ll);
				// requestLayout applies the width that was written directly into the existing
				// layout params.
				view.requestLayout();
			}

			@Override
			public void initialize(int width, int height, int parentWidth, int parentHeight) {
				super.initialize(width, height, parentWidth, parentHeight);
			}

			@Override
			public boolean willChangeBounds() {
				// Returning true reports that this animation changes the view's bounds.
				return true;
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_settings_profiles, menu);
		// Kept for onOptionsItemSelected and onKeyUp.
		mMenu = menu;

		miDelete = mMenu.findItem(R.id.menuActionDelete);

		final MenuItem miSend = menu.findItem(R.id.menuActionSendProfile);
		// The send item is enabled only when a package named com.evnovio.belraro is installed,
		// checked by scanning all installed applications.
		if (!profileAdapter.getData().isEmpty()) {
			miSend.setEnabled(false);
			PackageManager pm = getPackageManager();
			for (ApplicationInfo packageInfo : pm.getInstalledApplications(PackageManager.GET_META_DATA)) {
				if (packageInfo.packageName.equals("com.evnovio.belraro")) {
					miSend.setEnabled(true);
					break;
				}
			}
		} else {
			// This local shadows the miDelete field that was set above.
			MenuItem miDelete = menu.findItem(R.id.menuActionDelete);
			if (miDelete == null)
				return true;
			miDelete.setEnabled(false);
			miSend.setEnabled(false);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every options selection first disables delete again when no profiles remain.
		MenuItem miDelete = mMenu.findItem(R.id.menuActionDelete);
		if (miDelete != null && profileAdapter.getData().isEmpty()) {
			miDelete.setEnabled(false);
		}

		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;

			case R.id.menuActionDelete:
				// A second tap while the mode is running is ignored.
				if (mMode != null)
					return false;
				mMode = startActionMode(this.mActionModeCallback);
				return true;

			case R.id.menuActionSendProfile:
				// Build the Gson instance from the builder's settings
				g gsonBuilder = new g();
				// Capacity covers both factory lists plus the three date adapters that may be
				// added below.
				List factories = new ArrayList<>(gsonBuilder.e.size() + gsonBuilder.f.size() + 3);
				factories.addAll(gsonBuilder.e);
				// Each factory list is copied and reversed before they are joined, with the first
				// list's factories placed ahead of the second list's.
				Collections.reverse(factories);
				ArrayList hierarchyFactories = new ArrayList<>(gsonBuilder.f);
				Collections.reverse(hierarchyFactories);
				factories.addAll(hierarchyFactories);
				String datePattern = gsonBuilder.h;
				int dateStyle = gsonBuilder.i;
				int timeStyle = gsonBuilder.j;
				com.google.gson.a_2 timestampAdapter;
				com.google.gson.a_2 sqlDateAdapter;
				com.google.gson.a_2 dateAdapter;
				// Date adapters are added for a non-blank pattern, or otherwise when neither style
				// value equals 2; in all other cases none are added.
				if (datePattern != null && !"".equals(datePattern.trim())) {
					dateAdapter = new com.google.gson.a_2(Date.class, datePattern);
					timestampAdapter = new com.google.gson.a_2(Timestamp.class, datePattern);
					sqlDateAdapter = new com.google.gson.a_2(java.sql.Date.class, datePattern);
					factories.add(m.a(Date.class, dateAdapter));
					factories.add(m.a(Timestamp.class, timestampAdapter));
					factories.add(m.a(java.sql.Date.class, sqlDateAdapter));
				} else if (dateStyle != 2 && timeStyle != 2) {
					dateAdapter = new com.google.gson.a_2(Date.class, dateStyle, timeStyle);
					timestampAdapter = new com.google.gson.a_2(Timestamp.class, dateStyle, timeStyle);
					sqlDateAdapter = new com.google.gson.a_2(java.sql.Date.class, dateStyle, timeStyle);
					factories.add(m.a(Date.class, dateAdapter));
					factories.add(m.a(Timestamp.class, timestampAdapter));
					factories.add(m.a(java.sql.Date.class, sqlDateAdapter));
				}
				f gson = new f(gsonBuilder.a, gsonBuilder.c, gsonBuilder.d_3, gsonBuilder.g, gsonBuilder.k, gsonBuilder.o,
						gsonBuilder.m, gsonBuilder.n, gsonBuilder.p_2, gsonBuilder.l, gsonBuilder.b, factories);

				// Serialize all profiles to JSON for the companion app
				ProfileCollection pc = ProfileCollection.getInstance(this).getAllProfiles();
				String result;
				// A null collection is still exported, written as a JSON null.
				if (pc == null) {
					l jsonNull = l.a;
					StringWriter writer = new StringWriter();
					try {
						a jsonWriter = gson.a((Writer) writer);
						// Three writer settings are saved, overwritten for this write, and
						// restored in the finally block even if writing throws.
						boolean lenient = jsonWriter.e;
						jsonWriter.e = true;
						boolean htmlSafe = jsonWriter.f;
						jsonWriter.f = gson.b;
						boolean serializeNulls = jsonWriter.g;
						jsonWriter.g = gson.a_4;
						try {
							i.a(jsonNull, jsonWriter);
						} catch (IOException e) {
							throw new JsonIOException(e);
						} finally {
							jsonWriter.e = lenient;
							jsonWriter.f = htmlSafe;
							jsonWriter.g = serializeNulls;
						}
					} catch (IOException e) {
						throw new JsonIOException(e);
					}
					result = writer.toString();
				} else {
					Class profilesClass = pc.getClass();
					StringWriter writer = new StringWriter();
					try {
						a jsonWriter = gson.a((Writer) writer);
						// The adapter is looked up from the runtime class of pc.
						q typeAdapter = gson.a(com.google.gson.c.a.a((Type) profilesClass));
						boolean lenient = jsonWriter.e;
						jsonWriter.e = true;
						boolean htmlSafe = jsonWriter.f;
						jsonWriter.f = gson.b;
						boolean serializeNulls = jsonWriter.g;
						jsonWriter.g = gson.a_4;
						try {
							typeAdapter.a(jsonWriter, pc);
						} catch (IOException e) {
							throw new JsonIOException(e);
						} finally {
							jsonWriter.e = lenient;
							jsonWriter.f = htmlSafe;
							jsonWriter.g = serializeNulls;
						}
					} catch (IOException e) {
						throw new JsonIOException(e);
					}
					result = writer.toString();
				}

				// Null when the companion package has no launch intent, for example when it is not
				// installed; then nothing is sent.
				Intent detIntent = getPackageManager().getLaunchIntentForPackage("com.evnovio.belraro");
				if (detIntent != null) {
					// The whole JSON text is passed as a single string extra.
					detIntent.putExtra("Key Petralex Profile", result);
					startActivity(detIntent);
				}

				return true;

			default:
				return false;
		}
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The hardware menu key opens the overflow item, but only once the options menu exists.
		if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
			if (mMenu != null) {
				mMenu.performIdentifierAction(R.id.menuActionOverflow, 2);
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}
}
