/*
 * Runs the subscription plans screen. onCreateView inflates the layout and gathers its views into
 * an AdDialogBinding. onViewCreated then hides the host toolbar and gets a SettingsViewModel built
 * from the activity and a BillingViewModel built from this fragment. It starts
 * LaunchCheckCoroutine, observes four BillingViewModel LiveData values through PlansObserver kinds
 * 0 to 3, and attaches PlansClickListener kinds 0 to 4 to five views. The host must be a
 * ToolbarActivity that is also a BackPressListener, since onAttach casts it to both. binding
 * exists only between onCreateView and onDestroyView, and the observers are registered on the view
 * lifecycle owner, so they stop receiving changes with the view.
 */
package app.purchase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import app.base.BaseFragment;
import app.base.ToolbarActivity;
import app.billing.BillingViewModel;
import app.databinding.AdDialogBinding;

import com.facebook.g0_2;
import com.evnovio.petralex.R;

import belraro.settings.SettingsViewModel;



import kotlinsupport.KotlinHelpers;

import remoteconfig.RemoteConfig;

import views.ViewLookup;

public final class PlansFragment extends BaseFragment {
    public static final int index = 0;
    /**
     * The RemoteConfig singleton. It is read once in onViewCreated for the SubSelected value that
     * LaunchCheckCoroutine receives.
     */
    public final RemoteConfig tracker;
    /**
     * Non-null only from the end of onCreateView to onDestroyView. Observers and listeners reach
     * views through it, each behind a checkNotNull that throws if the view is gone.
     */
    public AdDialogBinding binding;
    /**
     * Read by PlansObserver when stateView is 2, to choose between two texts for the positive
     * button. It defaults to false.
     */
    public boolean showContinue;
    /**
     * Set in onAttach from the host context. setupToolbar reports it through
     * throwUninitializedProperty if it is read before then.
     */
    public ToolbarActivity extActivityToolbar;
    /**
     * Created in onViewCreated. PlansClickListener and PlansObserver read it directly, so they
     * rely on that call having already run.
     */
    public BillingViewModel billingViewModel;

    /**
     * Getting RemoteConfig in the constructor lets tracker be final and ready before any lifecycle
     * callback.
     */
    public PlansFragment() {
        RemoteConfig config = RemoteConfig.getInstance();
        KotlinHelpers.checkNotNullExpressionValue(config, "getInstance()");
        this.tracker = config;
    }

    /**
     * Runs before onCreateView and onViewCreated, so extActivityToolbar is set by the time
     * setupToolbar reads it.
     */
    @Override
    public final void onAttach(Context context) {
        KotlinHelpers.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Casting here makes a host that is not a ToolbarActivity fail at attach with
        // ClassCastException, not later when the toolbar is used.
        this.extActivityToolbar = (ToolbarActivity) context;
        // the host has to implement BackPressListener as well
        BackPressListener backPressListener = (BackPressListener) context;
    }

