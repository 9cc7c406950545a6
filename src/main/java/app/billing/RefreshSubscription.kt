package app.billing

class RefreshSubscription(private val repository: BillingRepository2) {
    suspend fun run() {
        repository.loadSubscription()
        repository.updateState()
    }
}
