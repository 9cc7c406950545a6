package auth.activation;

import callback.ApiCallback;

import com.google.firebase.auth.FirebaseAuth;
import com.evnovio.belraro.server.validation.ValidationServerApi;

import ff.l_2;

import ig.a0_2;
import ig.b0_2;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import pa.p_2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ssl.ApiHostnameVerifier;
import ssl.ApiTrustManager;

import app.icons.AppUtils;

import xa.z_2;

import za.s0_2;

public final class ValidationClient {
    public static final ValidationClient INSTANCE = new ValidationClient();
    public static final ValidationServerApi api;

    static {
        Retrofit.Builder baseUrl = new Retrofit.Builder().baseUrl("https://api.validation.example");
        b0_2 client;
        try {
            TrustManager[] trustManagers = {new ApiTrustManager()};
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();

            a0_2 builder = new a0_2();
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            if (socketFactory == null) throw new NullPointerException("sslSocketFactory == null");
            if (trustManager == null) throw new NullPointerException("trustManager == null");
            
            builder.j = socketFactory;
            builder.k = pg.i_2.a.c(trustManager);
            builder.l = new ApiHostnameVerifier();
            
            client = new b0_2(builder);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        api = baseUrl.client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ValidationServerApi.class);
    }

    public static Object activate(String code, String token, String productId, hf.c_2 continuation) {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        s0_2.n(instance, "getInstance()");
        p_2 user = instance.f;
        String email = user != null ? ((qa.c_2) user).b.f : null;
        String phone = user != null ? ((qa.c_2) user).b.g : null;
        String displayName = user != null ? ((qa.c_2) user).b.c : null;

        String appUid = AppUtils.getOrCreateAppUid();

        l_2 safeContinuation = new l_2(z_2.q(continuation));
        s0_2.n(appUid, "uid");
        api.activate(appUid, code, token, productId, email, phone, displayName, "1")
                .enqueue(new ApiCallback(6, safeContinuation));

        return safeContinuation.a();
    }

    public static Object checkApplication(String appId, String appSignature, ff.f_2 continuation) {
        l_2 safeContinuation = new l_2(z_2.q(continuation));
        api.applicationCheck(appId, appSignature).enqueue(new ApiCallback(7, safeContinuation));
        return safeContinuation.a();
    }
}
