package androidx.fragment.app;

/** FragmentPagerAdapter under its renamed name: c is getCount, m getItem, e getPageTitle. */
public abstract class x0_2 extends FragmentPagerAdapter {
    public x0_2(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    public abstract int c();

    public abstract Fragment m(int position);

    public CharSequence e(int position) {
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public Fragment getItem(int position) {
        return m(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return e(position);
    }
}
