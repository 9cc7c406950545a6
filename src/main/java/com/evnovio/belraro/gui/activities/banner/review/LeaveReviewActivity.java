package com.evnovio.belraro.gui.activities.banner.review;

import android.os.Bundle;

import app.base.ToolbarActivity;
import belraro.settings.RatingActivityFragment;

import com.evnovio.belraro.R;

/** The review screen the home screens open while a review is wanted: the rating stars of RatingActivityFragment. */
public final class LeaveReviewActivity extends ToolbarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth);
        super.onCreate(savedInstanceState);
        replaceFragment(new RatingActivityFragment(), false);
    }
}
