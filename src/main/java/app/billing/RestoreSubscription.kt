package app.billing

class RestoreSubscription (private val repository: BillingRepository2) {
    suspend fun run() {
        repository.loadSubscription()
        repository.updateState()
        repository.restored.postValue(true)
    }
}
