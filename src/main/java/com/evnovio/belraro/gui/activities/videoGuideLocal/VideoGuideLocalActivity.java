/*
 * Shows a four-page guide in a ViewPager fed by FragmentTabAdapter, with four dot images as page
 * indicators. GuideStepObserver moves the pager when the view model's stateEvents emit. The view
 * model's handler runs its autoAdvanceTask after an 8-second delay, and the finish text gets its
 * own click listener.
 */
package com.evnovio.belraro.gui.activities.videoGuideLocal;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapters.FragmentTabAdapter;
import app.base.BaseActivity;

import com.facebook.g0_2;
import com.google.android.material.datepicker.l_2;
import com.evnovio.belraro.R;

import app.pager.PageChangeListener;

import app.video.guide.GuideStepObserver;
import app.video.guide.VideoGuideViewModel;

public final class VideoGuideLocalActivity extends BaseActivity {

    /**
     * Starting page index handed to GuideStepObserver.
     */
    public static final int START_PAGE = 0;

    /**
     * Indicator images for the four pages, in page order. Here only the first one receives the
     * gray drawable.
     */
    public ImageView[] dots;
    /**
     * Holds the stateEvents stream, the handler and the delayed task that this activity schedules.
     */
    public VideoGuideViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_guide_local);
        viewModel = (VideoGuideViewModel) new g0_2(this).p(VideoGuideViewModel.class);

        dots = new ImageView[]{findViewById(R.id.iv_1), findViewById(R.id.iv_2),
                findViewById(R.id.iv_3), findViewById(R.id.iv_4)};
        dots[0].setImageDrawable(getDrawable(R.drawable.text_gray_svg));

        FragmentTabAdapter adapter = new FragmentTabAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this, 8));

        // GuideStepObserver is bound to this activity's lifecycle, so it stops receiving
        // stateEvents once the activity is destroyed.
        viewModel.stateEvents.observe(this, new GuideStepObserver(START_PAGE, viewPager, this));
        // Restart the delayed page callback
        Handler handler = viewModel.handler;
        Runnable pageRunnable = viewModel.autoAdvanceTask;
        // The handler and the task belong to the view model, so a copy posted by an earlier
        // onCreate may still be queued. Removing it first leaves only the one posted by this call.
        handler.removeCallbacks(pageRunnable);
        // 8000 ms is an eight-second wait before the task runs.
        handler.postDelayed(pageRunnable, 8000L);
        ((TextView)findViewById(R.id.finish)).setOnClickListener(new l_2(this, 20));
    }
}
