/*
 * Supplies product rows to a list widget, showing price, title and description for each item.
 * Positions double as item ids. Rows are inflated from the application context only when the list
 * passes in no recycled view.
 */
package app.billing2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.extended.ExtApplication;

import java.util.ArrayList;
import java.util.List;

import app.billing.ProductItem;

public final class PlanListAdapter extends BaseAdapter {
    /**
     * The constructor stores the caller's list by reference, so later changes to that list show up
     * the next time rows are drawn.
     */
    public final List<ProductItem> items;

    public PlanListAdapter(ArrayList<ProductItem> items) {
        this.items = items;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // The id is just the position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is; all three texts are overwritten below, so no stale
        // values remain.
        if (view == null) {
            view = ((LayoutInflater) ExtApplication.getAppContext().getSystemService("layout_inflater"))
                    .inflate(R.layout.view_plan_item, viewGroup, false);
        }
        // The position must lie between 0 and size minus 1, otherwise get throws.
        ProductItem productItem = this.items.get(position);
        ((TextView) view.findViewById(R.id.priceText)).setText(productItem.price);
        ((TextView) view.findViewById(R.id.titleText)).setText(productItem.title);
        ((TextView) view.findViewById(R.id.descriptionText)).setText(productItem.description);
        return view;
    }
}
