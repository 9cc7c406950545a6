/*
 * Builds one Retrofit client when the class loads and exposes its generated API interface through
 * a static field, with Gson converting bodies. The base URL comes from shared preferences, with a
 * string resource as the fallback.
 */
package app.support;

import android.content.Context;
import android.preference.PreferenceManager;

import com.evnovio.belraro.R;
import com.evnovio.belraro.gui.extended.ExtApplication;
import com.evnovio.belraro.server.ideabiz.PetralexIdeabizApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class IdeabizApiHolder {

    public static final IdeabizApiHolder INSTANCE = new IdeabizApiHolder();

    public static final PetralexIdeabizApi apiSubscription;


    static {

        Context context = ExtApplication.getAppContext();
        // The URL is read once, so preference changes after class load do not reach
        // apiSubscription. Retrofit's baseUrl rejects a URL whose path does not end in '/'.
        Retrofit.Builder builderApi = new Retrofit.Builder().baseUrl(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("Carrier Billing Server Url", context.getString(R.string.carrier_billing_server_url)))
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofitApi = builderApi.build();

        apiSubscription = retrofitApi.create(PetralexIdeabizApi.class);

    }
}
