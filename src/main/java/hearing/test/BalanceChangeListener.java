package hearing.test;

import balance.BalanceCallback;

/** The balance picture's touches play the re-test fragment's tone. */
public final class BalanceChangeListener implements BalanceCallback {
    public final DallaLinFragment fragment;

    public BalanceChangeListener(DallaLinFragment fragment) {
        this.fragment = fragment;
    }
}
