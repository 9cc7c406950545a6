/*
 * Holds final references to seven views of one screen, so the fragment reaches each as a field.
 */
package app.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

/** The views of Home's profile pager (fragment_profiles) that ProfilePagerFragment binds. */
public final class ProfilePagerBinding {
    public final ConstraintLayout root;
    public final Button newTestButton;
    public final FrameLayout layoutReview;
    public final TextView profileStatus;
    public final TextView title;
    public final TextView hint;
    public final ViewPager pager;

    /**
     * Stores each argument as passed, matched by position with no lookup or null check; title and
     * hint share a type, so swapping them still compiles.
     */
    public ProfilePagerBinding(ConstraintLayout root, Button newTestButton, FrameLayout layoutReview, TextView profileStatus,
            TextView title, TextView hint, ViewPager pager) {
        this.root = root;
        this.newTestButton = newTestButton;
        this.layoutReview = layoutReview;
        this.profileStatus = profileStatus;
        this.title = title;
        this.hint = hint;
        this.pager = pager;
    }
}
