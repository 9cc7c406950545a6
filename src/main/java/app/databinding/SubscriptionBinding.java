/*
 * Inflates the subscription layout and looks up its views once by id, so the paywall code reads
 * them as fields. inflate() is the only way to build one, and getRoot() gives the view to place on
 * screen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnovio.belraro.R;

/**
 * View binding of the subscription layout (the monthly/yearly paywall of app.subscription2).
 */
public final class SubscriptionBinding {
    public final View root;
    public final View termsButton;
    public final View closeButton;
    public final View restoreButton;
    public final View planMonthly;
    public final View planYearly;
    public final View continueButton;
    public final View option1;
    public final View option2;
    public final View option3;
    public final TextView tvAnnual;
    public final TextView tvMonth;
    public final TextView tvWeek;
    public final View tvStartTrial;
    public final View tvUnavailableAnnual;
    public final View tvUnavailableMonth;
    public final View tvUnavailableWeek;

    /**
     * Searches root and its descendants for each id; a view missing from the layout leaves its
     * field null rather than failing here.
     */
    private SubscriptionBinding(View root) {
        this.root = root;
        this.termsButton = root.findViewById(R.id.termsButton);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.restoreButton = root.findViewById(R.id.restoreButton);
        this.planMonthly = root.findViewById(R.id.planMonthly);
        this.planYearly = root.findViewById(R.id.planYearly);
        this.continueButton = root.findViewById(R.id.continueButton);
        this.option1 = root.findViewById(R.id.option1);
        this.option2 = root.findViewById(R.id.option2);
        this.option3 = root.findViewById(R.id.option3);
        // The three price labels are typed as TextView, so a view with one of these ids of another
        // type makes construction fail with a ClassCastException.
        this.tvAnnual = root.findViewById(R.id.tvAnnual);
        this.tvMonth = root.findViewById(R.id.tvMonth);
        this.tvWeek = root.findViewById(R.id.tvWeek);
        this.tvStartTrial = root.findViewById(R.id.tvStartTrial);
        this.tvUnavailableAnnual = root.findViewById(R.id.tvUnavailableAnnual);
        this.tvUnavailableMonth = root.findViewById(R.id.tvUnavailableMonth);
        this.tvUnavailableWeek = root.findViewById(R.id.tvUnavailableWeek);
    }

    /**
     * With attachToParent true and a non-null parent, LayoutInflater returns the parent instead of
     * the layout's own root, so root and every lookup then start from the parent.
     */
    public static SubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SubscriptionBinding(inflater.inflate(R.layout.subscription, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
