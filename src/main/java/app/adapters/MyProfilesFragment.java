package app.adapters;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.gui.activities.settings.my_profiles.MyProfilesActivity;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileRepository;
import com.evnovio.belraro.ndk.MediaManager;
import com.yandex.metrica.YandexMetrica;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.ToolbarActivity;
import ce.BelraroEffect;
import app.observers.DeleteProfileListener;
import app.observers.ProfilesObserver;
import f.DialogBuilder;
import f3.StringBuilderHelper;
import app.billing.SubscriptionManager;
import app.icons.GraphView;
import app.icons.HearingRiskLevel;
import app.subscription2.DismissListener;
import w2.PageChangeListener;
import yd.EarChartFragment;
import yd.PageAdapterListener;
import yd.PageTransformer;
import yd.ProfilePagerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class MyProfilesFragment extends BaseFragment implements PageAdapterListener {
    public ProfilesHost host;

    public ArrayList profiles;
    public ProfilePagerAdapter adapter;
    public final SubscriptionManager subscriptionManager;

    public ScrollView scrollView = null;
    public ViewPager pager;

    public TextView leftEarLabel;
    public TextView rightEarLabel;
    public TextView nameText;
    public GraphView leftChartView;
    public GraphView rightChartView;
    public ImageView leftChart;
    public ImageView rightChart;
    public TextView leftTopLabel;
    public TextView rightTopLabel;
    public TextView leftBottomLabel;
    public TextView rightBottomLabel;
    public FrameLayout warningContainer;

    public static final int DEFAULT_ITEM = 0;
    public int pendingPage = MyProfilesFragment.DEFAULT_ITEM;

    public MyProfilesFragment() {
        subscriptionManager = ExtApplication.instance.appComponent;
    }

    @Override
    public void L(Context context) {
        super.L(context);
        this.host = (ProfilesHost) context;
    }

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        ProfileRepository.instance.observeProfiles(this, new ProfilesObserver(this, 12));
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(2131624061, container, false);

        leftTopLabel = (TextView) fragmentView.findViewById(2131427749);
        rightTopLabel = (TextView) fragmentView.findViewById(2131427751);
        leftBottomLabel = (TextView) fragmentView.findViewById(2131427752);
        rightBottomLabel = (TextView) fragmentView.findViewById(2131427754);
        warningContainer = (FrameLayout) fragmentView.findViewById(2131428310);
        scrollView = (ScrollView) fragmentView.findViewById(2131428094);
        leftChart = (ImageView) fragmentView.findViewById(2131427720);
        rightChart = (ImageView) fragmentView.findViewById(2131427722);
        leftEarLabel = (TextView) fragmentView.findViewById(2131428453);
        rightEarLabel = (TextView) fragmentView.findViewById(2131428507);
        nameText = (TextView) fragmentView.findViewById(2131428530);

        DisplayMetrics dm = t().getResources().getDisplayMetrics();
        int bitmapWidth = dm.widthPixels;
        int bitmapHeight = (int) (dm.widthPixels * 1.4);
        leftChartView = new GraphView(t(), bitmapWidth, bitmapHeight);
        rightChartView = new GraphView(t(), bitmapWidth, bitmapHeight);

        ConstraintLayout leftCt = fragmentView.findViewById(2131427465);
        leftCt.setVisibility(View.VISIBLE);
        leftCt.setOnClickListener(new ProfileEditClickListener(this, 0));

        ConstraintLayout rightCt = fragmentView.findViewById(2131427466);
        rightCt.setVisibility(View.VISIBLE);
        rightCt.setOnClickListener(new ProfileEditClickListener(this, 1));

        pager = fragmentView.findViewById(2131428586);
        pager.x(new PageTransformer());
        pager.setOffscreenPageLimit(6);
        pager.b(new PageChangeListener(this, 5));

        if (adapter != null) {
            pager.setAdapter(adapter);
            pager.setCurrentItem(pendingPage);
            if (pendingPage == DEFAULT_ITEM) {
                showProfile(pendingPage);
            }
        }

        return fragmentView;
    }

    @Override
    public void selectPage(int index) {
        if (pager.getCurrentItem() != index)
            pager.setCurrentItem(index);
    }

    @Override
    public void onConfigureToolbar() {
        ToolbarActivity activity = (ToolbarActivity) t();

        activity.setToolbarButtons(true, true, true);
        activity.setToolbarTitle(2131952794);
        activity.okButton.setImageResource(2131231505);
    }

    @Override
    public void onConfirm() {
        ProfileEditViewModel model = (ProfileEditViewModel) StringBuilderHelper.getViewModel(c0(), ProfileEditViewModel.class);
        Profile profile = (Profile) profiles.get(pager.getCurrentItem());
        model.profile = profile != null ? profile.clone() : null;

        YandexMetrica.reportEvent("MY_PROFILE_RENAME");


        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
        mFirebaseAnalytics.a(null, "MY_PROFILE_RENAME");

        BaseActivity hostActivity = (MyProfilesActivity) host;
        hostActivity.showFragment(new RenameProfileFragment(), true);
    }

    @Override
    public void onRefresh() {
        ((MyProfilesActivity)host).finish();
    }

    @Override
    public void onReset() {
        YandexMetrica.reportEvent("MY_PROFILE_DELETE");

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
        mFirebaseAnalytics.a(null, "MY_PROFILE_DELETE");

        BelraroEffect belraro = MediaManager.INSTANCE.getBelraroEffect();

        DialogBuilder tuner = new DialogBuilder(this.t());
        tuner.setTitle(2131951690);
        tuner.setMessage(2131951666);
        tuner.setPositiveButton(2131951649, new DeleteProfileListener(1, this, belraro));
        tuner.setNegativeButton(2131951645, new DismissListener(12));
        tuner.create().show();
    }

    public void showProfile(int position) {
        for (int i = 0; i < pager.getAdapter().c(); i++) {
            EarChartFragment fragment = (EarChartFragment) adapter.m(i);
            fragment.currentDrawable = fragment.normalDrawable;
            if (fragment.iconView != null) {
                fragment.iconView.setImageDrawable(fragment.currentDrawable);
            }
        }

        ((EarChartFragment) adapter.m(position)).showSelected();
        scrollView.scrollTo(0, 0);

        int index = pager.getCurrentItem();
        Profile profile = (Profile) profiles.get(index);

        double[] left = profile.getLeft();
        double[] right = profile.getRight();

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((long) profile.getDateCreate() * 1000);

        nameText.setText(profile.getName() + " ( " + sdf.format(calendar.getTime()) + " )");

        leftChartView.removeSeries(0);
        rightChartView.removeSeries(0);
        leftChartView.removeSeries(1);
        rightChartView.removeSeries(1);

        HearingRiskLevel leftRisk;
        HearingRiskLevel rightRisk;

        switch (profile.getTestEar()) {
            case BOTH:
                leftChartView.addSeries(0, left, y().getColor(2131099929));
                rightChartView.addSeries(0, right, y().getColor(2131099929));

                leftChartView.addSeries(1, profile.getLeftBelraro(), y().getColor(2131099903));
                rightChartView.addSeries(1, profile.getRightBelraro(), y().getColor(2131099903));

                leftChart.setImageBitmap(leftChartView.renderBitmap());
                rightChart.setImageBitmap(rightChartView.renderBitmap());

                leftRisk = new HearingRiskLevel(left);
                rightRisk = new HearingRiskLevel(right);

                if (leftRisk.isHighRisk() || rightRisk.isHighRisk()) {
                    warningContainer.setVisibility(View.VISIBLE);
                } else {
                    warningContainer.setVisibility(View.GONE);
                }

                leftTopLabel.setText(leftRisk.getLevelLabel(this.d0()));
                rightTopLabel.setText(rightRisk.getLevelLabel(this.d0()));
                leftBottomLabel.setText(leftRisk.getLevelDescription(this.d0()));
                rightBottomLabel.setText(rightRisk.getLevelDescription(this.d0()));

                leftTopLabel.setVisibility(View.VISIBLE);
                leftBottomLabel.setVisibility(View.VISIBLE);
                rightTopLabel.setVisibility(View.VISIBLE);
                rightBottomLabel.setVisibility(View.VISIBLE);

                leftEarLabel.setText(y().getString(2131952856));
                rightEarLabel.setText(y().getString(2131952859));

                rightChart.setVisibility(View.VISIBLE);
                rightEarLabel.setVisibility(View.VISIBLE);
                break;
            case ONLY_LEFT:
                leftChartView.addSeries(0, left, y().getColor(2131099929));
                leftChartView.addSeries(1, profile.getLeftBelraro(), y().getColor(2131099903));

                leftChart.setImageBitmap(leftChartView.renderBitmap());
                leftEarLabel.setText(y().getString(2131952856));
                rightEarLabel.setVisibility(View.GONE);
                rightChart.setVisibility(View.GONE);

                leftRisk = new HearingRiskLevel(left);
                if (leftRisk.isHighRisk()) {
                    warningContainer.setVisibility(View.VISIBLE);
                } else {
                    warningContainer.setVisibility(View.GONE);
                }

                leftTopLabel.setText(leftRisk.getLevelLabel(this.d0()));
                leftBottomLabel.setText(leftRisk.getLevelDescription(this.d0()));

                leftTopLabel.setVisibility(View.VISIBLE);
                rightTopLabel.setVisibility(View.GONE);
                leftBottomLabel.setVisibility(View.VISIBLE);
                rightBottomLabel.setVisibility(View.GONE);
                break;
            case ONLY_RIGHT:
                // A right-only profile is drawn in the first chart slot
                leftChartView.addSeries(0, right, y().getColor(2131099929));
                leftChartView.addSeries(1, profile.getRightBelraro(), y().getColor(2131099903));

                leftChart.setImageBitmap(leftChartView.renderBitmap());
                leftEarLabel.setText(y().getString(2131952859));
                rightEarLabel.setVisibility(View.GONE);
                rightChart.setVisibility(View.GONE);

                rightRisk = new HearingRiskLevel(right);
                if (rightRisk.isHighRisk()) {
                    warningContainer.setVisibility(View.VISIBLE);
                } else {
                    warningContainer.setVisibility(View.GONE);
                }

                leftTopLabel.setText(rightRisk.getLevelLabel(this.d0()));
                leftBottomLabel.setText(rightRisk.getLevelDescription(this.d0()));

                leftTopLabel.setVisibility(View.VISIBLE);
                rightTopLabel.setVisibility(View.GONE);
                leftBottomLabel.setVisibility(View.VISIBLE);
                rightBottomLabel.setVisibility(View.GONE);
                break;
        }
    }
}
