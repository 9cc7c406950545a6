/*
 * Shows the profiles for the current audio route as ViewPager pages, and in a bottom sheet shows
 * the recordings list with play, share and delete controls for the player's current recording.
 * onCreateView inflates and wires the views. onViewCreated then creates the RecorderViewModel and
 * registers RecorderStateObserver instances whose kinds feed back into setupPager, setRecords,
 * refreshPlayback and the panel state. Tapping a page (showPage) selects or deselects a profile on
 * the RecorderPlayback player and shows or hides the detail and bottom panels. The view model must
 * exist before refreshPlayback, onDestroy or the player controls run, and both back press and
 * onRefresh swap in a new RecorderFragment.
 */
package app.recorder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.customView.NSeekBar;
import com.evnovio.belraro.gui.customView.PlayerVisualizer;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.MicRecord;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileRepository;

import audio.VolumeTracker;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.ToolbarActivity;
import app.billing.SubscriptionManager;
import audioroute.DeviceState;
import app.lists.ListItemClickListener;
import pager.EarChartPageBase;
import pager.PageAdapterListener;
import pager.StepFragment;
import pager.PageTransformer;
import pager.ProfilePagerAdapter;
import playback.RecorderPlayback;
import records.RecordsAdapter;
import listeners.SeekBarChangeListener;
import recorder.RecorderHost;
import settings.AppSettings;
import za.s0_2;

import java.util.ArrayList;
import java.util.List;

public class ProfilesFragment extends BaseFragment implements PageAdapterListener {
    public static final int DEFAULT_CODE;
    public BottomSheetBehavior bottomSheet;
    /**
     * host is the attached Context. It is also cast to BaseActivity for fragment swaps and
     * progress, so the hosting activity must be both a RecorderHost and a BaseActivity.
     */
    public RecorderHost host;
    /**
     * Holds the Profile list for the current route; pager page i always corresponds to
     * profiles.get(i).
     */
    public ArrayList profiles;
    public ViewPager pager;
    public PlayerVisualizer visualizer;
    public Button playButton;
    public ListView profileList;
    public RecordsAdapter recordsAdapter;
    /**
     * Starts empty so onCreateView can build an adapter before the records observer delivers any
     * data.
     */
    public List records = new ArrayList();
    public View detailPanel;
    public View bottomPanel;
    public RecorderViewModel viewModel;
    public final SubscriptionManager subscriptions = ExtApplication.instance.appComponent;
    /**
     * -1 means no page is selected; showPage toggles between -1 and the tapped index.
     */
    public int selectedIndex = -1;
    /**
     * Set to true on status code 5 and to false on codes 7 or 8 by RecorderStateObserver; the play
     * button reads it to choose between starting and stopping.
     */
    public boolean playing = false;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final void onRefresh() {
        // Both this and consumesBackPress replace the screen with a fresh RecorderFragment,
        // passing false to replaceFragment.
        BaseActivity activity = (BaseActivity) this.host;
        activity.replaceFragment(new RecorderFragment(), false);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The activity itself serves as the RecorderHost; a context of any other type fails here
        // with ClassCastException.
        this.host = (RecorderHost) context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        VolumeTracker.INSTANCE.getVolume(); // starts following the volume
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_autolines_recorder, viewGroup, false);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(inflate.findViewById(R.id.backgroundSheet));
        this.bottomSheet = behavior;
        // The peek height comes from default_sheet_height, truncated to whole pixels.
        behavior.setPeekHeight((int) getResources().getDimension(R.dimen.default_sheet_height));

        BottomSheetBehavior bottomSheetBehavior = this.bottomSheet;
        SheetStateFabListener slide_bottom_sheet = new SheetStateFabListener(inflate.findViewById(R.id.fabShowSheet), 0);
        bottomSheetBehavior.getClass();

