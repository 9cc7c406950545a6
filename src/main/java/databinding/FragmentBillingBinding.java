/*
 * Inflates fragment_billing and looks up its status texts, plan list, empty view, two buttons and
 * legal texts once, in the constructor. Callers then reach the views through the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evnovio.belraro.R;

/** The views of the subscription status screen (fragment_billing) that BillingFragment and its observers bind. */
public final class FragmentBillingBinding {
    public final View root;
    public final TextView statusText;
    public final TextView dateText;
    public final TextView loadingText;
    public final ListView listView;
    public final ListView list;
    public final TextView emptyView;
    public final Button button;
    public final Button button1;
    public final TextView privacyText;
    public final TextView termsText;

    public FragmentBillingBinding(View root) {
        this.root = root;
        // findViewById returns null for an id that is not in the inflated tree, so a layout change
        // can leave any of these fields null.
        this.statusText = root.findViewById(R.id.billing_status);
        this.dateText = root.findViewById(R.id.billing_date);
        this.loadingText = root.findViewById(R.id.billing_loading);
        // listView and list are one and the same ListView under two names.
        this.listView = this.list = root.findViewById(R.id.billing_plans);
        this.emptyView = root.findViewById(R.id.billing_empty);
        this.button = root.findViewById(R.id.billing_manage);
        this.button1 = root.findViewById(R.id.billing_restore);
        this.privacyText = root.findViewById(R.id.billing_privacy);
        this.termsText = root.findViewById(R.id.billing_terms);
    }

    public static FragmentBillingBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        // With attach true and a non-null container, inflate returns the container itself, so root
        // becomes the container and the lookups search its whole subtree.
        return new FragmentBillingBinding(inflater.inflate(R.layout.fragment_billing, container, attach));
    }

    public final View getRoot() {
        return root;
    }
}
