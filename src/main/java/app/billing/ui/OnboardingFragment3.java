/*
 * Runs a nine-page onboarding and purchase screen. onCreateView inflates the layout, checks every
 * required child in a fixed order and keeps them in an OnboardingBinding2. onViewCreated then
 * wires the view model, the page indicators, the ViewPager, the buttons and the price and legal
 * texts. Helper listeners (SubscriptionObserver, PremiumClickListener, PageChangeListener) receive
 * this fragment plus a kind number and share its public fields. binding is only valid between
 * onCreateView and onDestroyView, so every read of it sits inside that window.
 */
package app.billing.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.h1_2;
import androidx.viewpager.widget.ViewPager;

import com.facebook.g0_2;
import com.evnovio.belraro.gui.activities.main.MainActivity;

import app.adapters.FragmentTabAdapter;
import app.base.PermissionFragment;
import app.billing.BillingViewModel;
import app.databinding.OnboardingBinding2;
import app.pager.PageChangeListener;
import auth.activation.SubscriptionService;
import r7.a_2;

import za.s0_2;

/**
 * The public fields are read and written by the helper listener classes, which receive this
 * fragment in their constructors.
 */
public final class OnboardingFragment3 extends PermissionFragment {
    /**
     * Index of the page shown first; it is used both as the pager item and as the indicator image
     * index.
     */
    public static final int INITIAL_PAGE = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView; any use outside the view lifecycle finds
     * null.
     */
    public OnboardingBinding2 binding;
    /**
     * Indicator images ordered iv1 to iv9, so an array index equals the ViewPager position.
     */
    public ImageView[] pageImages;
    public int currentPage;
    /**
     * Stopped in onStop when non-null.
     */
    public MediaPlayer player;
    /**
     * Decides whether openMainAndFinish launches MainActivity before finishing; it is set only
     * through getInstance.
     */
    public boolean fromMain;
    public BillingViewModel billingViewModel;
    /**
     * Equals the length of pageImages, playIcons and stopIcons.
     */
    public final int pageCount = 9;
    public final d0_2 pendingCallback;
    /**
     * Drawable resource ids, one per page, aligned by index with stopIcons and pageImages;
     * onViewCreated applies playIcons[0] to the first indicator.
     */
    public final Integer[] playIcons;
    public final Integer[] stopIcons;

