/*
 * Feeds the onboarding pager one page per entry of the titles array, paired with the text at the
 * same index. Each page is inflated from a layout, and a holder binds it by position.
 */
package onboarding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.activities.onboarding.OnboardingActivity;

// The onboarding pages: one title and one text each, from the string arrays.
public final class PromoPagerAdapter extends RecyclerView.Adapter<PromoPagerAdapter.PageHolder> {
    public final String[] titles;
    public final String[] texts;

    /**
     * Both arrays are read once here and must stay index-aligned; texts must be at least as long
     * as titles, or binding the last pages throws.
     */
    public PromoPagerAdapter(OnboardingActivity activity) {
        Resources resources = activity.getResources();
        this.titles = resources.getStringArray(R.array.onboarding_titles);
        this.texts = resources.getStringArray(R.array.onboarding_texts);
    }

    @Override
    public final PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the holder's view itself.
        return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.page_onboarding, parent, false));
    }

    @Override
    public final void onBindViewHolder(PageHolder holder, int position) {
        holder.title.setText(titles[position]);
        holder.text.setText(texts[position]);
    }

    @Override
    public final int getItemCount() {
        // The page count follows titles alone.
        return titles.length;
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView text;

        /**
         * The two text views are looked up once per holder, not on every bind.
         */
        public PageHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.page_title);
            this.text = view.findViewById(R.id.page_text);
        }
    }
}
