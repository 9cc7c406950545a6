/*
 * Builds the subscription screen and wires its buttons and billing data once the view exists. When
 * the remote-config flag ShowAndroidRate equals 2, it also decides from stored counters whether to
 * show a rating dialog. Buttons are handled by SubscriptionClickListener and billing LiveData by
 * SubscriptionObserver, both keyed by action codes and sharing this fragment's binding and
 * billingViewModel. The binding is valid only between onCreateView and onDestroyView.
 */
package app.subscription2;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.g0_2;
import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.extended.ExtApplication;

import java.util.concurrent.TimeUnit;

import app.base.BaseActivity;
import app.base.PermissionFragment;
import app.billing.BillingViewModel;
import androidx.core.content.res.ResourcesCompat;
import remoteconfig.RemoteConfig;
import app.databinding.SubscriptionBinding;
import androidx.appcompat.app.AlertDialog;
import prefs.AppPrefs;
import belraro.settings.SettingsViewModel;

public final class SubscriptionFragment extends PermissionFragment {
    public static final int INITIAL_VALUE = 0;

    /**
     * Null before onCreateView and after onDestroyView, so it must not be used outside the view
     * lifecycle.
     */
    public SubscriptionBinding binding;
    public BillingViewModel billingViewModel;
    public final RemoteConfig remoteConfig;
    /**
     * Initialised when the fragment object is built, using the application context, so it does not
     * depend on the fragment being attached.
     */
    public final SharedPreferences prefs = AppPrefs.getPreferences(ExtApplication.getAppContext());

    public SubscriptionFragment() {
        this.remoteConfig = RemoteConfig.getInstance();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SubscriptionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment does not keep destroyed views alive while it sits on the back
        // stack.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The billing view model is obtained with this fragment as its owner, while the settings
        // view model below uses the activity.
        billingViewModel = (BillingViewModel) new g0_2(this).p(BillingViewModel.class);

        SettingsViewModel settingsViewModel = (SettingsViewModel) new g0_2(requireActivity()).p(SettingsViewModel.class);
        if (remoteConfig.getLong("ShowAndroidRate") == 2) {
            // Rating prompt: first at once, then after one day, then every three days, five times in all.
            boolean showAskRateDialog = false;
            // SP_RA_NEED defaults to true; once it is stored as false, the prompt is never
            // evaluated again.
            if (prefs.getBoolean("SP_RA_NEED", true)) {
                long now = System.currentTimeMillis();
                long nLastPlay = prefs.getLong("SP_RA_LAST_SHOWN", 0);
                // The three-day gap is the default for counts 2 to 4; count 1 replaces it with a
                // one-day gap.
                long nextApply = nLastPlay + TimeUnit.DAYS.toMillis(3);
                int nAskCount = prefs.getInt("SP_RA_COUNT_SHOWN", 0);

                // Counts above 4 match no case, so no dialog is shown.
                switch (nAskCount) {
                    case 0:
                        prefs.edit().putInt("SP_RA_COUNT_SHOWN", 1).apply();
                        prefs.edit().putLong("SP_RA_LAST_SHOWN", now).apply();
                        showAskRateDialog = true;
                        break;

                    case 1:
                        nextApply = nLastPlay + TimeUnit.DAYS.toMillis(1);
                        // Example: last shown at time T with count 1, the dialog reappears at T
                        // plus 24 hours and the count becomes 2.
                        if (now >= nextApply) {
                            prefs.edit().putInt("SP_RA_COUNT_SHOWN", ++nAskCount).apply();
                            prefs.edit().putLong("SP_RA_LAST_SHOWN", now).apply();
                            showAskRateDialog = true;
                        }
                        break;

                    case 2:
                    case 3:
                    case 4:
                        // Example: count 2 last shown at T gives no dialog at T plus 2 days, but
                        // at T plus 3 days the dialog shows and the count becomes 3.
                        if (now >= nextApply) {
                            // At count 4 the last prompt clears SP_RA_NEED instead of raising the
                            // count or the timestamp.
                            if (nAskCount == 4) {
                                prefs.edit().putBoolean("SP_RA_NEED", false).apply();
                            } else {
                                prefs.edit().putInt("SP_RA_COUNT_SHOWN", ++nAskCount).apply();
                                prefs.edit().putLong("SP_RA_LAST_SHOWN", now).apply();
                            }
                            showAskRateDialog = true;
                        }
                        break;
                }
            }
            if (showAskRateDialog) {
                AlertDialog dialog = new AlertDialog.Builder(requireContext()).setTitle(R.string.rate_us_title)
                        .setMessage(R.string.rate_us_msg)
                        .setPositiveButton(R.string.rate_now, new PositiveClickListener(this, 0))
                        .setNegativeButton(R.string.later, new DismissListener(0))
                        .create();
                // AlertDialog buttons only exist once the dialog is shown, so the text colours are
                // set after show().
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
            }
        }
        // Index 1 is selected by default before any plan is tapped.
        billingViewModel.setSelectedIndex(1);
        binding.termsButton.setOnClickListener(new SubscriptionClickListener(this, 0));
        binding.closeButton.setOnClickListener(new SubscriptionClickListener(this, 1));
        binding.restoreButton.setOnClickListener(new SubscriptionClickListener(this, 2));
        binding.planMonthly.setSelected(true);
        binding.planYearly.setSelected(true);
        binding.planMonthly.setOnClickListener(new SubscriptionClickListener(this, 3));
        binding.planYearly.setOnClickListener(new SubscriptionClickListener(this, 4));
        binding.continueButton.setOnClickListener(new SubscriptionClickListener(this, 5));
        // Observers are bound to the view lifecycle owner, so they stop when onDestroyView clears
        // the binding they write to.
        billingViewModel.premiumPrice.observe(getViewLifecycleOwner(), new SubscriptionObserver(this, 0));
        billingViewModel.stateView.observe(getViewLifecycleOwner(), new SubscriptionObserver(this, 1));
        billingViewModel.purchasesFlow.observe(getViewLifecycleOwner(), new SubscriptionObserver(this, 2));
    }

    /**
     * Progress is shown only when the view model reports that the billing flow was launched for
     * productId.
     */
    public void launchPurchase(String productId) {
        if (billingViewModel.launchBillingFlow(requireActivity(), productId)) {
            ((BaseActivity) requireActivity()).showProgress();
        }
    }
}
