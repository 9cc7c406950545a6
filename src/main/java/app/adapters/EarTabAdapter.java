/*
 * Pager adapter that shows a single tone-test page for one ear. The ear value given to the
 * constructor picks both the tab title and the page. 0 means the left ear and any other value the
 * right ear, so this one class serves either tab.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.factory.PageFactory;
import za.Intrinsics;

public final class EarTabAdapter  extends FragmentPagerAdapter {
    public final int ear;
    public final EarTestFragment owner;

    public EarTabAdapter(EarTestFragment f, FragmentManager fm, int pos) {
        super(fm, 0);
        this.ear = pos ;
        this.owner = f;
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final CharSequence getPageTitle(int pos) {
        switch (this.ear) {
            case 0: {
                String string = owner.getString(2131952720);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.tab_title_left_ear)");
                return string;}
            default: {
                String string = owner.getString(2131952721);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.tab_title_right_ear)");
                return string;
            }
        }
    }

    @Override
    public final Fragment getItem(int pos) {
        // A new fragment is built on each call, passing 0 for the left ear and 1 for any other.
        // FragmentPagerAdapter only calls this when it has no stored fragment for position 0, the
        // only position given that getCount is 1.
        switch (this.ear) {
            case 0: {
                int marker = ToneTestFragment.DEFAULT_TEST_CODE;
                return PageFactory.newToneTestFragment(0);
            }
            default: {
                int marker = ToneTestFragment.DEFAULT_TEST_CODE;
                return PageFactory.newToneTestFragment(1);
            }

        }
    }
}
