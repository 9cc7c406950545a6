/*
 * Reacts to the end of a billing-client connection attempt; the kind number given at construction
 * chooses what happens. Kind 0, used when onPurchasesUpdated reconnects, launches a subscription
 * refresh in GlobalScope only on success and otherwise does nothing. Any other kind launches a
 * subscription restore on the main dispatcher on success, and on failure posts false to the
 * repository's connectionState.
 */
package app.billing;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import checks.RuntimeHelpers;

import app.billing3.BillingSetupCallback;
import app.billing3.BillingResult;

public final class BillingSetupListener implements BillingSetupCallback {
    public final BillingRepository2 repository;
    /**
     * 0 selects the refresh path; every other value selects the restore path.
     */
    public final int kind;

    public BillingSetupListener(BillingRepository2 repository, int num) {
        super();
        kind = num;
        this.repository = repository;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        GlobalScope ownerScope = GlobalScope.INSTANCE;
        BillingRepository2 billingRepository = repository;
        switch (kind) {
            case 0:
                RuntimeHelpers.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.responseCode == 0) {
                    RuntimeHelpers.launch(ownerScope, null, new RefreshSubscription(billingRepository, null), 3);
                }
                return;
            default:
                RuntimeHelpers.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.responseCode == 0) {
                    CoroutineDispatcher context = Dispatchers.getDefault();
                    RuntimeHelpers.launch(ownerScope, Dispatchers.getMain(), new RestoreSubscription(billingRepository, null), 2);
                } else {
                    billingRepository.connectionState.postValue(Boolean.FALSE);
                }
                return;
        }
    }
}