        // Replaces every registered sheet callback with the FAB icon listener
        bottomSheetBehavior.setBottomSheetCallback(slide_bottom_sheet);
        // Kind 0 toggles the sheet between expanded and collapsed.
        inflate.findViewById(R.id.fabShowSheet).setOnClickListener(new RecorderActionClickListener(this, 0));
        this.pager = inflate.findViewById(R.id.pager);
        View findViewById = inflate.findViewById(R.id.topPanel);
        this.detailPanel = findViewById;
        // Visibility 4 is INVISIBLE, so the top panel keeps its space but stays hidden until
        // showPage selects a profile.
        findViewById.setVisibility(4);
        NSeekBar nseekBar = inflate.findViewById(R.id.seekBar);
        // Progress is the stored output gain scaled to the bar's range and truncated; for example,
        // gain 0.5 with max 100 gives 50.
        nseekBar.setProgress((int) (AppSettings.INSTANCE.getOutputGain() * nseekBar.getMax()));
        nseekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 7));
        this.visualizer = inflate.findViewById(R.id.visualizer);
        this.visualizer.setProgressListener(new RecorderCallbacks(this));
        this.playButton = inflate.findViewById(R.id.playButton);
        // Kinds 1, 2 and 3 of RecorderActionClickListener play or stop, share and delete the
        // player's current record.
        this.playButton.setOnClickListener(new RecorderActionClickListener(this, 1));
        inflate.findViewById(R.id.shareButton).setOnClickListener(new RecorderActionClickListener(this, 2));
        inflate.findViewById(R.id.deleteButton).setOnClickListener(new RecorderActionClickListener(this, 3));
        this.bottomPanel = inflate.findViewById(R.id.bottomPanel);
        this.bottomPanel.setVisibility(4);
        this.profileList = inflate.findViewById(R.id.profileList);
        // Must come after the profileList lookup, because setRecords attaches its adapter to that
        // list.
        setRecords(this.records);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        // Stops playback and clears the player's profile when the fragment goes away; this relies
        // on viewModel having been set in onViewCreated.
        RecorderViewModel recorderViewModel = this.viewModel;
        ((RecorderPlayback) recorderViewModel.player).player.stopPlayer();
        ((RecorderPlayback) recorderViewModel.player).setProfile(null);
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        s0_2.o(view, "view");
        setupToolbar();
        // The view model is created only here, after onCreateView, so nothing that touches
        // viewModel may run earlier.
        this.viewModel = new com.facebook.g0_2(requireActivity()).p(RecorderViewModel.class);
        // A route change (kind 0) reloads the profiles for the new route and rebuilds the pager,
        // while a profile repository change (kind 1) only rebuilds it. Both observers follow the
        // fragment's lifecycle rather than the view's.
        DeviceState.sharedInstance.routeLiveData.observe(this, new RecorderStateObserver(this, 0));
        ProfileRepository.instance.observeProfiles(this, new RecorderStateObserver(this, 1));
        // The records, progress and status observers (kinds 2 to 4) follow the view lifecycle, so
        // they stop with the view.
        this.viewModel.recordsLive.e(getViewLifecycleOwner(), new RecorderStateObserver(this, 2));
        this.viewModel.progressLive.e(getViewLifecycleOwner(), new RecorderStateObserver(this, 3));
        this.viewModel.statusLive.e(getViewLifecycleOwner(), new RecorderStateObserver(this, 4));
        // Restores the play icon and the visualizer for any record the player already holds;
        // recordsAdapter exists because onCreateView called setRecords.
        refreshPlayback();
    }

    @Override
    public final void showPage(int i) {
        FragmentActivity activity = requireActivity();
        this.subscriptions.getClass();
        // Unless SubscriptionManager grants access for this activity, nothing happens, not even a
        // deselection.
        if (SubscriptionManager.checkAccess(activity)) {
            ProfilePagerAdapter profilePagerAdapter = (ProfilePagerAdapter) this.pager.getAdapter();
            // Every page first gets its normal drawable back, so afterwards at most one page is
            // highlighted.
            for (int i2 = 0; i2 < this.pager.getAdapter().getCount(); i2++) {
                EarChartPageBase page = profilePagerAdapter.getItemAt(i2);
                Drawable drawable = page.normalDrawable;
                page.currentDrawable = drawable;
                ImageView imageView = page.iconView;
                if (imageView != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
            // Tapping a new page selects it, and tapping the selected page again deselects it. For
            // example, with selectedIndex 2, a tap on 2 gives -1 and hides the panels, while a tap
            // on 3 highlights page 3 and sets profiles.get(3) on the player.
            if (this.selectedIndex != i) {
                profilePagerAdapter.getItemAt(i).showSelected();
                RecorderViewModel recorderViewModel = this.viewModel;
                Profile profile = (Profile) this.profiles.get(i);
                ((RecorderPlayback) recorderViewModel.player).setProfile(profile);
                this.selectedIndex = i;
                // 0 is VISIBLE; both panels appear only while a profile is selected.
                this.detailPanel.setVisibility(0);
                this.bottomPanel.setVisibility(0);
            } else {
                this.selectedIndex = -1;
                ((RecorderPlayback) this.viewModel.player).setProfile(null);
                this.detailPanel.setVisibility(4);
                this.bottomPanel.setVisibility(4);
            }
        }
    }

    @Override
    public final boolean consumesBackPress() {
        BaseActivity activity = (BaseActivity) this.host;
        activity.replaceFragment(new RecorderFragment(), false);
        return true;
    }

    public final void refreshPlayback() {
        // Always resets to the play icon; the status observer switches it to pause on code 5.
        this.playButton.setBackgroundResource(R.drawable.ic_play_circle_36_px);
        MicRecord micRecord = ((RecorderPlayback) this.viewModel.player).record;
        if (micRecord != null) {
            // With a current record, the visualizer shows it and the list highlights the row with
            // the matching UID. Without one, both keep their previous state.
            this.visualizer.setData(micRecord);
            this.recordsAdapter.selectedUid = micRecord.getUID();
            this.recordsAdapter.notifyDataSetChanged();
        }
    }

    public final void setRecords(List list) {
        this.records = list;
        // A new adapter is built on each call, which drops the old selectedUid, so refreshPlayback
        // must follow to restore the highlight, as onViewCreated and the records observer do.
        RecordsAdapter recordsAdapter = new RecordsAdapter(getContext(), list);
        this.recordsAdapter = recordsAdapter;
        this.profileList.setAdapter(recordsAdapter);
        this.profileList.setOnItemClickListener(new ListItemClickListener(this, 1));
        this.recordsAdapter.notifyDataSetChanged();
    }

    public final void setupPager(Profile profile) {
        this.pager.setPageTransformer(false, new PageTransformer());
        // Keeps up to six pages on each side of the current page attached.
        this.pager.setOffscreenPageLimit(6);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.profiles.size(); i++) {
            // Builds one StepFragment per profile, indexed in list order.
            arrayList.add(StepFragment.newInstance(i, 0, (Profile) this.profiles.get(i), this));
        }
        ProfilePagerAdapter profilePagerAdapter = new ProfilePagerAdapter(getChildFragmentManager(), arrayList);
        for (int i2 = 0; i2 < profilePagerAdapter.getCount(); i2++) {
            EarChartPageBase m = profilePagerAdapter.getItemAt(i2);
            Drawable drawable = m.normalDrawable;
            m.currentDrawable = drawable;
            ImageView imageView = m.iconView;
            if (imageView != null) {
                imageView.setImageDrawable(drawable);
            }
            // Highlights the page whose profile UUID equals the given profile's; a null profile or
            // no match leaves every page with its normal look.
            if (profile != null && ((Profile) this.profiles.get(i2)).getUuid().equals(profile.getUuid())) {
                profilePagerAdapter.getItemAt(i2).showSelected();
            }
        }
        ViewPager viewPager = this.pager;
        if (viewPager != null) {
            viewPager.setAdapter(profilePagerAdapter);
        }
    }

    @Override
    public final void setupToolbar() {
        // Requires the hosting activity to be a ToolbarActivity.
        ToolbarActivity toolbarActivity = (ToolbarActivity) getActivity();
        toolbarActivity.setToolbarButtons(true, false, false);
        toolbarActivity.setTitle2(R.string.profiles_title);
        toolbarActivity.setToolbarVisible(true);
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
    }
}
