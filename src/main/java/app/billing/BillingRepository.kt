package app.billing

import androidx.lifecycle.MutableLiveData
import app.support.ApiCallback
import app.support.AuthTokenFactory
import com.google.gson.GsonBuilder
import com.evnovio.belraro.gui.extended.ExtApplication
import com.evnovio.belraro.models.billing.Subscription
import com.evnovio.belraro.server.model.ServerResponse
import kotlin.coroutines.suspendCoroutine
import mapping.SubscriptionMapper
import prefs.AppPrefs
import retrofit2.Response
import utils.StringUtils

private fun String.encoded(): String = AuthTokenFactory.generateToken(this)

object BillingRepository {

    private val apiService = ApiClient
    private val subscriptionStore = ExtApplication.instance.appComponent
    @JvmField
    val subscribed = MutableLiveData<Boolean>().apply { value = false }
    var phoneNumber: String? = AppPrefs.getPreferences(ExtApplication.getAppContext())
        .getString("Shared Preference Phone Number", null)

    suspend fun verifyPurchase(): OperationResult {
        val phone = phoneNumber ?: return OperationResult(false, "Unknown Error")
        val response = suspendCoroutine<Response<ServerResponse?>?> { cont ->
            apiService.getApi().buy("" + phone.encoded(), phone, "", "").enqueue(ApiCallback(1, cont))
        }
        val body = response?.body()
        val errorJson = response?.errorBody()?.string()
        try {
            val error = GsonBuilder().create().fromJson(errorJson, ErrorResponse::class.java)
            StringUtils.trace(error)
        } catch (_: Exception) {
        }

        return if (body?.subscription != null) {
            val sub = SubscriptionMapper.toSubscription(body.subscription, body.code)
            subscriptionStore.saveSubscription(sub)
            OperationResult(true, "The purchase is made successfully")
        } else {
            OperationResult(false, response?.message() ?: "Unknown Error")
        }
    }

    suspend fun fetchSubscription(): Subscription {
        val phone = phoneNumber ?: return SubscriptionManager.subscriptionState.value!!
        val response = suspendCoroutine<Response<ServerResponse?>?> { cont ->
            apiService.getApi().subCheck("Bearer " + phone.encoded()).enqueue(ApiCallback(2, cont))
        }
        val body = response?.body()
        val errorJson = response?.errorBody()?.string()
        if (body != null) {
            subscribed.postValue(body.status == "SUBSCRIBE")
        }
        return if (body?.subscription != null) {
            val sub = SubscriptionMapper.toSubscription(body.subscription, body.code)
            subscriptionStore.saveSubscription(sub)
            sub
        } else {
            SubscriptionManager.subscriptionState.value!!
        }
    }

    suspend fun checkSubscription(): OperationResult {
        val result = checkSubscriptionRemote()
        if (result.success) {
            subscribed.postValue(true)
        }
        return result
    }

    suspend fun checkSubscriptionRemote(): OperationResult {
        phoneNumber!!
        // Always throws NullPointerException.
        val response: Response<ServerResponse?>? = null!!
        return parseSubscriptionFailure(response, "")
    }

    private fun parseSubscriptionFailure(
        response: Response<ServerResponse?>?,
        fallbackMessage: String,
    ): OperationResult {
        if (response == null) {
            return OperationResult(false, "Unknown Error")
        }
        StringUtils.trace(response.body())
        val errorJson = response.errorBody()?.string()
        try {
            val error = GsonBuilder().create().fromJson(errorJson, ErrorResponse::class.java)
            StringUtils.trace(error)
        } catch (_: Exception) {
        }
        return OperationResult(false, response.message() ?: fallbackMessage)
    }

    suspend fun subscribe(phone: String): OperationResult {
        val msisdn = "" + phone
        val response = suspendCoroutine<Response<ServerResponse?>?> { cont ->
            apiService.getApi().subscribeRequest("Bearer " + msisdn.encoded(), msisdn, "AndroidApp", "")
                .enqueue(ApiCallback(4, cont))
        }
        return parseSubscriptionFailure(response, "")
    }

    suspend fun unsubscribe(): OperationResult {
        val result = unsubscribeRemote()
        if (result.success) {
            subscribed.postValue(false)
        }
        return result
    }

    suspend fun unsubscribeRemote(): OperationResult {
        val phone = phoneNumber!!
        val response = suspendCoroutine<Response<ServerResponse?>?> { cont ->
            apiService.getApi().unsubscribe("Bearer " + phone.encoded(), phone, "", "Web")
                .enqueue(ApiCallback(5, cont))
        }
        return parseSubscriptionFailure(response, "Unknown Error")
    }
}