    public OnboardingFragment3() {
        SubscriptionService subscriptionService = SubscriptionService.INSTANCE;
        this.pendingCallback = new d0_2();
        this.playIcons = new Integer[]{2131231485, 2131231487, 2131231489, 2131231491, 2131231493, 2131231495, 2131231497, 2131231499, 2131231501};
        this.stopIcons = new Integer[]{2131231484, 2131231486, 2131231488, 2131231490, 2131231492, 2131231494, 2131231496, 2131231498, 2131231500};
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        s0_2.o(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(2131624083, container, false);
        // i holds the id of the view being looked up, so a missing one can be reported
        int i = 2131427450;
        // Each lookup runs only if the previous one was non-null, and i is updated before it. The
        // first null result therefore skips all remaining lookups and reaches the throw with i
        // still holding that id.
        Button buyButton = (Button) a_2.y(view, 2131427450);
        if (buyButton != null) {
            i = 2131427459;
            ImageButton closeButton = (ImageButton) a_2.y(view, 2131427459);
            if (closeButton != null) {
                i = 2131427478;
                ImageButton nextButton = (ImageButton) a_2.y(view, 2131427478);
                if (nextButton != null) {
                    i = 2131427492;
                    ImageButton previousButton = (ImageButton) a_2.y(view, 2131427492);
                    if (previousButton != null) {
                        i = 2131427795;
                        ImageView play1 = (ImageView) a_2.y(view, 2131427795);
                        if (play1 != null) {
                            i = 2131427796;
                            ImageView play2 = (ImageView) a_2.y(view, 2131427796);
                            if (play2 != null) {
                                i = 2131427797;
                                ImageView play3 = (ImageView) a_2.y(view, 2131427797);
                                if (play3 != null) {
                                    i = 2131427798;
                                    ImageView imageView = (ImageView) a_2.y(view, 2131427798);
                                    if (imageView != null) {
                                        i = 2131427799;
                                        ImageView imageView2 = (ImageView) a_2.y(view, 2131427799);
                                        if (imageView2 != null) {
                                            i = 2131427800;
                                            ImageView imageView3 = (ImageView) a_2.y(view, 2131427800);
                                            if (imageView3 != null) {
                                                i = 2131427801;
                                                ImageView imageView4 = (ImageView) a_2.y(view, 2131427801);
                                                if (imageView4 != null) {
                                                    i = 2131427802;
                                                    ImageView imageView5 = (ImageView) a_2.y(view, 2131427802);
                                                    if (imageView5 != null) {
                                                        i = 2131427803;
                                                        ImageView imageView6 = (ImageView) a_2.y(view, 2131427803);
                                                        if (imageView6 != null) {
                                                            i = 2131427899;
                                                            // These layouts, the ScrollView and two of the
                                                            // TextViews are only checked for presence and are
                                                            // not kept in the binding.
                                                            if ((ConstraintLayout) a_2.y(view, 2131427899) != null) {
                                                                i = 2131427932;
                                                                if ((ConstraintLayout) a_2.y(view, 2131427932) != null) {
                                                                    i = 2131427938;
                                                                    if ((ConstraintLayout) a_2.y(view, 2131427938) != null) {
                                                                        i = 2131428095;
                                                                        ViewPager viewPager = (ViewPager) a_2.y(view, 2131428095);
                                                                        if (viewPager != null) {
                                                                            i = 2131428178;
                                                                            if ((ScrollView) a_2.y(view, 2131428178) != null) {
                                                                                i = 2131428345;
                                                                                if ((TextView) a_2.y(view, 2131428345) != null) {
                                                                                    i = 2131428348;
                                                                                    if ((TextView) a_2.y(view, 2131428348) != null) {
                                                                                        i = 2131428494;
                                                                                        TextView noteText = (TextView) a_2.y(view, 2131428494);
                                                                                        if (noteText != null) {
                                                                                            i = 2131428527;
                                                                                            TextView detailsText = (TextView) a_2.y(view, 2131428527);
                                                                                            if (detailsText != null) {
                                                                                                i = 2131428531;
                                                                                                TextView priceText = (TextView) a_2.y(view, 2131428531);
                                                                                                if (priceText != null) {
                                                                                                    i = 2131428532;
                                                                                                    if ((TextView) a_2.y(view, 2131428532) != null) {
                                                                                                        // The cast requires the inflated root to be a
                                                                                                        // ConstraintLayout; any other root type throws
                                                                                                        // ClassCastException here.
                                                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                                                        this.binding = new OnboardingBinding2(root, buyButton, closeButton, nextButton, previousButton, play1, play2, play3, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, viewPager, noteText, detailsText, priceText);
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
        // Reached only when a lookup above returned null. getResourceName turns the stored id into
        // a readable name for the exception message.
        String resourceName = view.getResources()
                .getResourceName(i);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        s0_2.o(view, "view");
        // The view model is kept in the field because later code reads it back from there.
        BillingViewModel billingViewModel = this.billingViewModel = (BillingViewModel) new g0_2(this).p(BillingViewModel.class);
        // Two observers are registered, kind 0 for defaultFilter and kind 1 for purchasesFlow.
        // Both are tied to the view lifecycle owner rather than the fragment, so they follow the
        // view's lifetime.
        billingViewModel.defaultFilter.e(getViewLifecycleOwner(), new SubscriptionObserver(this, 0));
        billingViewModel = this.billingViewModel;
        if (billingViewModel == null) {
            s0_2.P0("billingViewModel");
            throw null;
        }
        billingViewModel.purchasesFlow.e(getViewLifecycleOwner(), new SubscriptionObserver(this, 1));
        OnboardingBinding2 onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        // PremiumClickListener kinds used here: 0 close, 1 next, 2 previous, 3 buy.
        onboardingBinding.closeButton.setOnClickListener(new PremiumClickListener(this, 0));
        // Filled in page order so that index n holds the indicator for pager position n, for
        // example iv3 at index 2.
        ImageView[] imageViewArr = new ImageView[9];
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        ImageView imageView = onboardingBinding.iv1;
        s0_2.n(imageView, "binding.iv1");
        imageViewArr[0] = imageView;
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        imageView = onboardingBinding.iv2;
        s0_2.n(imageView, "binding.iv2");
        imageViewArr[1] = imageView;
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        imageView = onboardingBinding.iv3;
        s0_2.n(imageView, "binding.iv3");
        imageViewArr[2] = imageView;
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        imageView = onboardingBinding.iv4;
        s0_2.n(imageView, "binding.iv4");
        imageViewArr[3] = imageView;
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        imageView = onboardingBinding.iv5;
        s0_2.n(imageView, "binding.iv5");
        imageViewArr[4] = imageView;
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        imageView = onboardingBinding.iv6;
        s0_2.n(imageView, "binding.iv6");
        imageViewArr[5] = imageView;
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        imageView = onboardingBinding.iv7;
        s0_2.n(imageView, "binding.iv7");
        imageViewArr[6] = imageView;
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        imageView = onboardingBinding.iv8;
        s0_2.n(imageView, "binding.iv8");
        imageViewArr[7] = imageView;
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        imageView = onboardingBinding.iv9;
        s0_2.n(imageView, "binding.iv9");
        imageViewArr[8] = imageView;
        ImageView[] imageViewArr2 = this.pageImages = imageViewArr;
        // The page counter, the indicator icon and the pager item must all start at the same index
        // so that later page changes stay aligned.
        this.currentPage = INITIAL_PAGE;
        imageViewArr2[INITIAL_PAGE].setImageResource(this.playIcons[INITIAL_PAGE].intValue());
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        FragmentManager fragmentManager = getChildFragmentManager();
        s0_2.n(fragmentManager, "childFragmentManager");
        // Using the child fragment manager nests the page fragments inside this fragment rather
        // than in the activity.
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(this, fragmentManager);
        ViewPager viewPager = onboardingBinding.viewPager;
        viewPager.setAdapter(fragmentTabAdapter);
        // false jumps to the first page without a scroll animation.
        viewPager.setCurrentItem(INITIAL_PAGE, false);
        viewPager.addOnPageChangeListener(new PageChangeListener(this, 7));
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        onboardingBinding.nextButton.setOnClickListener(new PremiumClickListener(this, 1));
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        onboardingBinding.previousButton.setOnClickListener(new PremiumClickListener(this, 2));
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        // The value 4 is View.INVISIBLE. It hides the previous button on the first page while
        // keeping its space in the layout.
        onboardingBinding.previousButton.setVisibility(4);
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        Object[] formatArgs = new Object[1];
        BillingViewModel billingViewModel2 = this.billingViewModel;
        if (billingViewModel2 == null) {
            s0_2.P0("billingViewModel");
            throw null;
        }
        // The lifetime product's price is the single format argument, inserted into the price
        // string resource by getString.
        formatArgs[0] = billingViewModel2.getLifetimeProduct().price;
        String string = getString(2131952694, formatArgs);
        onboardingBinding.priceText.setText(string);
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        // LinkMovementMethod makes the link spans produced by Html.fromHtml respond to taps;
        // without it the links render but do nothing.
        onboardingBinding.detailsText.setMovementMethod(LinkMovementMethod.getInstance());
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        // Html.fromHtml converts the markup in the string resource into styled spans.
        Spanned subscriptionOnlyEhearing = Html.fromHtml(getResources().getString(2131952706));
        onboardingBinding.detailsText.setText(subscriptionOnlyEhearing);
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        onboardingBinding.noteText.setMovementMethod(LinkMovementMethod.getInstance());
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        // Uses the same link handling as detailsText, set up just above on noteText.
        Spanned subscriptionNoEhearing = Html.fromHtml(getResources().getString(2131952702));
        onboardingBinding.noteText.setText(subscriptionNoEhearing);
        onboardingBinding = this.binding;
        s0_2.l(onboardingBinding);
        onboardingBinding.buyButton.setOnClickListener(new PremiumClickListener(this, 3));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone; the fragment instance can outlive its
        // view.
        this.binding = null;
    }

    @Override
    public final void onStop() {
        super.onStop();
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        // Makes the same call that PlayerCompletionListener makes when playback completes.
        this.pendingCallback.k(null);
    }

    @Override
    public final boolean consumesBackPress() {
        // Every back press leaves the screen through openMainAndFinish, and returning true reports
        // it as consumed.
        openMainAndFinish();
        return true;
    }

    /**
     * The argument becomes fromMain, which openMainAndFinish later reads.
     */
    public static OnboardingFragment3 getInstance(boolean fromSplash) {
        OnboardingFragment3 fragment = new OnboardingFragment3();
        fragment.fromMain = fromSplash;
        return fragment;
    }

    public final void openMainAndFinish() {
        // Without the flag the activity only finishes, so the user returns to whatever lies below
        // it in the task.
        if (this.fromMain) {
            startActivity(new Intent(requireContext(), MainActivity.class));
        }
        requireActivity().finish();
    }
}
