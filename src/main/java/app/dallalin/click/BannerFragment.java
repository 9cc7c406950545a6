/*
 * Shows a subscription banner whose title, description, label and animation are picked by a
 * variant number kept in shared preferences under "Shared Banner Options". onCreateView inflates
 * the layout and gathers each required child view into a NoiseTestBinding, and it fails with the
 * missing view's resource name if any lookup returns null. onViewCreated then fills those views,
 * formats the weekly product's price, wires the subscribe, close and reset controls, and observes
 * purchases through the lazily built BillingViewModel. navigateToMain is the exit that both reset
 * paths share: it starts MainActivity and finishes the host activity.
 */
package app.dallalin.click;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.billing.BillingViewModel;
import app.billing.ProductItem;
import app.databinding.NoiseTestBinding;

import com.evnovio.belraro.gui.activities.main.MainActivity;
import com.evnovio.belraro.gui.customView.MoveGifView;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.models.billing.Subscription;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import java.util.Arrays;
import java.util.Locale;

import za.s0_2;

public final class BannerFragment extends Fragment {

    /**
     * Set to 0 in the static initializer and read by BannerResetClickListener.
     */
    public static final int defaultFlag;

    /**
     * Assigned in onCreateView. Every use in onViewCreated reads the field again and, if it is
     * null, calls s0_2.P0 with "binding" and then throws.
     */
    public NoiseTestBinding binding;

    /**
     * Drives two branches in onViewCreated. When true, the reset text can be shown and the close
     * button is made invisible. When false, the reset text is hidden and the close button is
     * visible.
     */
    public boolean isPremium;

    /**
     * Four parallel arrays indexed by variant minus one, so variant 1 picks element 0 of each and
     * variant 3 picks element 2. Only variants 1 to 3 map to an entry. The three text arrays are
     * passed to getString, and gifIds goes to MoveGifView.setResourceId.
     */
    public final Integer[] titleIds = {2131951723, 2131951724, 2131951725};
    public final Integer[] descriptionIds = {2131951708, 2131951710, 2131951712};
    public final Integer[] labelIds = {2131951707, 2131951709, 2131951711};
    public final Integer[] gifIds = {2131886116, 2131886118, 2131886117};

    /**
     * Resolved on its first getValue() call. The store comes from this fragment and the factory
     * from getDefaultViewModelProviderFactory, so the BillingViewModel is scoped to this fragment.
     */
    public final ViewModelLazy viewModel;

    static {
        defaultFlag = 0;
    }

