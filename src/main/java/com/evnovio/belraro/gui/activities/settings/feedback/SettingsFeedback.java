/*
 * Shows the feedback fragment built from the int extra "rate" (0 when absent), and finishes when
 * the fragment reports the feedback sent, cancelled or skipped.
 */
package com.evnovio.belraro.gui.activities.settings.feedback;

import android.os.Bundle;

import com.evnovio.belraro.gui.extended.ExtendedActivity;
import com.evnovio.petralex.R;

public class SettingsFeedback extends ExtendedActivity implements FeedbackContract.FeedbackListener {

    /**
     * All three listener callbacks end the activity the same way; none sets a result.
     */
    @Override
    public final void onFeedbackSent() {
        finish();
    }

    @Override
    public final void onFeedbackCancelled() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_settings_feedback);
        super.onCreate(savedInstanceState);

        showFragment(
                FeedbackContract.newInstance(
                        getIntent().getIntExtra(
                                "rate", 0)),
                false);
    }

    @Override
    public final void onFeedbackSkipped() {
        finish();
    }
}
