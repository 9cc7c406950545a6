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

import androidx.fragment.app.c0_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.recorder.RecorderActivity;
import com.evnovio.belraro.gui.customView.NSeekBar;
import com.evnovio.belraro.gui.customView.PlayerVisualizer;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.MicRecord;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileRepository;

import app.analytics.AnalyticsTracker;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.ToolbarActivity;
import app.billing.SubscriptionManager;
import app.device.DeviceState;
import app.lists.ListItemClickListener;
import app.pager.EarChartFragment;
import app.pager.EarChartPageBase;
import app.pager.PageAdapterListener;
import pager.PageTransformer;
import app.pager.ProfilePagerAdapter;
import app.playback.RecorderPlayback;
import app.records.RecordsAdapter;
import app.seekbar.SeekBarChangeListener;
import app.settings.AppSettings;
import app.util.Utils;
import za.s0_2;

import java.util.ArrayList;
import java.util.List;

public class ProfilesFragment extends BaseFragment implements PageAdapterListener {
    public static final int DEFAULT_CODE;
    public BottomSheetBehavior bottomSheet;
    public RecorderHost host;
    public ArrayList profiles;
    public ViewPager pager;
    public PlayerVisualizer visualizer;
    public Button playButton;
    public ListView profileList;
    public RecordsAdapter recordsAdapter;
    public List records = new ArrayList();
    public View detailPanel;
    public View bottomPanel;
    public RecorderViewModel viewModel;
    public final SubscriptionManager subscriptions = ExtApplication.appComponent.subscriptionManager;
    public int selectedIndex = -1;
    public boolean playing = false;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final void onHomePressed() {
        BaseActivity activity = (RecorderActivity) this.host;
        activity.showFragment(new RecorderFragment(), false);
    }

    @Override
    public final void L(Context context) {
        super.L(context);
        this.host = (RecorderHost) context;
    }

    @Override
    public final void M(Bundle bundle) {
        super.M(bundle);
        AnalyticsTracker.instance.track();
    }

    @Override
    public final View N(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_autolines_recorder, viewGroup, false);
        BottomSheetBehavior behavior = BottomSheetBehavior.C(inflate.findViewById(R.id.backgroundSheet));
        this.bottomSheet = behavior;
        behavior.K((int) y().getDimension(R.dimen.default_sheet_height));

        BottomSheetBehavior bottomSheetBehavior = this.bottomSheet;
        SheetStateFabListener slide_bottom_sheet = new SheetStateFabListener(inflate.findViewById(R.id.fabShowSheet), 0);
        bottomSheetBehavior.getClass();

