/*
 * Setup screen that steps through sixteen pages in a ViewPager and reports choices to the host
 * through SetupCallbacks. onCreateView builds the page list, wires the pager, page-change listener
 * and save button, and highlights the first page; onResume starts background work on a new thread
 * each time the fragment resumes. Pages move the pager through showPage, and the close toolbar
 * action shows a confirmation dialog whose buttons ChoiceClickListener handles.
 */
package app.dallalin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.base.ToolbarActivity;

import com.evnovio.belraro.models.profile.ProfileRepository;
import com.romainpiel.shimmer.ShimmerTextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import pager.EarChartPageBase;
import pager.PageChangeListener;
import pager.PageAdapterListener;
import pager.PageTransformer;
import pager.ProfilePagerAdapter;
import pager.StepFragment;

import refs.IntHolder;

public class SetupFragment extends BaseFragment implements PageAdapterListener {
    public SetupCallbacks callbacks;
    public EditText input;
    public ViewPager pager;
    public boolean resumed = false;
    public boolean withoutHeadphones = false;
    public ShimmerTextView subTitleView;
    public ShimmerTextView titleView;

    @Override
    public final void setupToolbar() {
        ToolbarActivity activity = (ToolbarActivity) requireActivity();
        // All three toolbar buttons are hidden, leaving only the title.
        activity.setToolbarButtons(false, false, false);
        activity.setTitle2(2131952796);
        return;
    }

    public final ProfileRepository profile = ProfileRepository.instance;

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onRefresh() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(2131951690);
        builder.setMessage(2131951660);
        // Positive button (code 1) calls the host's onConfirm; negative (code 0) just cancels.
        builder.setPositiveButton(2131951649, new ChoiceClickListener(this, 1));
        builder.setNegativeButton(2131951645, new ChoiceClickListener(this, 0));
        builder.create().show();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host context does not implement SetupCallbacks;
        // ChoiceClickListener depends on this field being set.
        this.callbacks = (SetupCallbacks) context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131624041, viewGroup, false);
        this.titleView = (ShimmerTextView) inflate.findViewById(2131428442);
        this.subTitleView = (ShimmerTextView) inflate.findViewById(2131428426);
        this.input = (EditText) inflate.findViewById(2131427660);
        this.input.setHint(2131951895);
        this.input.setHintTextColor(requireContext().getResources().getColor(2131099930));
        ArrayList pages = new ArrayList();
        int i = 0;
        // Builds pages 0 to 15, each holding this fragment as owner and its position as index.
        while (i < 16) {
            int next = i + 1;
            EarChartPageBase page = new StepFragment();
            page.owner = this;
            page.index = i;
            page.type = 0;
            page.setup(i);
            pages.add(page);
            i = next;
        }
        this.pager = (ViewPager) inflate.findViewById(2131428586);
        this.pager.setPageTransformer(false, new PageTransformer());
        // Keeps six pages on each side of the current one alive, so up to thirteen of the sixteen
        // stay created at once.
        this.pager.setOffscreenPageLimit(6);
        this.pager.addOnPageChangeListener(new PageChangeListener(this, 1));
        this.pager.setAdapter(new ProfilePagerAdapter(getChildFragmentManager(), pages));
        ((StepFragment) pages.get(0)).showSelected();
        inflate.findViewById(2131427503).setOnClickListener(new ProfileSaveClickListener(this));
        return inflate;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both counters start at zero and are passed, with this fragment, to the work run on a new
        // thread; a fresh thread starts on every resume.
        IntHolder idx = new IntHolder();
        idx.value = 0;
        IntHolder stepCount = new IntHolder();
        stepCount.value = 0;
        new Thread(new android.support.v4.media.f_2(this, idx, stepCount, 22)).start();
    }

    @Override
    public final void showPage(int index) {
        // Skips setCurrentItem when the pager is already on that page, so a current index causes
        // no redundant page change.
        if (this.pager.getCurrentItem() != index) {
            this.pager.setCurrentItem(index);
        }
    }
}
