/*
 * Fetches a URL with an HTTP GET and returns the response body as a stream, or null when the URL
 * cannot be parsed, the request fails or the response has no entity; the caller owns the returned
 * stream and must close it.
 */
package app.keypad;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class HttpFetcher {
    /**
     * Connection timeout in milliseconds, read on every call, so a change applies from the next
     * fetch.
     */
    public int timeoutMs;

    public final InputStream fetchStream(String urlString) {
        InputStream result;
        InputStream stream = null;
        try {
            URI uri = new URI(urlString);
            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 300000);
            HttpClient client = new DefaultHttpClient(params);
            // Overwrites the timeout set above on the same params object that was handed to the
            // client.
            HttpConnectionParams.setConnectionTimeout(params, timeoutMs);
            HttpResponse response = client.execute(new HttpGet(uri));
            HttpEntity responseEntity = response.getEntity();
            if (responseEntity == null) {
                result = null;
            } else {
                result = responseEntity.getContent();
            }
            stream = result;
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return null;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            // Failures in execute or getContent end here; stream is still null at that point, so
            // null is returned, as in the other catches.
            e.printStackTrace();
        }
        return stream;
    }
}
