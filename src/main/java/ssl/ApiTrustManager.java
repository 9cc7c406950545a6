package ssl;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/** The validation client's trust manager: it accepts the server's certificate without a check. */
public final class ApiTrustManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
