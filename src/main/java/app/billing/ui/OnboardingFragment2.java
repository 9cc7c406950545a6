/*
 * Runs a nine-page onboarding pager with page indicators, back, continue and skip navigation, and
 * purchase and free-trial buttons. onCreateView inflates the layout, checks each required child
 * and builds the binding. onViewCreated then registers the billing view model's observers,
 * highlights the start indicator, attaches the pager adapter at the start page and sets the button
 * listeners. The start page comes from getFragment's arguments, and the first-run preference
 * decides whether finishOnboarding opens MainActivity and whether skip is hidden. The binding
 * exists only between onCreateView and onDestroyView; onStop stops any media player and passes
 * null to pageIndex.
 */
package app.billing.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.h1_2;
import androidx.viewpager.widget.ViewPager;

import com.facebook.g0_2;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.gui.extended.ExtApplication;

import analytics.Analytics;
import app.base.BaseActivity;
import app.base.PermissionFragment;
import app.adapters.FragmentTabAdapter;
import app.billing.BillingViewModel;
import app.databinding.OnboardingBinding;
import handlers.MainThreadCallback;
import app.pager.PageChangeListener;
import prefs.AppPrefs;
import r7.a_2;
import za.s0_2;

public final class OnboardingFragment2 extends PermissionFragment {

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is valid only while the view exists;
     * the listeners read it through this field.
     */
    public OnboardingBinding binding;
    /**
     * Matches the nine indicator views and the nine entries in each icon array; pageCount - 1,
     * which is 8, is the last page, where continue is hidden.
     */
    public final int pageCount = 9;
    /**
     * Indicators in page order, filled in onViewCreated: index i is the indicator for page i.
     */
    public ImageView[] indicators;
    /**
     * Set to startPage in onViewCreated.
     */
    public int currentPage;
    public BillingViewModel billingViewModel;
    /**
     * Stopped in onStop whenever it is set.
     */
    public MediaPlayer mediaPlayer;
    public final d0_2 pageIndex = new d0_2();
    /**
     * Page to open first. getFragment sets it directly, and onViewCreated reloads it from the
     * arguments bundle, which is what survives when the fragment is re-created.
     */
    public int startPage;
    /**
     * Read once, when the instance is built, and defaults to true if the key is absent.
     * finishOnboarding writes false under the same key, but this instance keeps the value it read.
     */
    public final boolean firstRun = AppPrefs.getPreferences(ExtApplication.getAppContext()).getBoolean("Shared Preference First Run App", true);

    /**
     * On this page the back button is hidden.
     */
    public static final int FIRST_PAGE = 0;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Resource ids for the highlighted indicator, one per page in page order; onViewCreated
     * applies entry startPage to the start indicator.
     */
    public final Integer[] activeIcons = new Integer[] {
            2131231485,
            2131231487,
            2131231489,
            2131231491,
            2131231493,
            2131231495,
            2131231497,
            2131231499,
            2131231501
    };

    /**
     * Counterpart of activeIcons for pages that are not highlighted, in the same page order.
     */
    public final Integer[] inactiveIcons = new Integer[] {
            2131231484,
            2131231486,
            2131231488,
            2131231490,
            2131231492,
            2131231494,
            2131231496,
            2131231498,
            2131231500
    };


