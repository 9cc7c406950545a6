package app.billing

import app.support.IdeabizApiHolder
import com.evnovio.belraro.server.ideabiz.PetralexIdeabizApi

/**
 * The client of the carrier-billing server.
 */
object ApiClient {
    fun getApi(): PetralexIdeabizApi = IdeabizApiHolder.apiSubscription
}
