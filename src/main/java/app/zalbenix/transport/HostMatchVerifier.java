package app.zalbenix.transport;

import app.zalbenix.config.Utility;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class HostMatchVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Accept only the configured server host (the URL without its "https://" prefix).
        String fromUrl = Utility.serverUrl.substring(8);
        // Both must pass: an exact, case-sensitive host match and the default verifier's
        // certificate check.
        return fromUrl.equals(hostname)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
