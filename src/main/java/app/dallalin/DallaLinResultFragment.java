/*
 * Shows the result of a hearing test for the profile held by SetupViewModel: one or two ear
 * graphs, a risk label and description for each tested ear, and the profile's name and picture.
 * onCreate must run before onCreateView, because it fetches the profile that every view built
 * there reads. A toast and an alert container appear when any shown ear is rated high risk. A back
 * press leads to finishTest, which reports the finish to two analytics services and returns to
 * MainActivity with a completion flag.
 */
package app.dallalin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;


import app.base.BaseFragment;
import app.base.ToolbarActivity;
import app.events.FragmentClickListener;
import app.icons.GraphView;
import app.icons.HearingRiskLevel;
import app.icons.IconResources;

import com.facebook.g0_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.profile.Profile;
import com.evnovio.belraro.models.profile.ProfileParams;
import com.yandex.metrica.YandexMetrica;

import za.s0_2;

public class DallaLinResultFragment extends BaseFragment {
    /**
     * This is assigned in onCreate and is null until then, so onCreateView depends on onCreate
     * having run.
     */
    public ProfileParams profile;
    /**
     * It is passed as the first argument of every addSeries call in this class.
     */
    public static final int DEFAULT_FLAG = 0;

    public DallaLinResultFragment() {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The object returned for SetupViewModel.class, looked up with the host activity, is cast,
        // and its profile is kept.
        SetupViewModel setupViewModel = (SetupViewModel) new g0_2(requireActivity())
                .p(SetupViewModel.class);
        profile = setupViewModel.profile;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // BOTH uses the two-graph layout; any other value falls through to the single-ear layout
        // and its switch.
        if (profile.testedEars == Profile.TestedEars.BOTH) {
            view = inflater.inflate(2131624040, container, false);

            double[] left = profile.left;
            double[] right = profile.right;
            TextView leftEarStatus = view.findViewById(R.id.left_ear_status_manual);
            TextView rightEarStatus = view.findViewById(R.id.right_ear_status_manual);
            TextView leftEarDescription = view.findViewById(R.id.left_ear_description_manual);
            TextView rightEarDescription = view.findViewById(R.id.right_ear_description_manual);
            FrameLayout alerterContainer = view.findViewById(R.id.alerter_container);
            // Each graph is built with the screen width and a height of 1.4 times that, truncated:
            // a 1080-pixel-wide screen gives 1080 by 1512.
            int width = requireActivity().getResources().getDisplayMetrics().widthPixels;
            int height = (int) (width * 1.4);

            GraphView leftEarChart = new GraphView(requireActivity(), width, height);
            GraphView rightEarChart = new GraphView(requireActivity(), width, height);
            // Both ears use the same color resource, each on its own chart.
            leftEarChart.addSeries(DEFAULT_FLAG, left, getResources().getColor(2131099929));
            rightEarChart.addSeries(DEFAULT_FLAG, right, getResources().getColor(2131099929));

            ImageView leftEarGraph = view.findViewById(R.id.left_ear_graph_manual);
            ImageView rightEarGraph = view.findViewById(R.id.right_ear_graph_manual);
            leftEarGraph.setImageBitmap(leftEarChart.renderBitmap());
            rightEarGraph.setImageBitmap(rightEarChart.renderBitmap());

            HearingRiskLevel leftLevel = new HearingRiskLevel(left);
            HearingRiskLevel rightLevel = new HearingRiskLevel(right);

            // One high-risk ear is enough to show the toast and the alert container; otherwise the
            // container keeps the visibility set by its layout.
            if (leftLevel.isHighRisk() || rightLevel.isHighRisk()) {
                Toast.makeText(requireActivity(), requireActivity().getResources().getString(2131952772), Toast.LENGTH_SHORT).show();
                alerterContainer.setVisibility(View.VISIBLE);
            }

            // Each ear gets its label and description from its own HearingRiskLevel.
            leftEarStatus.setText(leftLevel.getLevelLabel(requireContext()));
            rightEarStatus.setText(rightLevel.getLevelLabel(requireContext()));
            leftEarDescription.setText(leftLevel.getLevelDescription(requireContext()));
            rightEarDescription.setText(rightLevel.getLevelDescription(requireContext()));
        } else {
            view = inflater.inflate(2131624039, container, false);

            double[] left = profile.left;
            double[] right = profile.right;
            TextView earStatus = view.findViewById(R.id.ear_status);
            TextView earDescription = view.findViewById(R.id.ear_description);
            FrameLayout alerterContainer = view.findViewById(R.id.alerter_container);
            TextView earName = view.findViewById(R.id.ear_name);

            int width = requireActivity().getResources().getDisplayMetrics().widthPixels;
            int height = (int) (width * 1.4);
            GraphView earChart = new GraphView(requireActivity(), width, height);

            // The single graph gets a right margin of 70 scaled by the chart's density, truncated:
            // 140 pixels at density 2.0.
            earChart.rightMargin = (int) (70 * earChart.density);

            // Only the tested ear's array is drawn and rated, and the ear-name string differs
            // between the two cases.
            switch (profile.testedEars) {
                case ONLY_LEFT: {
                    earChart.addSeries(DEFAULT_FLAG, left, getResources().getColor(2131099929));
                    final HearingRiskLevel riskLevel = new HearingRiskLevel(left);

                    earStatus.setText(riskLevel.getLevelLabel(requireContext()));
                    earDescription.setText(riskLevel.getLevelDescription(requireContext()));
                    earName.setText(getResources().getString(2131952856));

                    if (riskLevel.isHighRisk()) {
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(2131952772), Toast.LENGTH_SHORT).show();
                        alerterContainer.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case ONLY_RIGHT: {
                    earChart.addSeries(DEFAULT_FLAG, right, getResources().getColor(2131099929));
                    final HearingRiskLevel riskLevel = new HearingRiskLevel(right);

                    earStatus.setText(riskLevel.getLevelLabel(requireContext()));
                    earDescription.setText(riskLevel.getLevelDescription(requireContext()));
                    earName.setText(getResources().getString(2131952859));

                    if (riskLevel.isHighRisk()) {
                        Toast.makeText(requireActivity(), requireActivity().getResources().getString(2131952772), Toast.LENGTH_SHORT).show();
                        alerterContainer.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                // BOTH cannot arrive here, because the outer branch handles it; the throw covers
                // that value in the switch.
                case BOTH:
                    throw new IllegalStateException("testedEar may be {ONLY_LEFT, ONLY_RIGHT} only");
            }
            // The graph is rendered after the switch, so it includes the series added in either
            // case.
            ImageView earGraph = view.findViewById(R.id.graph);
            earGraph.setImageBitmap(earChart.renderBitmap());
        }

        // Both layouts share these views: the profile name, its icon chosen by imageNumber, and
        // the next button.
        TextView childName = view.findViewById(R.id.child_name);
        ImageView childPhoto = view.findViewById(R.id.child_photo);
        childName.setText(profile.name);
        childPhoto.setImageDrawable(ResourcesCompat.getDrawable(getResources(), IconResources.INSTANCE.getIcon(profile.imageNumber, true), null));
        View nextButtonPair = view.findViewById(R.id.next_button_pair);
        nextButtonPair.setOnClickListener(new FragmentClickListener(this, 17));
        // Screens at most 1280 pixels tall get a single automatic scroll once the scroll view has
        // been laid out.
        boolean isSmallView = requireActivity().getResources().getDisplayMetrics().heightPixels <= 1280;

        if (isSmallView) {
            ScrollView shPrintScroll = view.findViewById(R.id.sh_print_scroll);
            shPrintScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollOnLayout(shPrintScroll));
        }
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * A back press always runs finishTest and then returns true.
     */
    @Override
    public final boolean consumesBackPress() {
        finishTest();

        return true;
    }

    @Override
    public final void onConfirm() {

    }

    @Override
    public final void setupToolbar() {
        // Hides all three toolbar buttons and sets the result title by resource id.
        ToolbarActivity toolbarActivity = (ToolbarActivity) requireActivity();
        toolbarActivity.setToolbarButtons(false, false, false);
        toolbarActivity.setTitle2(2131952786);
    }

    /**
     * Reports HEARING_TEST_FINISH to both analytics services. It then opens MainActivity with
     * ht_completed_extra set to true and finishes the host activity.
     */
    public final void finishTest() {
        YandexMetrica.reportEvent("HEARING_TEST_FINISH");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ExtApplication.getAppContext());
        s0_2.n(firebaseAnalytics, "getInstance(ExtApplication.getContext())");
        firebaseAnalytics.a(null, "HEARING_TEST_FINISH");
        Intent intent = new Intent(requireActivity(), MainActivity.class);
        intent.putExtra("ht_completed_extra", true);
        startActivity(intent);
        requireActivity().finish();
    }
}
