/*
 * Sends activation requests to the server and stores each returned subscription through
 * billing.saveSubscription. verifyPurchase, redeemCode, claimPromo and syncSubscription all use
 * the private activate with different mixes of code, product id and token, and each judges the
 * reply its own way. checkUserId instead sends the app uid to api.checkUid. reconcileSubscription
 * runs checkUserId first, then weighs subscriptionLiveData against
 * SubscriptionManager.lastPurchase to decide whether to call verifyPurchase again.
 */
package auth.activation

import android.text.TextUtils
import app.icons.AppUtils
import app.billing.BillingConstants
import app.billing.SubscriptionManager
import com.evnovio.belraro.gui.extended.ExtApplication
import com.evnovio.belraro.server.model.ServerResponse
import kotlin.coroutines.suspendCoroutine
import callback.ApiCallback
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import mapping.SubscriptionMapper
import retrofit2.Response

/**
 * Единый сервис логики покупки и работы с премиум
 */
object SubscriptionService {

    val billing =
        ExtApplication.instance.appComponent

    val api = ValidationClient.api

    /**
     * Resumes through the continuation passed last to ValidationClient.activate, unless that call
     * returns a result directly instead of the suspension marker.
     */
    private suspend fun activate(code: String?, productId: String?, purchaseToken: String?): Response<ServerResponse>? =
        // ValidationClient hands its 2nd argument on as the form field productId and its 3rd as token
        suspendCoroutineUninterceptedOrReturn { ValidationClient.activate(code, productId, purchaseToken, it) }

    val subscriptionLiveData = billing.subscriptionState

    // --- Покупка и Валидация ---

    suspend fun verifyPurchase(sku: String, token: String?): ServerResponse.Code {
        val response = activate(code = null, productId = sku, purchaseToken = token)?.body()
        // Any non-null body counts as success and is saved whatever its code. A missing response
        // or body gives ERROR.
        return if (response != null) {
            val sub = SubscriptionMapper.toSubscription(response.subscription, response.code)
            billing.saveSubscription(sub)
            ServerResponse.Code.SUCCESS
        } else {
            ServerResponse.Code.ERROR
        }
    }

    suspend fun redeemCode(code: String): Boolean {
        val response = activate(code = code, productId = null, purchaseToken = null)?.body()
            response.toString()
            if(response !=null){
            // Saves only when the server echoes the same code back. Redeeming "ABC" with reply
            // code "ABC" stores it and returns true, while reply code "XYZ" stores nothing and
            // returns false.
            if (response != null && response.code == code) {
                val sub = SubscriptionMapper.toSubscription(response.subscription, response.code)
                billing.saveSubscription(sub)
            }
        }
        return response?.code == code
    }

     suspend fun claimPromo(): ActivationResult {
            val response = activate(null, null, null)?.body()
            response.toString()
            if(response !=null) {
                // Every body is saved before it is judged, so ALREADY also replaces the stored
                // subscription.
                val sub = SubscriptionMapper.toSubscription(response.subscription, response.code)
                billing.saveSubscription(sub)
                // Returns OK only for state 1, id "ITFORYOU" and no reply code. Any other body
                // gives ALREADY, and no body gives ERROR.
                if (sub.getState() == 1 && sub.getId() == "ITFORYOU" && response.getCode() == null) {
                    return ActivationResult.OK
                }
                return ActivationResult.ALREADY
            }
            return ActivationResult.ERROR
    }

    suspend fun isSpecialCode(code: String): Boolean{
        val response = suspendCoroutine<Response<Boolean>?> { cont ->
            api.checkSpecialCode(code).enqueue(ApiCallback(cont))
        }
        // A missing response or body reads as false.
        return response?.body() ?: false
    }

    // --- Работа с пользователем ---

    suspend fun syncSubscription() {
        // With all three arguments null, any body returned simply replaces the stored
        // subscription.
        val response = activate(code = null, productId = null, purchaseToken = null)?.body()
            response.toString()
            if(response !=null){
            val sub = SubscriptionMapper.toSubscription(response.subscription, response.code)
            billing.saveSubscription(sub)
        }
    }

    suspend fun checkUserId(): ServerResponse.Code {
        val result = suspendCoroutine<Response<ServerResponse>?> { cont ->
            api.checkUid("Bearer " + AppUtils.getOrCreateAppUid()).enqueue(ApiCallback(cont))
        }
        val response = result?.body()
            result.toString()
            response.toString()
            if(response !=null){
            val sub = SubscriptionMapper.toSubscription(response.subscription, response.code)
            billing.saveSubscription(sub)
        }
        // A body means SUCCESS. Without one, HTTP 401 maps to NO_ID, and anything else, including
        // no response at all, maps to ERROR.
        return if(response !=null){
            ServerResponse.Code.SUCCESS
        }else{
            if(result?.code() == 401){
                ServerResponse.Code.NO_ID
            }else {
                ServerResponse.Code.ERROR
            }
        }
    }

    suspend fun reconcileSubscription() {
        // Runs before the state is read, and its result decides the same-order case below.
        val serverUidCheck = SubscriptionService.checkUserId()
        subscriptionLiveData.getValue().toString()
        SubscriptionManager.lastPurchase.toString()
        // The !! requires subscriptionLiveData to hold a value. State 1 takes the
        // active-subscription branch.
        if (subscriptionLiveData.getValue()!!.state == 1) {
            if (SubscriptionManager.lastPurchase !== null) {
                var inStoreID: String? =SubscriptionManager.lastPurchase!!.c.optString("orderId")
                // An empty orderId becomes null, so it matches a stored orderID that is also null.
                inStoreID = if (TextUtils.isEmpty(inStoreID)) null else inStoreID
                // A store order that differs from the stored one is re-verified, using the first
                // element of a() as product and b() as token.
                if (inStoreID != subscriptionLiveData.getValue()!!.orderID) {
                    // Проверка в кеше
                    if (SubscriptionManager.lastPurchase!!
                            .a().isNotEmpty()
                    ) {
                        val productID = SubscriptionManager.lastPurchase!!.a().get(0)
                        val token = SubscriptionManager.lastPurchase!!.b()
                        verifyPurchase(productID, token)
                        return
                    }
                } else if (serverUidCheck != ServerResponse.Code.SUCCESS) {
                    // When the order matches but the uid check did not succeed, the purchase is
                    // sent again anyway.
                    if (SubscriptionManager.lastPurchase!!
                            .a().isNotEmpty()
                    ) {
                        val productID = SubscriptionManager.lastPurchase!!.a().get(0)
                        val token = SubscriptionManager.lastPurchase!!.b()
                        verifyPurchase(productID, token)
                        return
                    }
                }
            } else {
                // Активная подписка без покупки в магазине: перепроверка известного продукта
                val id = subscriptionLiveData.getValue()!!.id!!
                // Without a store purchase, only an id listed in BillingConstants.productIds is
                // re-verified, with a null token.
                if (BillingConstants.productIds.contains(id)) {
                    verifyPurchase(subscriptionLiveData.getValue()!!.id!!, null)
                }
            }
        } else {
            // Проверка в кеше
            if (SubscriptionManager.lastPurchase !== null) {
                // When the subscription is inactive, a cached purchase with a non-empty a() is
                // verified; otherwise nothing is sent.
                if (SubscriptionManager.lastPurchase!!
                            .a().isNotEmpty()
                    ) {
                    val productID = SubscriptionManager.lastPurchase!!.a().get(0)
                    val token = SubscriptionManager.lastPurchase!!.b()
                    verifyPurchase(productID, token)
                return
                }
            }
        }
    }
}
