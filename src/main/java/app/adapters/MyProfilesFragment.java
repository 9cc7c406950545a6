/*
 * Shows a pager of saved hearing profiles and, for the selected one, draws each tested ear's
 * measured curve and Belraro curve as bitmaps, with risk labels and a warning banner. The fragment
 * registers with ProfileRepository in onCreate. The public fields profiles, adapter and
 * pendingPage are not assigned in this class beyond their initial values. onCreateView builds the
 * views and attaches the adapter if one exists, and showProfile renders the list entry at the
 * pager's current item. The toolbar confirm action and the chart taps clone that same entry into a
 * ProfileEditViewModel before opening an editor, and reset asks before deleting.
 */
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
import engine.DectoneEffect;
import app.observers.DeleteProfileListener;
import app.observers.ObserverDispatcher;
import androidx.appcompat.app.AlertDialog;
import helpers.SharedViewModels;
import app.billing.SubscriptionManager;
import app.icons.GraphView;
import app.icons.HearingRiskLevel;
import app.subscription2.DismissListener;
import pager.EarChartPageBase;
import pager.PageAdapterListener;
import pager.PageChangeListener;
import pager.PageTransformer;
import pager.ProfilePagerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class MyProfilesFragment extends BaseFragment implements PageAdapterListener {
    /**
     * Set in onAttach and later cast to MyProfilesActivity in onConfirm, onRefresh and
     * ProfileEditClickListener, so the hosting activity must be that class as well as implement
     * this interface.
     */
    public ProfilesHost host;

    /**
     * Raw list read as Profile and indexed by the pager's current item, so its order must match
     * the adapter's pages and it must hold an entry at every page index.
     */
    public ArrayList profiles;
    /**
     * Null until assigned from outside; onCreateView attaches it to the pager only when it is
     * non-null.
     */
    public ProfilePagerAdapter adapter;
    /**
     * Taken from the application component at construction; its checkAccess call gates both chart
     * edit actions.
     */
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
    /**
     * Page selected when the view is created; only the default page also gets an explicit
     * showProfile call in onCreateView.
     */
    public int pendingPage = MyProfilesFragment.DEFAULT_ITEM;

    public MyProfilesFragment() {
        // Reads the application singleton, so the application must be initialised before this
        // fragment is constructed.
        subscriptionManager = ExtApplication.instance.appComponent;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that does not implement ProfilesHost makes this cast throw
        // ClassCastException during attach.
        this.host = (ProfilesHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per fragment instance, with the fragment itself passed as the owner of
        // the observation.
        ProfileRepository.instance.observeProfiles(this, new ObserverDispatcher(this, 12));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // manager adds the view.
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

        DisplayMetrics dm = requireActivity().getResources().getDisplayMetrics();
        int bitmapWidth = dm.widthPixels;
        // Both chart bitmaps are screen width by 1.4 times that width; a 1080 px wide screen gives
        // 1080 x 1512, truncated to int.
        int bitmapHeight = (int) (dm.widthPixels * 1.4);
        leftChartView = new GraphView(requireActivity(), bitmapWidth, bitmapHeight);
        rightChartView = new GraphView(requireActivity(), bitmapWidth, bitmapHeight);

        ConstraintLayout leftCt = fragmentView.findViewById(2131427465);
        leftCt.setVisibility(View.VISIBLE);
        // Action 0 routes this tap to the low-limits editor branch of ProfileEditClickListener.
        leftCt.setOnClickListener(new ProfileEditClickListener(this, 0));

        ConstraintLayout rightCt = fragmentView.findViewById(2131427466);
        rightCt.setVisibility(View.VISIBLE);
        // Action 1 routes this tap to the other branch, which opens BelraroActivity.
        rightCt.setOnClickListener(new ProfileEditClickListener(this, 1));

        pager = fragmentView.findViewById(2131428586);
        pager.setPageTransformer(false, new PageTransformer());
        // Keeps up to six pages on each side of the current one alive instead of recreating them
        // on swipe.
        pager.setOffscreenPageLimit(6);
        pager.addOnPageChangeListener(new PageChangeListener(this, 5));

        // Without an adapter, the pager is left empty and no profile is rendered here.
        if (adapter != null) {
            pager.setAdapter(adapter);
            pager.setCurrentItem(pendingPage);
            // A freshly attached pager already sits on item 0, so selecting it produces no page
            // change, and the first profile has to be drawn directly.
            if (pendingPage == DEFAULT_ITEM) {
                showProfile(pendingPage);
            }
        }

        return fragmentView;
    }

    @Override
    public void showPage(int index) {
        // Skips the call when that page is already showing, which avoids a redundant selection.
        if (pager.getCurrentItem() != index)
            pager.setCurrentItem(index);
    }

    @Override
    public void setupToolbar() {
        // The host must be a ToolbarActivity, or this cast throws.
        ToolbarActivity activity = (ToolbarActivity) requireActivity();

        activity.setToolbarButtons(true, true, true);
        activity.setTitle2(2131952794);
        activity.okButton.setImageResource(2131231505);
    }

    @Override
    public void onConfirm() {
        // A clone is stored in the activity-level model, not the listed object, and a null entry
        // stays null.
        ProfileEditViewModel model = (ProfileEditViewModel) SharedViewModels.getViewModel(requireActivity(), ProfileEditViewModel.class);
        // Uses the pager's current item, so the rename targets whichever profile is on screen.
        Profile profile = (Profile) profiles.get(pager.getCurrentItem());
        model.profile = profile != null ? profile.clone() : null;

        YandexMetrica.reportEvent("MY_PROFILE_RENAME");


        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
        mFirebaseAnalytics.a(null, "MY_PROFILE_RENAME");

        BaseActivity hostActivity = (MyProfilesActivity) host;
        hostActivity.replaceFragment(new EditProfileFragment(), true);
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

        // Fetched before the dialog opens and handed to DeleteProfileListener along with this
        // fragment; nothing is deleted unless the positive button is pressed.
        DectoneEffect belraro = MediaManager.INSTANCE.getBelraroEffect();

        AlertDialog.Builder tuner = new AlertDialog.Builder(requireActivity());
        tuner.setTitle(2131951690);
        tuner.setMessage(2131951666);
        tuner.setPositiveButton(2131951649, new DeleteProfileListener(1, this, belraro));
        // The negative button only goes to DismissListener; the profile list is not touched.
        tuner.setNegativeButton(2131951645, new DismissListener(12));
        tuner.create().show();
    }

    /**
     * The position argument only picks which page is highlighted; the profile drawn below is read
     * at pager.getCurrentItem(). The pager must already have the adapter set in onCreateView.
     */
    public void showProfile(int position) {
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            EarChartPageBase fragment = adapter.getItemAt(i);
            // Every page is first reset to its normal drawable so that only one highlighted page
            // remains. The icon view is updated only on pages that currently have one.
            fragment.currentDrawable = fragment.normalDrawable;
            if (fragment.iconView != null) {
                fragment.iconView.setImageDrawable(fragment.currentDrawable);
            }
        }

        adapter.getItemAt(position).showSelected();
        // Returns to the top so that the name and charts of the newly selected profile are in
        // view.
        scrollView.scrollTo(0, 0);

        int index = pager.getCurrentItem();
        Profile profile = (Profile) profiles.get(index);

        double[] left = profile.getLeft();
        double[] right = profile.getRight();

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // The creation time is in seconds, and the cast to long comes before the multiplication by
        // 1000; 1,700,000,000 seconds becomes 1,700,000,000,000 ms, which would overflow int.
        calendar.setTimeInMillis((long) profile.getDateCreate() * 1000);

        // Shows the name followed by the creation day, with a full month name in the default
        // locale, inside spaced parentheses.
        nameText.setText(profile.getName() + " ( " + sdf.format(calendar.getTime()) + " )");

        // Series 0 and 1 are cleared on both charts so a previously shown profile's curves cannot
        // remain, including on the right chart when the new profile is single-ear.
        leftChartView.removeSeries(0);
        rightChartView.removeSeries(0);
        leftChartView.removeSeries(1);
        rightChartView.removeSeries(1);

        HearingRiskLevel leftRisk;
        HearingRiskLevel rightRisk;

        // Each branch sets the visibility of the right-side views itself, because a single-ear
        // branch hides views that the BOTH branch must show again.
        switch (profile.getTestEar()) {
            case BOTH:
                // Series 0 is the measured ear curve and series 1 is the Belraro curve; each uses
                // the same colour on both charts.
                leftChartView.addSeries(0, left, getResources().getColor(2131099929));
                rightChartView.addSeries(0, right, getResources().getColor(2131099929));

                leftChartView.addSeries(1, profile.getLeftBelraro(), getResources().getColor(2131099903));
                rightChartView.addSeries(1, profile.getRightBelraro(), getResources().getColor(2131099903));

                leftChart.setImageBitmap(leftChartView.renderBitmap());
                rightChart.setImageBitmap(rightChartView.renderBitmap());

                leftRisk = new HearingRiskLevel(left);
                rightRisk = new HearingRiskLevel(right);

                // One high-risk ear is enough to show the warning for a two-ear profile.
                if (leftRisk.isHighRisk() || rightRisk.isHighRisk()) {
                    warningContainer.setVisibility(View.VISIBLE);
                } else {
                    warningContainer.setVisibility(View.GONE);
                }

                leftTopLabel.setText(leftRisk.getLevelLabel(this.requireContext()));
                rightTopLabel.setText(rightRisk.getLevelLabel(this.requireContext()));
                leftBottomLabel.setText(leftRisk.getLevelDescription(this.requireContext()));
                rightBottomLabel.setText(rightRisk.getLevelDescription(this.requireContext()));

                leftTopLabel.setVisibility(View.VISIBLE);
                leftBottomLabel.setVisibility(View.VISIBLE);
                rightTopLabel.setVisibility(View.VISIBLE);
                rightBottomLabel.setVisibility(View.VISIBLE);

                leftEarLabel.setText(getResources().getString(2131952856));
                rightEarLabel.setText(getResources().getString(2131952859));

                // Restores the right chart and its label, which the single-ear branches set to
                // GONE; the right risk labels are restored just above.
                rightChart.setVisibility(View.VISIBLE);
                rightEarLabel.setVisibility(View.VISIBLE);
                break;
            case ONLY_LEFT:
                leftChartView.addSeries(0, left, getResources().getColor(2131099929));
                leftChartView.addSeries(1, profile.getLeftBelraro(), getResources().getColor(2131099903));

                leftChart.setImageBitmap(leftChartView.renderBitmap());
                leftEarLabel.setText(getResources().getString(2131952856));
                // The right column is hidden rather than cleared, so its old bitmap is kept but
                // not shown.
                rightEarLabel.setVisibility(View.GONE);
                rightChart.setVisibility(View.GONE);

                leftRisk = new HearingRiskLevel(left);
                if (leftRisk.isHighRisk()) {
                    warningContainer.setVisibility(View.VISIBLE);
                } else {
                    warningContainer.setVisibility(View.GONE);
                }

                leftTopLabel.setText(leftRisk.getLevelLabel(this.requireContext()));
                leftBottomLabel.setText(leftRisk.getLevelDescription(this.requireContext()));

                leftTopLabel.setVisibility(View.VISIBLE);
                rightTopLabel.setVisibility(View.GONE);
                leftBottomLabel.setVisibility(View.VISIBLE);
                rightBottomLabel.setVisibility(View.GONE);
                break;
            case ONLY_RIGHT:
                // A right-only profile is drawn in the first chart slot
                leftChartView.addSeries(0, right, getResources().getColor(2131099929));
                leftChartView.addSeries(1, profile.getRightBelraro(), getResources().getColor(2131099903));

                leftChart.setImageBitmap(leftChartView.renderBitmap());
                // The first chart slot carries the right-ear label string, the same one the BOTH
                // branch puts on the right column.
                leftEarLabel.setText(getResources().getString(2131952859));
                rightEarLabel.setVisibility(View.GONE);
                rightChart.setVisibility(View.GONE);

                // Risk, warning and labels here come from the right ear's data alone.
                rightRisk = new HearingRiskLevel(right);
                if (rightRisk.isHighRisk()) {
                    warningContainer.setVisibility(View.VISIBLE);
                } else {
                    warningContainer.setVisibility(View.GONE);
                }

                leftTopLabel.setText(rightRisk.getLevelLabel(this.requireContext()));
                leftBottomLabel.setText(rightRisk.getLevelDescription(this.requireContext()));

                leftTopLabel.setVisibility(View.VISIBLE);
                rightTopLabel.setVisibility(View.GONE);
                leftBottomLabel.setVisibility(View.VISIBLE);
                rightBottomLabel.setVisibility(View.GONE);
                break;
        }
    }
}
