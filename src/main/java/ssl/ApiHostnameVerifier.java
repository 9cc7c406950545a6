package ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/** The validation client's hostname verifier: it accepts any host name. */
public final class ApiHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