    /**
     * Returns the binding's root, which is the inflated view cast to ConstraintLayout. If a
     * required child is missing, it throws instead of returning.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        KotlinHelpers.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false, because the fragment framework adds the returned view
        // to the container.
        View inflate = layoutInflater.inflate(2131624067, viewGroup, false);
        // i holds the id of the view being looked up, so the exception at the end names whichever
        // required view was missing.
        int i = 2131427451;
        // Each required view is checked in a nested if, and the first null falls through to the
        // throw below. Views fetched without a check (the ImageButton, the second Button, the
        // Group and some TextViews) may be null in the binding.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewLookup.findChildById(inflate, 2131427451);
        if (constraintLayout != null) {
            i = 2131427455;
            Button button = (Button) ViewLookup.findChildById(inflate, 2131427455);
            if (button != null) {
                ImageButton imageButton = (ImageButton) ViewLookup.findChildById(inflate, 2131427460);
                i = 2131427476;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewLookup.findChildById(inflate, 2131427476);
                if (constraintLayout2 != null) {
                    Button button2 = (Button) ViewLookup.findChildById(inflate, 2131427502);
                    i = 2131427650;
                    FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildById(inflate, 2131427650);
                    if (frameLayout != null) {
                        Group group = (Group) ViewLookup.findChildById(inflate, 2131427726);
                        i = 2131427865;
                        ImageView imageView = (ImageView) ViewLookup.findChildById(inflate, 2131427865);
                        if (imageView != null) {
                            i = 2131427898;
                            LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildById(inflate, 2131427898);
                            if (linearLayout != null) {
                                i = 2131427899;
                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewLookup.findChildById(inflate, 2131427899);
                                if (constraintLayout3 != null) {
                                    i = 2131427903;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewLookup.findChildById(inflate, 2131427903);
                                    if (linearLayout2 != null) {
                                        i = 2131427920;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewLookup.findChildById(inflate, 2131427920);
                                        if (linearLayout3 != null) {
                                            i = 2131427938;
                                            ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewLookup.findChildById(inflate, 2131427938);
                                            if (constraintLayout4 != null) {
                                                TextView textView = (TextView) ViewLookup.findChildById(inflate, 2131428339);
                                                i = 2131428416;
                                                TextView textView2 = (TextView) ViewLookup.findChildById(inflate, 2131428416);
                                                if (textView2 != null) {
                                                    i = 2131428425;
                                                    TextView textView3 = (TextView) ViewLookup.findChildById(inflate, 2131428425);
                                                    if (textView3 != null) {
                                                        i = 2131428450;
                                                        ImageView imageView2 = (ImageView) ViewLookup.findChildById(inflate, 2131428450);
                                                        if (imageView2 != null) {
                                                            i = 2131428461;
                                                            TextView textView4 = (TextView) ViewLookup.findChildById(inflate, 2131428461);
                                                            if (textView4 != null) {
                                                                TextView textView5 = (TextView) ViewLookup.findChildById(inflate, 2131428468);
                                                                i = 2131428483;
                                                                TextView textView6 = (TextView) ViewLookup.findChildById(inflate, 2131428483);
                                                                if (textView6 != null) {
                                                                    i = 2131428486;
                                                                    TextView textView7 = (TextView) ViewLookup.findChildById(inflate, 2131428486);
                                                                    if (textView7 != null) {
                                                                    i = 2131428494;
                                                                    TextView textView8 = (TextView) ViewLookup.findChildById(inflate, 2131428494);
                                                                    if (textView8 != null) {
                                                                        i = 2131428504;
                                                                        TextView textView9 = (TextView) ViewLookup.findChildById(inflate, 2131428504);
                                                                        if (textView9 != null) {
                                                                        i = 2131428519;
                                                                        TextView textView10 = (TextView) ViewLookup.findChildById(inflate, 2131428519);
                                                                        if (textView10 != null) {
                                                                            i = 2131428528;
                                                                            TextView textView11 = (TextView) ViewLookup.findChildById(inflate, 2131428528);
                                                                            if (textView11 != null) {
                                                                            i = 2131428532;
                                                                            TextView textView12 = (TextView) ViewLookup.findChildById(inflate, 2131428532);
                                                                            if (textView12 != null) {
                                                                                i = 2131428539;
                                                                                TextView textView13 = (TextView) ViewLookup.findChildById(inflate, 2131428539);
                                                                                if (textView13 != null) {
                                                                                i = 2131428540;
                                                                                TextView textView14 = (TextView) ViewLookup.findChildById(inflate, 2131428540);
                                                                                if (textView14 != null) {
                                                                                    i = 2131428541;
                                                                                    TextView textView15 = (TextView) ViewLookup.findChildById(inflate, 2131428541);
                                                                                    if (textView15 != null) {
                                                                                        ViewLookup.findChildById(inflate, 2131428564);
                                                                                        ConstraintLayout root;
                                                                                        // Several found views, including both ImageViews,
                                                                                        // the three LinearLayouts and constraintLayout4,
                                                                                        // must exist but are not stored in the binding.
                                                                                        this.binding = new AdDialogBinding(root = (ConstraintLayout) inflate, constraintLayout, button, imageButton, constraintLayout2, button2, frameLayout, group, constraintLayout3, textView2, textView4, textView5, textView8, textView9, textView10, textView11, textView14, textView15, 0);
                                                                                        KotlinHelpers.checkNotNullExpressionValue(root, "binding.root");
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
        // Reached only when a required lookup returned null. getResourceName(i) turns the last id
        // tried into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Runs while the fragment itself may stay alive, for example on the back stack, so view
     * references must not outlive this call.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping binding releases the destroyed view tree. Any later use fails at the
        // checkNotNull guards.
        this.binding = null;
    }

    @Override
    public final void setupToolbar() {
        // extActivityToolbar is read twice, with a null check each time. onAttach has already set
        // it, because this is called from onViewCreated.
        ToolbarActivity toolbarActivity = this.extActivityToolbar;
        if (toolbarActivity == null) {
            KotlinHelpers.throwUninitializedProperty("extActivityToolbar");
            throw null;
        }
        // Hides all three toolbar buttons and then the toolbar itself, so the plans layout fills
        // the screen below the status bar.
        toolbarActivity.setToolbarButtons(false, false, false);
        ToolbarActivity toolbarActivity2 = this.extActivityToolbar;
        if (toolbarActivity2 == null) {
            KotlinHelpers.throwUninitializedProperty("extActivityToolbar");
            throw null;
        }
        toolbarActivity2.setToolbarVisible(false);
        ThreadLocal tempValue = i0.o_2.a;
        // Colors the status bar with the black color resource. A null theme resolves the color
        // without theme attributes.
        requireActivity().getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        KotlinHelpers.checkNotNullParameter(view, "view");
        // Called first so the toolbar is hidden before the observers below can redraw the screen.
        setupToolbar();
        ViewModelStoreOwner activityOwner = (ViewModelStoreOwner) requireActivity();

        // The settings model is built with the activity as ViewModelStoreOwner, while the billing
        // model below uses this fragment.
        g0_2 activityProvider = new g0_2(activityOwner);
        Class<SettingsViewModel> cls = SettingsViewModel.class;

        SettingsViewModel settingsViewModel =
                (SettingsViewModel) activityProvider.p(cls);

        ViewModelStoreOwner fragmentOwner = (ViewModelStoreOwner) this;

        g0_2 fragmentProvider = new g0_2(fragmentOwner);
        Class<BillingViewModel> cls2 = BillingViewModel.class;

        this.billingViewModel = (BillingViewModel) fragmentProvider.p(cls2);
        // The SubSelected long from remote config is passed, with this fragment and
        // settingsViewModel, to LaunchCheckCoroutine.
        long subSelected = this.tracker.getLong("SubSelected");

        // The coroutine is started from a value derived from getViewLifecycleOwner(), not from the
        // fragment itself.
        KotlinHelpers.launch(sg.r_2.v(getViewLifecycleOwner()), null, new LaunchCheckCoroutine(this, settingsViewModel, subSelected, null), 3);

        BillingViewModel billingViewModel = this.billingViewModel;
        if (billingViewModel == null) {
            KotlinHelpers.throwUninitializedProperty("billingViewModel");
            throw null;
        }
        // Kind 0 takes a Subscription. When its state is 1, it hides layoutBottom and emptyLayout.
        billingViewModel.defaultFilter.observe(getViewLifecycleOwner(), new PlansObserver(this, 0));

        BillingViewModel billingViewModel1 = this.billingViewModel;
        if (billingViewModel1 == null) {
            KotlinHelpers.throwUninitializedProperty("billingViewModel");
            throw null;
        }
        // Kind 1 takes the product details map and switches between price labels and unavailable
        // labels depending on whether the map is empty.
        billingViewModel1.premiumPrice.observe(getViewLifecycleOwner(), new PlansObserver(this, 1));

        BillingViewModel billingViewModel2 = this.billingViewModel;
        if (billingViewModel2 == null) {
            KotlinHelpers.throwUninitializedProperty("billingViewModel");
            throw null;
        }
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        PlansObserver observer2 = new PlansObserver(this, 2);
        // Kind 2 dismisses the progress that PlansClickListener kind 2 shows after a billing flow
        // starts.
        billingViewModel2.purchasesFlow.observe(lifecycleOwner, observer2);

        BillingViewModel billingViewModel3 = this.billingViewModel;
        if (billingViewModel3 == null) {
            KotlinHelpers.throwUninitializedProperty("billingViewModel");
            throw null;
        }
        // Kind 3 restyles the panels and the positive button for stateView values 1 and 2.
        // PlansClickListener kind 2 reads the same value to choose which product to buy.
        billingViewModel3.stateView.observe(getViewLifecycleOwner(), new PlansObserver(this, 3));

        // binding is non-null here, since onViewCreated follows a successful onCreateView. The
        // repeated checkNotNull calls make that assumption explicit.
        AdDialogBinding binding = this.binding;
        KotlinHelpers.checkNotNull(binding);

        // Listener kinds map to views as follows: contentLayout selects index 1, rootLayout index
        // 2, positiveButton buys, and footerText and counterText open links.
        PlansClickListener clickListener = new PlansClickListener(this, 0);
        binding.contentLayout.setOnClickListener(clickListener);

        AdDialogBinding binding2 = this.binding;
        KotlinHelpers.checkNotNull(binding2);

        PlansClickListener clickListener2 = new PlansClickListener(this, 1);
        binding2.rootLayout.setOnClickListener(clickListener2);

        AdDialogBinding binding3 = this.binding;
        KotlinHelpers.checkNotNull(binding3);

        PlansClickListener clickListener3 = new PlansClickListener(this, 2);
        binding3.positiveButton.setOnClickListener(clickListener3);

        AdDialogBinding binding4 = this.binding;
        KotlinHelpers.checkNotNull(binding4);
        // The selected state is what lets a TextView run a marquee if its layout uses that
        // ellipsize mode. Without it the text would stay still.
        binding4.footerText.setSelected(true);

        AdDialogBinding binding5 = this.binding;
        KotlinHelpers.checkNotNull(binding5);
        binding5.counterText.setSelected(true);

        AdDialogBinding binding6 = this.binding;
        KotlinHelpers.checkNotNull(binding6);

        PlansClickListener clickListener4 = new PlansClickListener(this, 3);
        binding6.footerText.setOnClickListener(clickListener4);

        AdDialogBinding binding7 = this.binding;
        KotlinHelpers.checkNotNull(binding7);

        // Kind 4 has no case of its own and falls to the default branch in PlansClickListener,
        // which opens the second link.
        PlansClickListener clickListener5 = new PlansClickListener(this, 4);
        binding7.counterText.setOnClickListener(clickListener5);
    }
}