    /**
     * Looks up each child by id and checks it for null in a fixed order. Before each lookup, i is
     * set to that id, so a failed check drops out of the nesting to the throw with i still naming
     * the missing view. Example: if tvPrivacy is absent, i holds R.id.tvPrivacy and the message
     * ends with its resource name.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        s0_2.o(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        View inflate = layoutInflater.inflate(2131624082, viewGroup, false);
        int i = R.id.btnBuy;
        Button button = (Button) a_2.y(inflate, R.id.btnBuy);
        if (button != null) {
            i = R.id.btnFreeTrial;
            Button button2 = (Button) a_2.y(inflate, R.id.btnFreeTrial);
            if (button2 != null) {
                i = R.id.btnSkip;
                ImageButton imageButton = (ImageButton) a_2.y(inflate, R.id.btnSkip);
                if (imageButton != null) {
                    i = R.id.continueButton;
                    ImageButton imageButton2 = (ImageButton) a_2.y(inflate, R.id.continueButton);
                    if (imageButton2 != null) {
                        i = R.id.goBackBtn;
                        ImageButton imageButton3 = (ImageButton) a_2.y(inflate, R.id.goBackBtn);
                        if (imageButton3 != null) {
                            i = R.id.iv1;
                            ImageView imageView = (ImageView) a_2.y(inflate, R.id.iv1);
                            if (imageView != null) {
                                i = R.id.iv2;
                                ImageView imageView2 = (ImageView) a_2.y(inflate, R.id.iv2);
                                if (imageView2 != null) {
                                    i = R.id.iv3;
                                    ImageView imageView3 = (ImageView) a_2.y(inflate, R.id.iv3);
                                    if (imageView3 != null) {
                                        i = R.id.iv4;
                                        ImageView imageView4 = (ImageView) a_2.y(inflate, R.id.iv4);
                                        if (imageView4 != null) {
                                            i = R.id.iv5;
                                            ImageView imageView5 = (ImageView) a_2.y(inflate, R.id.iv5);
                                            if (imageView5 != null) {
                                                i = R.id.iv6;
                                                ImageView imageView6 = (ImageView) a_2.y(inflate, R.id.iv6);
                                                if (imageView6 != null) {
                                                    i = R.id.iv7;
                                                    ImageView imageView7 = (ImageView) a_2.y(inflate, R.id.iv7);
                                                    if (imageView7 != null) {
                                                        i = R.id.iv8;
                                                        ImageView imageView8 = (ImageView) a_2.y(inflate, R.id.iv8);
                                                        if (imageView8 != null) {
                                                            i = R.id.iv9;
                                                            ImageView imageView9 = (ImageView) a_2.y(inflate, R.id.iv9);
                                                            if (imageView9 != null) {
                                                                // The three layouts, the scroll view and the text
                                                                // views checked below must exist, or inflation fails
                                                                // here, but the binding constructor takes only the
                                                                // views it is given.
                                                                i = R.id.layout_main;
                                                                ConstraintLayout constraintLayout = (ConstraintLayout) a_2.y(inflate, R.id.layout_main);
                                                                if (constraintLayout != null) {
                                                                    i = R.id.layout_pager;
                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) a_2.y(inflate, R.id.layout_pager);
                                                                    if (constraintLayout2 != null) {
                                                                        i = R.id.layout_subscriptionStable;
                                                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) a_2.y(inflate, R.id.layout_subscriptionStable);
                                                                        if (constraintLayout3 != null) {
                                                                            i = R.id.pager;
                                                                            ViewPager viewPager = (ViewPager) a_2.y(inflate, R.id.pager);
                                                                            if (viewPager != null) {
                                                                                i = R.id.scrollView;
                                                                                ScrollView scrollView = (ScrollView) a_2.y(inflate, R.id.scrollView);
                                                                                if (scrollView != null) {
                                                                                    i = R.id.text1;
                                                                                    TextView textView = (TextView) a_2.y(inflate, R.id.text1);
                                                                                    if (textView != null) {
                                                                                        i = R.id.titlePagerText;
                                                                                        TextView textView2 = (TextView) a_2.y(inflate, R.id.titlePagerText);
                                                                                        if (textView2 != null) {
                                                                                            i = R.id.tvPrivacy;
                                                                                            TextView textView3 = (TextView) a_2.y(inflate, R.id.tvPrivacy);
                                                                                            if (textView3 != null) {
                                                                                                i = R.id.tvTerms;
                                                                                                TextView textView4 = (TextView) a_2.y(inflate, R.id.tvTerms);
                                                                                                if (textView4 != null) {
                                                                                                    i = 2131428531;
                                                                                                    TextView textView5 = (TextView) a_2.y(inflate, 2131428531);
                                                                                                    if (textView5 != null) {
                                                                                                        i = R.id.tv_trial_info;
                                                                                                        TextView tvTrialInfo = (TextView) a_2.y(inflate, R.id.tv_trial_info);
                                                                                                        if (tvTrialInfo != null) {
                                                                                                            // The layout's root must be a ConstraintLayout, or
                                                                                                            // this cast throws ClassCastException.
                                                                                                            ConstraintLayout root = (ConstraintLayout) inflate;
                                                                                                            OnboardingBinding binding = new OnboardingBinding(root, button, button2, imageButton, imageButton2, imageButton3, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, viewPager, textView3, textView4, tvTrialInfo);
                                                                                                            // onViewCreated and the click listeners reach the
                                                                                                            // views through this field.
                                                                                                            this.binding = binding;

                                                                                                            s0_2.n(root, "binding.root");
                                                                                                            return root;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing id in i into
        // a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Runs after onCreateView, so binding is set. The order is observers, indicators, start page,
     * pager, navigation visibility, texts and listeners, and last the first-run branch, which may
     * return early.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        s0_2.o(view, "view");
        // The view model must be in place before the observers and the free-trial price below read
        // it.
        billingViewModel = (BillingViewModel) new g0_2(this).p(BillingViewModel.class);
        // BillingObserver mode 0 handles defaultFilter and mode 1 handles purchasesFlow. Both are
        // tied to the view lifecycle owner rather than to the fragment.
        billingViewModel.defaultFilter.e(getViewLifecycleOwner(), new BillingObserver(this, 0));
        billingViewModel.purchasesFlow.e(getViewLifecycleOwner(), new BillingObserver(this, 1));
        OnboardingBinding binding = this.binding;
        s0_2.l(binding);
        binding.btnSkip.setOnClickListener(new PageClickListener(this, 0));
        // Array order fixes the page-to-indicator mapping: page 0 uses iv1 and page 8 uses iv9.
        ImageView[] imageViews = new ImageView[9];
        imageViews[0] = binding.iv1;
        s0_2.n(imageViews[0], "binding.iv1");
        imageViews[1] = binding.iv2;
        s0_2.n(imageViews[1], "binding.iv2");
        imageViews[2] = binding.iv3;
        s0_2.n(imageViews[2], "binding.iv3");
        imageViews[3] = binding.iv4;
        s0_2.n(imageViews[3], "binding.iv4");
        imageViews[4] = binding.iv5;
        s0_2.n(imageViews[4], "binding.iv5");
        imageViews[5] = binding.iv6;
        s0_2.n(imageViews[5], "binding.iv6");
        imageViews[6] = binding.iv7;
        s0_2.n(imageViews[6], "binding.iv7");
        imageViews[7] = binding.iv8;
        s0_2.n(imageViews[7], "binding.iv8");
        imageViews[8] = binding.iv9;
        s0_2.n(imageViews[8], "binding.iv9");
        this.indicators = imageViews;

        // The argument wins over the field. If the key is missing, the current field value is the
        // default, so a fragment built without getFragment keeps startPage 0.
        Bundle args = getArguments();
        if (args != null) {
            startPage = args.getInt("startPage", startPage);
        }
        this.currentPage = startPage;
        ImageView[] imageViewArr = indicators;
        // startPage indexes both indicators and activeIcons, so it must lie in 0..pageCount-1. For
        // example, startPage 3 gives iv4 the image activeIcons[3].
        imageViewArr[startPage].setImageResource(activeIcons[startPage]);

        OnboardingBinding binding2 = this.binding;
        s0_2.l(binding2);
        // The adapter is built on the child fragment manager, so its page fragments belong to this
        // fragment.
        FragmentTabAdapter adapter = new FragmentTabAdapter(this, getChildFragmentManager());
        binding2.pager.setAdapter(adapter);
        // false jumps straight to the start page without a scroll animation.
        binding2.pager.setCurrentItem(startPage, false);
        // The listener is added after setCurrentItem, so the initial jump is not reported to it.
        binding2.pager.addOnPageChangeListener(new PageChangeListener(this, 6));

        binding.continueButton.setOnClickListener(new PageClickListener(this, 1));
        binding.goBackBtn.setOnClickListener(new PageClickListener(this, 2));

        // Back is hidden on page 0 and continue on page 8, and pages in between show both.
        // INVISIBLE keeps each button's space in the layout.
        if (startPage == FIRST_PAGE) {
            binding.goBackBtn.setVisibility(View.INVISIBLE);
        } else if (startPage == pageCount - 1) {
            binding.continueButton.setVisibility(View.INVISIBLE);
        } else {
            binding.goBackBtn.setVisibility(View.VISIBLE);
            binding.continueButton.setVisibility(View.VISIBLE);
        }

        // The yearly product's price fills the format argument of the free-trial label.
        binding.btnFreeTrial.setText(getString(2131952701, new Object[] {billingViewModel.getYearlyProduct().price}));
        // Html.fromHtml turns the markup into spans, and LinkMovementMethod makes their links
        // respond to taps.
        binding.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        Spanned privacySpanned = Html.fromHtml(getResources().getString(2131952702));
        binding.tvPrivacy.setText(privacySpanned);

        binding.tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        Spanned termsSpanned = Html.fromHtml(getResources().getString(2131952706));
        binding.tvTerms.setText(termsSpanned);

        binding.btnBuy.setOnClickListener(new PageClickListener(this, 3));
        binding.btnFreeTrial.setOnClickListener(new PageClickListener(this, 4));

        // Everything below runs only while the first-run flag read at construction is true.
        if (!firstRun) return;

        // Skip is hidden on the first run.
        binding.btnSkip.setVisibility(View.INVISIBLE);

        // The Handler is bound to the main looper, so messages that the background thread posts to
        // it are handled on the UI thread by MainThreadCallback mode 1.
        Handler handler = new Handler(Looper.getMainLooper(), new MainThreadCallback(1, this));
        new Thread(new k_2(handler, 23)).start();
    }

    /**
     * Sets the field for immediate use and also stores the value in the arguments, which
     * onViewCreated prefers.
     */
    public static OnboardingFragment2 getFragment(int startPage) {
        OnboardingFragment2 fragment = new OnboardingFragment2();
        fragment.startPage = startPage;
        Bundle args = new Bundle();
        args.putInt("startPage", startPage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On the first run it records that onboarding is done and starts MainActivity before finishing
     * the host. Otherwise it only finishes the host activity.
     */
    public final void finishOnboarding() {
        if (firstRun) {
            // apply() writes in the background; this instance never rereads the flag.
            AppPrefs.getPreferences(ExtApplication.getAppContext()).edit()
                    .putBoolean("Shared Preference First Run App", false)
                    .apply();
            startActivity(new Intent(requireActivity(), MainActivity.class));
        }
        requireActivity().finish();
    }

    /**
     * Reporting and the progress indicator follow only when launchBillingFlow returns true, and
     * position goes to analytics as the source. The host must be a BaseActivity for the cast.
     */
    public final void startPurchase(int position, String productId) {
        if (billingViewModel.launchBillingFlow(requireActivity(), productId)) {
            Analytics.instance.reportPurchaseStarted(1, position);
            ((BaseActivity) requireActivity()).showProgress();
        }
    }

    @Override
    public final boolean consumesBackPress() {
        return true;
    }

    /**
     * Drops the binding once the view is gone; a listener that ran afterwards would find binding
     * null.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Stops any playback whenever the fragment stops, then passes null to pageIndex.
     */
    @Override
    public final void onStop() {
        super.onStop();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        pageIndex.k(null);
    }
}
