/*
 * Builds and runs a billing screen inside a PermissionFragment. onCreateView inflates the layout
 * and gathers its required views into an AdDialogBinding. onViewCreated then hands a
 * BillingLoadSuspend to s0_2.l0, may show a rate dialog, observes four BillingViewModel streams
 * through PaywallObserver and attaches PaywallClickListener handlers to the bound views. A
 * purchase result from onActivityResult either hands a PurchaseStateDialogSuspend to s0_2.l0 or
 * shows an exit dialog. finishOnboarding, also run on back press, closes the host activity. State
 * shared with those helpers sits in public fields such as binding, billingViewModel and the
 * first-run flags.
 */
package app.billing.ui;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import androidx.viewbinding.ViewBindings;

import com.facebook.g0_2;
import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.gui.extended.ExtApplication;

import app.base.BaseActivity;
import app.base.PermissionFragment;
import app.billing.BillingViewModel;
import remoteconfig.RemoteConfig;
import app.databinding.AdDialogBinding;
import helpers.ActivityResultHelper;
import auth.activation.SubscriptionService;
import belraro.settings.SettingsViewModel;
import app.subscription2.DismissListener;
import prefs.AppPrefs;

import yf.i0_2;
import yf.v0_2;

import za.s0_2;

public final class OnboardingFragment extends PermissionFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Valid only between onCreateView and onDestroyView; onViewCreated dereferences it without a
     * null check, so it must not run before the binding is built.
     */
    public AdDialogBinding binding;
    public boolean isRestored;
    public boolean isFirstStart;
    public boolean pendingFlag;
    /**
     * Assigned in onViewCreated, so it stays null until the view has been created.
     */
    public BillingViewModel billingViewModel;
    public final SubscriptionService noOpCallback = SubscriptionService.INSTANCE;
    /**
     * Fetched once at construction from the application context; the rate-dialog schedule in
     * onViewCreated reads and writes it.
     */
    public final SharedPreferences prefs = AppPrefs.getPreferences(ExtApplication.getAppContext());
    public final RemoteConfig remoteConfig;
    public final boolean isFirstRun;

    public OnboardingFragment() {
        super();
        remoteConfig = RemoteConfig.getInstance();
        // Read once with a default of true, so a key that was never written counts as a first run.
        // finishOnboarding later writes false to the preference, but this field keeps its value
        // for the life of the instance.
        isFirstRun = AppPrefs.getPreferences(ExtApplication.getAppContext()).getBoolean("Shared Preference First Run App", true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2323 is handled here; any other code just goes to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2323) {
            // The helper gets the returned data before the result code is checked, so it runs for
            // both success and cancel.
            ActivityResultHelper.handleResult(data);
            if (resultCode == RESULT_OK) {
                BaseActivity activity = (BaseActivity) requireActivity();
                v0_2 scope = v0_2.a;
                fg.d_2 dispatcher = i0_2.a;
                // On RESULT_OK the host activity, cast to BaseActivity, and this fragment are
                // given to a PurchaseStateDialogSuspend, which is passed to s0_2.l0.
                s0_2.l0(scope, dg.o_2.a, new PurchaseStateDialogSuspend(activity, this, null), 2);
            } else {
                // Any result other than RESULT_OK, including a cancelled flow, shows the exit
                // dialog.
                showExitDialog();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned root is attached by the
        // fragment framework itself.
        View view = inflater.inflate(2131624081, container, false);
        // missingId always holds the id about to be looked up. When any lookup returns null,
        // control skips every remaining nested block and reaches the exception below with that id.
        int missingId = 2131427451;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, 2131427451);
        if (contentLayout != null) {
            missingId = 2131427455;
            Button positiveButton = ViewBindings.findChildViewById(view, 2131427455);
            if (positiveButton != null) {
                missingId = 2131427460;
                ImageButton closeButton = ViewBindings.findChildViewById(view, 2131427460);
                if (closeButton != null) {
                    missingId = 2131427476;
                    ConstraintLayout rootLayout = ViewBindings.findChildViewById(view, 2131427476);
                    if (rootLayout != null) {
                        missingId = 2131427502;
                        Button negativeButton = ViewBindings.findChildViewById(view, 2131427502);
                        if (negativeButton != null) {
                            missingId = 2131427650;
                            FrameLayout frameLayout = ViewBindings.findChildViewById(view, 2131427650);
                            if (frameLayout != null) {
                                missingId = 2131427726;
                                Group contentGroup = ViewBindings.findChildViewById(view, 2131427726);
                                if (contentGroup != null) {
                                    missingId = 2131427865;
                                    // Some views, like this one, are only checked for presence and
                                    // are not kept in the binding; the layout still has to contain
                                    // them or inflation fails.
                                    if ((ImageView) ViewBindings.findChildViewById(view, 2131427865) != null) {
                                        missingId = 2131427898;
                                        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131427898) != null) {
                                            missingId = 2131427899;
                                            ConstraintLayout innerLayout = ViewBindings.findChildViewById(view, 2131427899);
                                            if (innerLayout != null) {
                                                missingId = 2131427903;
                                                if ((LinearLayout) ViewBindings.findChildViewById(view, 2131427903) != null) {
                                                    missingId = 2131427920;
                                                    if ((LinearLayout) ViewBindings.findChildViewById(view, 2131427920) != null) {
                                                        missingId = 2131427938;
                                                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131427938) != null) {
                                                            missingId = 2131428339;
                                                            if ((TextView) ViewBindings.findChildViewById(view, 2131428339) != null) {
                                                                missingId = 2131428416;
                                                                TextView headerText = ViewBindings.findChildViewById(view, 2131428416);
                                                                if (headerText != null) {
                                                                    missingId = 2131428425;
                                                                    if ((TextView) ViewBindings.findChildViewById(view, 2131428425) != null) {
                                                                        missingId = 2131428450;
                                                                        if ((ImageView) ViewBindings.findChildViewById(view, 2131428450) != null) {
                                                                            missingId = 2131428461;
                                                                            TextView subtitleText = ViewBindings.findChildViewById(view, 2131428461);
                                                                            if (subtitleText != null) {
                                                                                missingId = 2131428468;
                                                                                TextView bodyText = ViewBindings.findChildViewById(view, 2131428468);
                                                                                if (bodyText != null) {
                                                                                    missingId = 2131428483;
                                                                                    if ((TextView) ViewBindings.findChildViewById(view, 2131428483) != null) {
                                                                                        missingId = 2131428486;
                                                                                        if ((TextView) ViewBindings.findChildViewById(view, 2131428486) != null) {
                                                                                            missingId = 2131428494;
                                                                                            TextView footerText = ViewBindings.findChildViewById(view, 2131428494);
                                                                                            if (footerText != null) {
                                                                                                missingId = 2131428504;
                                                                                                TextView priceText = ViewBindings.findChildViewById(view, 2131428504);
                                                                                                if (priceText != null) {
                                                                                                    missingId = 2131428519;
                                                                                                    TextView detailText = ViewBindings.findChildViewById(view, 2131428519);
                                                                                                    if (detailText != null) {
                                                                                                        missingId = 2131428528;
                                                                                                        TextView counterText = ViewBindings.findChildViewById(view, 2131428528);
                                                                                                        if (counterText != null) {
                                                                                                            missingId = 2131428532;
                                                                                                            if ((TextView) ViewBindings.findChildViewById(view, 2131428532) != null) {
                                                                                                                missingId = 2131428539;
                                                                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131428539) != null) {
                                                                                                                    missingId = 2131428540;
                                                                                                                    TextView noteText = ViewBindings.findChildViewById(view, 2131428540);
                                                                                                                    if (noteText != null) {
                                                                                                                        missingId = 2131428541;
                                                                                                                        TextView hintText = ViewBindings.findChildViewById(view, 2131428541);
                                                                                                                        if (hintText != null) {
                                                                                                                            missingId = 2131428564;
                                                                                                                            if (ViewBindings.findChildViewById(view, 2131428564) != null) {
                                                                                                                                // The root itself must be a ConstraintLayout, or
                                                                                                                                // this cast throws ClassCastException.
                                                                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                                                                this.binding = new AdDialogBinding(
                                                                                                                                        root, contentLayout, positiveButton, closeButton, rootLayout,
                                                                                                                                        negativeButton, frameLayout, contentGroup, innerLayout,
                                                                                                                                        headerText, subtitleText, bodyText, footerText, priceText,
                                                                                                                                        detailText, counterText, noteText, hintText,
                                                                                                                                        1
                                                                                                                                );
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
                        }
                    }
                }
            }
        }

        // Reached only when a lookup failed; the resource name of missingId makes the error name
        // the absent layout entry instead of a bare number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so dropping the binding here keeps the destroyed view
        // hierarchy from staying reachable through this field.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The settings model is obtained with the activity passed as ViewModelStoreOwner, and the
        // billing model with this fragment.
        SettingsViewModel settingsViewModel = (SettingsViewModel) new g0_2((ViewModelStoreOwner) requireActivity()).p(SettingsViewModel.class);
        this.billingViewModel = (BillingViewModel) new g0_2((ViewModelStoreOwner) this).p(BillingViewModel.class);
        // A missing "first_staart" extra reads as false, so isFirstStart is true only when the
        // launching intent sets it.
        this.isFirstStart = requireActivity().getIntent().getBooleanExtra("first_staart", false);

        // The remote SubSelected value goes to BillingLoadSuspend together with the settings
        // model, which is started from the view lifecycle owner.
        long subSelected = remoteConfig.getLong("SubSelected");
        s0_2.l0(sg.r_2.v(getViewLifecycleOwner()), null,
                new BillingLoadSuspend(this, settingsViewModel, subSelected, null), 3);

        long showRate = remoteConfig.getLong("ShowAndroidRate");
        boolean show = false;
        // Worked cases: ShowAndroidRate 1 can show only on the first run, and 2 only when it is
        // not the first run and the intent set first_staart. Any other value never shows the
        // dialog.
        if (isFirstRun && showRate == 1L) {
            show = true;
        } else if (!isFirstRun && showRate == 2L && isFirstStart) {
            show = true;
        }

        if (show) {
            // The rate dialog is offered on the first check, then after one day, then three more times every three days
            show = false;
            // SP_RA_NEED defaults to true and becomes false only on the fifth show, which ends the
            // schedule for good.
            boolean need = prefs.getBoolean("SP_RA_NEED", true);
            if (need) {
                SharedPreferences.Editor editor;
                long now = System.currentTimeMillis();
                long lastShown = prefs.getLong("SP_RA_LAST_SHOWN", 0L);
                // Three days in milliseconds, 3 × 86,400,000 = 259,200,000. Waits are measured
                // from SP_RA_LAST_SHOWN, the time of the last show, not of the last check.
                long delay = 3 * 24 * 60 * 60 * 1000L;
                int count = prefs.getInt("SP_RA_COUNT_SHOWN", 0);
                // Example: first shown on day 0 with count set to 1, then no earlier than day 1
                // (count 2), then at or after days 4, 7 and 10, the last of which turns the
                // schedule off.
                if (count != 0) {
                    if (count != 1) {
                        // Counts 2, 3 and 4 share the three-day wait; a stored count above 4 never
                        // shows and changes nothing.
                        if ((count == 2 || count == 3 || count == 4) && now >= lastShown + delay) {
                            show = true;
                            // The fifth show only switches SP_RA_NEED off and leaves count and
                            // last-shown time as they were.
                            if (count == 4) {
                                editor = prefs.edit().putBoolean("SP_RA_NEED", false);
                                editor.apply();
                            } else {
                                count++;
                                editor = prefs.edit().putInt("SP_RA_COUNT_SHOWN", count);
                                editor.apply();
                                editor = prefs.edit().putLong("SP_RA_LAST_SHOWN", now);
                                editor.apply();
                            }
                        }
                    } else if (now >= lastShown + 1 * 24 * 60 * 60 * 1000L) {
                        // One full day, 86,400,000 ms, after the first show moves the schedule to
                        // count 2.
                        show = true;
                        count++;
                        editor = prefs.edit().putInt("SP_RA_COUNT_SHOWN", count);
                        editor.apply();
                        editor = prefs.edit().putLong("SP_RA_LAST_SHOWN", now);
                        editor.apply();
                    }
                } else {
                    // A count of 0, the default for an unset key, shows at once and starts the
                    // schedule at count 1 with the current time.
                    show = true;
                    editor = prefs.edit().putInt("SP_RA_COUNT_SHOWN", 1);
                    editor.apply();
                    editor = prefs.edit().putLong("SP_RA_LAST_SHOWN", now);
                    editor.apply();
                }
            }
            if (show) {
                // The builder takes string resources, a RateDialogClickListener in mode 3 and a
                // DismissListener. The result is built and shown, and the TextViews returned by
                // h(-1) and h(-2) then get the same color resource.
                f.g_2 builder = new f.g_2(requireContext());
                builder.s(2131952598);
                builder.p(2131952592);
                builder.r(2131952594, new RateDialogClickListener(this, 3));
                builder.q(2131952596, new DismissListener(13));

                f.h_2 dialog = builder.i();
                dialog.show();
                TextView positive = dialog.h(-1);
                Resources resources = getResources();
                ThreadLocal threadLocal = i0.o_2.a;
                positive.setTextColor(ResourcesCompat.getColor(resources, 2131099763, null));
                dialog.h(-2).setTextColor(ResourcesCompat.getColor(getResources(), 2131099763, null));
            }
        }

        // Each observer is registered with the view lifecycle owner rather than the fragment, so
        // it is scoped to this view instance. A recreated view registers its own new set.
        billingViewModel.defaultFilter.observe(getViewLifecycleOwner(), new PaywallObserver(this, 0));
        billingViewModel.premiumPrice.observe(getViewLifecycleOwner(), new PaywallObserver(this, 1));
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        PaywallObserver purchasesObserver = new PaywallObserver(this, 2);
        billingViewModel.purchasesFlow.observe(lifecycleOwner, purchasesObserver);
        billingViewModel.stateView.observe(getViewLifecycleOwner(), new PaywallObserver(this, 3));

        // The click handlers are PaywallClickListener instances that differ only by their mode
        // number, 0 to 8, each bound to one view.
        binding.closeButton.setOnClickListener(new PaywallClickListener(this, 3));
        binding.contentLayout.setOnClickListener(new PaywallClickListener(this, 4));
        binding.rootLayout.setOnClickListener(new PaywallClickListener(this, 5));
        binding.positiveButton.setOnClickListener(new PaywallClickListener(this, 6));
        // The content group starts GONE and takes no space, while the close button is INVISIBLE,
        // so it is hidden but keeps its layout space.
        binding.contentGroup.setVisibility(View.GONE);
        binding.closeButton.setVisibility(View.INVISIBLE);
        binding.negativeButton.setOnClickListener(new PaywallClickListener(this, 7));

        // Selected state is set on these four texts; a TextView ellipsized as marquee only scrolls
        // while it is selected.
        binding.footerText.setSelected(true);
        binding.counterText.setSelected(true);
        binding.bodyText.setSelected(true);
        binding.priceText.setSelected(true);

        binding.footerText.setOnClickListener(new PaywallClickListener(this, 8));
        binding.counterText.setOnClickListener(new PaywallClickListener(this, 0));
        binding.bodyText.setOnClickListener(new PaywallClickListener(this, 1));
        binding.priceText.setOnClickListener(new PaywallClickListener(this, 2));
    }

    /**
     * Every back press finishes onboarding instead of any default handling, and the method always
     * returns true.
     */
    @Override
    public final boolean consumesBackPress() {
        finishOnboarding();
        return true;
    }

    /**
     * Starts MainActivity on the first run, clearing the first-run preference before doing so, or
     * when the intent flagged first_staart. In every case the host activity is finished, so with
     * neither flag only that activity is closed.
     */
    public final void finishOnboarding() {
        Intent intent;
        if (isFirstRun) {
            AppPrefs.getPreferences(ExtApplication.getAppContext()).edit()
                    .putBoolean("Shared Preference First Run App", false)
                    .apply();
            intent = new Intent(requireActivity(), MainActivity.class);
            startActivity(intent);
        } else if (isFirstStart) {
            intent = new Intent(requireActivity(), MainActivity.class);
            startActivity(intent);
        }
        requireActivity().finish();
    }

    /**
     * Used when the purchase result is not RESULT_OK. The builder takes string resources and a
     * RateDialogClickListener in mode 2, then t() is called on it.
     */
    public final void showExitDialog() {
        f.g_2 builder = new f.g_2(requireActivity());
        builder.s(2131951690);
        builder.o();
        builder.p(2131951669);
        builder.r(2131951649, new RateDialogClickListener(this, 2));
        builder.t();
    }
}
