/*
 * Builds a Retrofit client for the validation server once, at class load, and exposes two static
 * suspending calls that send requests through it. The static initializer wires an OkHttp client to
 * ApiTrustManager and ApiHostnameVerifier, then creates the single ValidationServerApi proxy that
 * both calls share. activate adds the signed-in Firebase user's email, phone and display name,
 * plus the id from AppUtils.getOrCreateAppUid, to the code. checkApplication sends only an app id
 * and signature. Each call hands its continuation wrapper to an ApiCallback on enqueue, then
 * returns that wrapper's a() result.
 */
package auth.activation;

import callback.ApiCallback;

import com.google.firebase.auth.FirebaseAuth;
import com.evnovio.belraro.server.validation.ValidationServerApi;

import ff.l_2;

import kotlin.coroutines.Continuation;

import okhttp3.OkHttpClient;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import com.google.firebase.auth.FirebaseUser;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ssl.ApiHostnameVerifier;
import ssl.ApiTrustManager;

import app.icons.AppUtils;

import xa.z_2;

import za.s0_2;

public final class ValidationClient {
    /**
     * Both methods are static and read only the static api, so this instance carries no state.
     */
    public static final ValidationClient INSTANCE = new ValidationClient();
    public static final ValidationServerApi api;

    static {
        // The base URL comes from the validation.url system property and falls back to the
        // built-in default when that property is unset.
        Retrofit.Builder baseUrl = new Retrofit.Builder().baseUrl(System.getProperty("validation.url", "https://api.validation.example"));
        OkHttpClient client;
        try {
            TrustManager[] trustManagers = {new ApiTrustManager()};
            // ApiTrustManager is the only trust manager in the context, so certificate checks on
            // these sockets are whatever that class performs.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp needs the same X509TrustManager passed alongside the factory. The cast
            // requires ApiTrustManager to implement it; otherwise the ClassCastException is
            // rethrown below.
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            if (socketFactory == null) throw new NullPointerException("sslSocketFactory == null");
            if (trustManager == null) throw new NullPointerException("trustManager == null");
            
            builder.sslSocketFactory(socketFactory, trustManager);
            builder.hostnameVerifier(new ApiHostnameVerifier());
            
            client = builder.build();
        } catch (Exception e) {
            // Any setup failure leaves the static initializer as an unchecked exception, so class
            // loading fails with ExceptionInInitializerError and neither INSTANCE nor api becomes
            // usable.
            throw new RuntimeException(e);
        }
        // Gson converts the bodies, and the proxy built here is the one api used by every request
        // in this class.
        api = baseUrl.client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ValidationServerApi.class);
    }

    /**
     * When no user is signed in, currentUser is null and email, phone and displayName are sent as
     * null rather than failing the call.
     */
    public static Object activate(String code, String token, String productId, Continuation continuation) {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        s0_2.n(instance, "getInstance()");
        FirebaseUser user = instance.getCurrentUser();
        String email = user != null ? user.getEmail() : null;
        String phone = user != null ? user.getPhoneNumber() : null;
        String displayName = user != null ? user.getDisplayName() : null;

        String appUid = AppUtils.getOrCreateAppUid();

        l_2 safeContinuation = new l_2(z_2.q(continuation));
        s0_2.n(appUid, "uid");
        // The argument order must match ValidationServerApi.activate. The trailing "1" is the same
        // on every activation.
        api.activate(appUid, code, token, productId, email, phone, displayName, "1")
                .enqueue(new ApiCallback(6, safeContinuation));

        // enqueue is asynchronous, so the HTTP response reaches the wrapper later through
        // ApiCallback, built with 6 here and 7 in checkApplication.
        return safeContinuation.a();
    }

    /**
     * Needs no Firebase user. It sends only the two given strings, and its callback is wired the
     * same way as in activate.
     */
    public static Object checkApplication(String appId, String appSignature, Continuation continuation) {
        l_2 safeContinuation = new l_2(z_2.q(continuation));
        api.applicationCheck(appId, appSignature).enqueue(new ApiCallback(7, safeContinuation));
        return safeContinuation.a();
    }
}
