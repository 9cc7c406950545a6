package hearing.test;

/** The screen that shows BalanceHeadsetFragment: told when the user has looked at the balance picture. */
public interface BalanceHeadsetListener {
    void onBalanceChecked();
}