    /**
     * Only builds the producers that ViewModelLazy needs and creates nothing yet. The owner lambda
     * yields this fragment, its store is wrapped in a Kotlin lazy, and the creation extras are
     * empty. Each producer runs only when viewModel.getValue() is first called.
     */
    public BannerFragment() {
        Function0 owner = () -> this;
        Function0 ownerProducer = () -> (ViewModelStoreOwner) owner.invoke();
        Lazy ownerStore = LazyKt.lazy(ownerProducer);

        KClass d = Reflection.getOrCreateKotlinClass(BillingViewModel.class);
        Function0 storeProducer = () -> ((ViewModelStoreOwner) ownerStore.getValue()).getViewModelStore();
        Function0 extrasProducer = () -> CreationExtras.Empty.INSTANCE;
        Function0 factoryProducer = () -> getDefaultViewModelProviderFactory();
        this.viewModel = new ViewModelLazy(d, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * Looks up thirteen child views in a fixed order. The layout is inflated with no parent and
     * attachToRoot false, and the returned root is attached by the fragment machinery. Only when
     * every lookup is non-null is the binding built and the root returned. The scroll view is
     * checked but not stored in the binding.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        s0_2.o(inflater, "inflater");

        // Holds the id being looked up at each step, so its final value names the first view that
        // was missing. For example, a null scroll view leaves it at the scroll view's id.
        int bind = 2131427455;
        View inflateView = inflater.inflate(2131624030, null, false);

        View bndbtn = r7.a_2.y(inflateView, 2131427455);
        if (bndbtn != null) {
            bind = 2131427458;
            View bth = r7.a_2.y(inflateView, 2131427458);
            if (bth != null) {
                bind = 2131428015;
                MoveGifView gifView = (MoveGifView) r7.a_2.y(inflateView, 2131428015);
                if (gifView != null) {
                    bind = 2131428179;
                    ScrollView scrollView = (ScrollView) r7.a_2.y(inflateView, 2131428179);
                    if (scrollView != null) {
                        bind = 2131428348;
                        TextView textSubtitle = (TextView) r7.a_2.y(inflateView, 2131428348);
                        if (textSubtitle != null) {
                            bind = 2131428434;
                            TextView textDesc = (TextView) r7.a_2.y(inflateView, 2131428434);
                            if (textDesc != null) {
                                bind = 2131428463;
                                TextView textDms = (TextView) r7.a_2.y(inflateView, 2131428463);
                                if (textDms != null) {
                                    bind = 2131428473;
                                    TextView textItems = (TextView) r7.a_2.y(inflateView, 2131428473);
                                    if (textItems != null) {
                                        bind = 2131428493;
                                        TextView textTms1 = (TextView) r7.a_2.y(inflateView, 2131428493);
                                        if (textTms1 != null) {
                                            bind = 2131428494;
                                            TextView textTms2 = (TextView) r7.a_2.y(inflateView, 2131428494);
                                            if (textTms2 != null) {
                                                bind = 2131428527;
                                                TextView textBnm = (TextView) r7.a_2.y(inflateView, 2131428527);
                                                if (textBnm != null) {
                                                    bind = 2131428532;
                                                    TextView textScc = (TextView) r7.a_2.y(inflateView, 2131428532);
                                                    if (textScc != null) {
                                                        bind = 2131428538;
                                                        TextView textRst = (TextView) r7.a_2.y(inflateView, 2131428538);
                                                        if (textRst != null) {
                                                            // The inflated root itself must be a
                                                            // ConstraintLayout, otherwise this cast throws
                                                            // ClassCastException.
                                                            ConstraintLayout root = (ConstraintLayout) inflateView;
                                                            binding = new NoiseTestBinding(
                                                                root,
                                                                (Button) bndbtn,
                                                                (ImageButton) bth,
                                                                gifView,
                                                                textSubtitle,
                                                                textDesc,
                                                                textDms,
                                                                textItems,
                                                                textTms1,
                                                                textTms2,
                                                                textBnm,
                                                                textScc,
                                                                textRst
                                                            );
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

        // Reached only when some lookup returned null. bind then holds that view's id, which is
        // turned into its resource name for the message.
        String flag = inflateView.getResources().getResourceName(bind);
        throw new NullPointerException("Missing required view with ID: ".concat(flag));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedState) {
        s0_2.o(view, "view");

        Context appContext = ExtApplication.getAppContext();
        SharedPreferences sharedPreferences = sg.r_2.s(appContext);
        // The default of 1 applies when the key is absent and gives index 0. Math.abs maps a
        // stored -2 to 2, which is index 1.
        int variant = Math.abs(sharedPreferences.getInt("Shared Banner Options", 1));
        int index = variant - 1;

        NoiseTestBinding binding = this.binding;
        if (binding == null) {
            s0_2.P0("binding");
            throw null;
        }
        ((TextView) binding.bndesc).setText(getString(titleIds[index].intValue()));

        binding = this.binding;
        if (binding == null) {
            s0_2.P0("binding");
            throw null;
        }
        ((TextView) binding.bndms).setText(getString(descriptionIds[index].intValue()));

        NoiseTestBinding b2 = this.binding;
        if (b2 == null) {
            s0_2.P0("binding");
            throw null;
        }
        String labelText = getString(labelIds[index]);
        ((TextView) b2.bnits).setText(labelText);

        binding = this.binding;
        if (binding == null) {
            s0_2.P0("binding");
            throw null;
        }
        ((MoveGifView) binding.bng).setResourceId(gifIds[index]);

        // Both terms text views get LinkMovementMethod before their HTML text. This lets links
        // inside the markup parsed by fromHtml respond to taps.
        binding = this.binding;
        if (binding == null) {
            s0_2.P0("binding");
            throw null;
        }
        ((TextView) binding.bntms1).setMovementMethod(LinkMovementMethod.getInstance());
        binding = this.binding;
        if (binding == null) {
            s0_2.P0("binding");
            throw null;
        }
        ((TextView) binding.bntms1).setText(Html.fromHtml(getResources().getString(2131952706)));

        binding = this.binding;
        if (binding == null) {
            s0_2.P0("binding");
            throw null;
        }
        ((TextView) binding.bntms2).setMovementMethod(LinkMovementMethod.getInstance());
        binding = this.binding;
        if (binding == null) {
            s0_2.P0("binding");
            throw null;
        }
        ((TextView) binding.bntms2).setText(Html.fromHtml(getResources().getString(2131952702)));

        // The first getValue() creates the BillingViewModel. The weekly product supplies both the
        // price shown below and the product handed to the subscribe click handler.
        ViewModelLazy vm = this.viewModel;
        BillingViewModel billing = (BillingViewModel) vm.getValue();
        ProductItem weeklyProduct = billing.getWeeklyProduct();

        binding = this.binding;
        if (binding == null) {
            s0_2.P0("binding");
            throw null;
        }
        TextView priceTextView = (TextView) binding.bnm;
        Locale locale = Locale.getDefault();
        // The format string takes the product price as its single argument and is formatted with
        // the default locale. Arrays.copyOf passes a copy of the argument array as the varargs.
        String textFormat = getString(2131951716);
        s0_2.n(textFormat, "getString(R.string.banner_price_per_week_1)");
        Object[] formatArgs = new Object[]{weeklyProduct.price};
        String priceFormatted = String.format(locale, textFormat, Arrays.copyOf(formatArgs, formatArgs.length));
        s0_2.n(priceFormatted, "format(locale, format, *args)");
        priceTextView.setText(priceFormatted);

        binding = this.binding;
        if (binding == null) {
            s0_2.P0("binding");
            throw null;
        }
        Button subscribeButton = (Button) binding.bndbtn;
        subscribeButton.setOnClickListener(new ClickAction(0, this, weeklyProduct));

        // Purchase updates are observed with the view's lifecycle owner. BannerResetCallback
        // receives the raw variant rather than the index, because it maps variants 2 and 3 to
        // their own preference keys.
        BillingViewModel purchasedBilling = (BillingViewModel) vm.getValue();
        LifecycleOwner owner = getViewLifecycleOwner();
        BannerResetCallback onChangedCallback = new BannerResetCallback(this, variant, sharedPreferences);
        ObserverFunctionAdapter observer = new ObserverFunctionAdapter(0, onChangedCallback);
        purchasedBilling.purchasesFlow.e(owner, observer);

        // The labeled block lets the premium case with subscription state 1 show the reset text
        // and break out before the hiding step. Every other case, including a non-premium
        // fragment, falls through to the hide.
        resetDone:
        {
            if (isPremium) {
                BillingViewModel filterViewModel = (BillingViewModel) vm.getValue();
                // The filter value must be a Subscription, or the cast below throws. Its state
                // alone decides whether the reset text is shown.
                Object filterObj = filterViewModel.defaultFilter.d();
                s0_2.l(filterObj);
                Subscription subscription = (Subscription) filterObj;

                if (subscription.getState() == 1) {
                    binding = this.binding;
                    if (binding == null) {
                        s0_2.P0("binding");
                        throw null;
                    }
                    TextView resetButton = (TextView) binding.bnssc;
                    // 0 is View.VISIBLE. Only in this branch does the reset text get a click
                    // listener.
                    resetButton.setVisibility(0);
                    binding = this.binding;
                    if (binding == null) {
                        s0_2.P0("binding");
                        throw null;
                    }
                    ((TextView) binding.bnssc).setOnClickListener(new BannerResetClickListener(this, variant, sharedPreferences));
                    break resetDone;
                }
            }

            // 8 is View.GONE, so the hidden reset text takes up no layout space.
            binding = this.binding;
            if (binding == null) {
                s0_2.P0("binding");
                throw null;
            }
            ((TextView) binding.bnssc).setVisibility(8);
        }

        binding = this.binding;
        if (binding == null) {
            s0_2.P0("binding");
            throw null;
        }
        ImageButton closeButton = (ImageButton) binding.bth;
        closeButton.setOnClickListener(new com.google.android.material.datepicker.l_2(this, 4));

        // 4 is View.INVISIBLE. For a premium user the close button keeps its space but is not
        // drawn; otherwise it is shown with 0, View.VISIBLE.
        if (isPremium) {
            binding = this.binding;
            if (binding == null) {
                s0_2.P0("binding");
                throw null;
            }
            ((ImageButton) binding.bth).setVisibility(4);
        } else {
            binding = this.binding;
            if (binding == null) {
                s0_2.P0("binding");
                throw null;
            }
            ((ImageButton) binding.bth).setVisibility(0);
        }

        CountdownSuspend suspendFunc = new CountdownSuspend(this, null);
        s0_2.l0(sg.r_2.v(this), null, suspendFunc, 3);
    }

    /**
     * Called by both reset handlers after they clear a preference flag. requireContext and
     * requireActivity throw IllegalStateException when the fragment is not attached. Finishing the
     * host activity after startActivity means the banner screen is not returned to with Back.
     */
    public final void navigateToMain() {
        Context context = requireContext();
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }
}
