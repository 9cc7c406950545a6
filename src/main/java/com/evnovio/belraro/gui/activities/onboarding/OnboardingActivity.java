/*
 * Builds the onboarding screen by hand. It inflates a layout, looks up six child views by numeric
 * id and passes them with the root to an n_2 stored in binding. Once that succeeds, the root
 * becomes the content view and the status bar takes primary3. A PromoPagerAdapter fills the
 * ViewPager2, and a button and three labels each get an OnboardingClickListener. If any lookup
 * fails, onCreate ends with a NullPointerException that names the missing resource, so a
 * half-built screen is never shown.
 */
package com.evnovio.belraro.gui.activities.onboarding;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.media.n_2;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.c0_2;
import androidx.fragment.app.k0_2;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evnovio.belraro.R;

import androidx.core.content.res.ResourcesCompat;

import i0.o_2;

import onboarding.OnboardingClickListener;
import onboarding.PromoPagerAdapter;


import za.s0_2;

public final class OnboardingActivity extends c0_2
{
    public static final int initialPage = 0;

    /**
     * Stays null until onCreate assigns it, which happens only after all six lookups succeed. All
     * pager and listener setup below reads the views through this field.
     */
    public n_2 binding;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The view is inflated with a null parent and attachToRoot false, so it joins the window
        // only at setContentView below.
        View root = this.getLayoutInflater().inflate(2131623981, null, false);
        // missingId always holds the id about to be looked up, so a null result falls through to
        // the end carrying that id. For example, if the button is found but the inner layout is
        // not, missingId is 2131427938 and the message names that resource.
        int missingId = 2131427461;
        Button nextButton = (Button) ViewBindings.findChildViewById(root, 2131427461);
        if (nextButton != null) {
            missingId = 2131427938;
            LinearLayout innerLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131427938);
            if (innerLayout != null) {
                // The root itself is cast to LinearLayout and passed to the n_2 constructor twice,
                // as its first and fourth arguments.
                LinearLayout rootLayout = (LinearLayout) root;
                missingId = 2131428468;
                TextView firstLabel = (TextView) ViewBindings.findChildViewById(root, 2131428468);
                if (firstLabel != null) {
                    missingId = 2131428494;
                    TextView secondLabel = (TextView) ViewBindings.findChildViewById(root, 2131428494);
                    if (secondLabel != null) {
                        missingId = 2131428528;
                        TextView thirdLabel = (TextView) ViewBindings.findChildViewById(root, 2131428528);
                        if (thirdLabel != null) {
                            missingId = 2131428589;
                            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(root, 2131428589);
                            if (pager != null) {
                                // Reached only when every lookup succeeded. The casts below read h
                                // as the ViewPager2, c as the Button, and b, g and f as TextViews,
                                // so they depend on this argument order.
                                this.binding = new n_2(rootLayout, nextButton, innerLayout, rootLayout,
                                        firstLabel, secondLabel, thirdLabel, pager);
                                LinearLayout rootView = (LinearLayout) this.binding.a;
                                s0_2.n(rootView, "binding.root");
                                setContentView(rootView);

                                Window window = this.getWindow();
                                Resources resources = this.getResources();
                                ThreadLocal threadLocal = o_2.a;
                                window.setStatusBarColor(ResourcesCompat.getColor(resources, R.color.primary3, null));

                                // The adapter is built with this activity and set on the pager.
                                // Right after, user input on the pager is disabled, so swipes no
                                // longer turn pages.
                                final PromoPagerAdapter adapter = new PromoPagerAdapter(this);
                                n_2 onboardingBinding = this.binding;
                                if (onboardingBinding == null) {
                                    s0_2.P0("binding");
                                    throw null;
                                }

                                ((ViewPager2) onboardingBinding.h).setAdapter(adapter);
                                onboardingBinding = this.binding;
                                if (onboardingBinding == null) {
                                    s0_2.P0("binding");
                                    throw null;
                                }

                                ((ViewPager2) onboardingBinding.h).setUserInputEnabled(false);

                                ((OnBackPressedDispatcher) r.getValue()).addCallback(this, new k0_2(this, 2));

                                // The button gets listener 0 and the labels b, g and f get 1, 2
                                // and 3. Each listener is built with this activity and its own
                                // number.
                                onboardingBinding = this.binding;
                                if (onboardingBinding == null) {
                                    s0_2.P0("binding");
                                    throw null;
                                }

                                ((Button) onboardingBinding.c).setOnClickListener((new OnboardingClickListener(this, 0)));
                                onboardingBinding = this.binding;
                                if (onboardingBinding == null) {
                                    s0_2.P0("binding");
                                    throw null;
                                }

                                ((TextView) onboardingBinding.b).setOnClickListener((new OnboardingClickListener(this, 1)));
                                onboardingBinding = this.binding;
                                if (onboardingBinding == null) {
                                    s0_2.P0("binding");
                                    throw null;
                                }

                                ((TextView) onboardingBinding.g).setOnClickListener((new OnboardingClickListener(this, 2)));
                                onboardingBinding = this.binding;
                                if (onboardingBinding == null) {
                                    s0_2.P0("binding");
                                    throw null;
                                }

                                ((TextView) onboardingBinding.f).setOnClickListener((new OnboardingClickListener(this, 3)));
                                // All three labels are marked selected, a state that state-list
                                // colours or a marquee ellipsize in the layout can react to.
                                onboardingBinding = this.binding;
                                if (onboardingBinding == null) {
                                    s0_2.P0("binding");
                                    throw null;
                                }

                                ((TextView) onboardingBinding.b).setSelected(true);
                                onboardingBinding = this.binding;
                                if (onboardingBinding == null) {
                                    s0_2.P0("binding");
                                    throw null;
                                }

                                ((TextView) onboardingBinding.g).setSelected(true);
                                onboardingBinding = this.binding;
                                if (onboardingBinding == null) {
                                    s0_2.P0("binding");
                                    throw null;
                                }

                                ((TextView) onboardingBinding.f).setSelected(true);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // A required view of the layout was not found
        String resourceName = root.getResources().getResourceName(missingId);
        // getResourceName turns missingId into a resource name for the message. It throws
        // Resources.NotFoundException itself if the id is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