        // Replaces every registered sheet callback with the FAB icon listener
        Log.w("BottomSheetBehavior", "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");
        ArrayList arrayList = bottomSheetBehavior.o0;
        arrayList.clear();
        arrayList.add(slide_bottom_sheet);
        inflate.findViewById(R.id.fabShowSheet).setOnClickListener(new RecorderActionClickListener(this, 0));
        this.pager = inflate.findViewById(R.id.pager);
        View findViewById = inflate.findViewById(R.id.topPanel);
        this.detailPanel = findViewById;
        findViewById.setVisibility(4);
        NSeekBar nseekBar = inflate.findViewById(R.id.seekBar);
        nseekBar.setProgress(AppSettings.playerVolume.get());
        nseekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 7));
        this.visualizer = inflate.findViewById(R.id.visualizer);
        this.visualizer.setProgressListener(new RecorderCallbacks(this));
        this.playButton = inflate.findViewById(R.id.playButton);
        this.playButton.setOnClickListener(new RecorderActionClickListener(this, 1));
        inflate.findViewById(R.id.shareButton).setOnClickListener(new RecorderActionClickListener(this, 2));
        inflate.findViewById(R.id.deleteButton).setOnClickListener(new RecorderActionClickListener(this, 3));
        this.bottomPanel = inflate.findViewById(R.id.bottomPanel);
        this.bottomPanel.setVisibility(4);
        this.profileList = inflate.findViewById(R.id.profileList);
        setRecords(this.records);
        return inflate;
    }

    @Override
    public final void P() {
        RecorderViewModel recorderViewModel = this.viewModel;
        ((RecorderPlayback) recorderViewModel.player).engine.stop();
        ((RecorderPlayback) recorderViewModel.player).setProfile(null);
        F = true;
    }

    @Override
    public final void Y(View view, Bundle bundle) {
        s0_2.o(view, "view");
        setupToolbar();
        this.viewModel = (RecorderViewModel) Utils.obtainViewModel(c0(), RecorderViewModel.class);
        DeviceState.deviceType.observe(this, new RecorderStateObserver(this, 0));
        ProfileRepository.INSTANCE.observeProfiles(this, new RecorderStateObserver(this, 1));
        this.viewModel.recordsLive.e(D(), new RecorderStateObserver(this, 2));
        this.viewModel.progressLive.e(D(), new RecorderStateObserver(this, 3));
        this.viewModel.statusLive.e(D(), new RecorderStateObserver(this, 4));
        refreshPlayback();
    }

    @Override
    public final void onProfileSelected(int i) {
        c0_2 activity = c0();
        this.subscriptions.getClass();
        if (SubscriptionManager.checkAccess(activity)) {
            ProfilePagerAdapter profilePagerAdapter = (ProfilePagerAdapter) this.pager.getAdapter();
            for (int i2 = 0; i2 < this.pager.getAdapter().c(); i2++) {
                EarChartPageBase page = profilePagerAdapter.getPage(i2);
                Drawable drawable = page.defaultIcon;
                page.currentIcon = drawable;
                ImageView imageView = page.iconView;
                if (imageView != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
            if (this.selectedIndex != i) {
                profilePagerAdapter.getPage(i).select();
                RecorderViewModel recorderViewModel = this.viewModel;
                Profile profile = (Profile) this.profiles.get(i);
                ((RecorderPlayback) recorderViewModel.player).setProfile(profile);
                this.selectedIndex = i;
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
    public final boolean onBackPressed() {
        BaseActivity activity = (RecorderActivity) this.host;
        activity.showFragment(new RecorderFragment(), false);
        return true;
    }

    public final void refreshPlayback() {
        this.playButton.setBackgroundResource(R.drawable.ic_play_circle_36_px);
        MicRecord micRecord = ((RecorderPlayback) this.viewModel.player).record;
        if (micRecord != null) {
            this.visualizer.setData(micRecord);
            this.recordsAdapter.selectedUid = micRecord.getUID();
            this.recordsAdapter.notifyDataSetChanged();
        }
    }

    public final void setRecords(List list) {
        this.records = list;
        RecordsAdapter recordsAdapter = new RecordsAdapter(v(), list);
        this.recordsAdapter = recordsAdapter;
        this.profileList.setAdapter(recordsAdapter);
        this.profileList.setOnItemClickListener(new ListItemClickListener(this, 1));
        this.recordsAdapter.notifyDataSetChanged();
    }

    public final void setupPager(Profile profile) {
        this.pager.setPageTransformer(false, new PageTransformer());
        this.pager.setOffscreenPageLimit(6);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.profiles.size(); i++) {
            arrayList.add(EarChartFragment.newInstance(i, 0, (Profile) this.profiles.get(i), this));
        }
        ProfilePagerAdapter profilePagerAdapter = new ProfilePagerAdapter(u(), arrayList);
        for (int i2 = 0; i2 < profilePagerAdapter.c(); i2++) {
            EarChartFragment m = (EarChartFragment) profilePagerAdapter.getPage(i2);
            Drawable drawable = m.defaultIcon;
            m.currentIcon = drawable;
            ImageView imageView = m.iconView;
            if (imageView != null) {
                imageView.setImageDrawable(drawable);
            }
            if (profile != null && ((Profile) this.profiles.get(i2)).getUuid().equals(profile.getUuid())) {
                ((EarChartFragment) profilePagerAdapter.getPage(i2)).select();
            }
        }
        ViewPager viewPager = this.pager;
        if (viewPager != null) {
            viewPager.setAdapter(profilePagerAdapter);
        }
    }

    @Override
    public final void setupToolbar() {
        ToolbarActivity toolbarActivity = (ToolbarActivity) t();
        toolbarActivity.setToolbarButtons(true, false, false);
        toolbarActivity.setTitle2(R.string.profiles_title);
        toolbarActivity.setToolbarVisible(true);
        c0().getWindow().setStatusBarColor(y().getColor(R.color.colorPrimaryDark));
    }
}
