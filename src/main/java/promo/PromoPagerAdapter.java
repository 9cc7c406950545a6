package promo;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import promo2.FacebookPromoFragment;
import promo2.PromoPagerFragment;
import promo2.RatePromoFragment;

/** The pages of the promotion pager: rate the app, then follow its Facebook page. */
public final class PromoPagerAdapter extends FragmentStateAdapter {

    public PromoPagerAdapter(PromoPagerFragment fragment) {
        super(fragment);
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        return position == 0 ? new RatePromoFragment() : new FacebookPromoFragment();
    }
}
