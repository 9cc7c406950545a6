package balance;

/** Told of the touches on the balance picture (BalanceHeadsetView). */
public interface BalanceCallback {
}
