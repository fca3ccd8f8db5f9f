/*
 * Sends numbered requests, called gram ids (for example "inf-mb-99-0130"), as HTTPS POSTs to the
 * configured server through one shared client obtained from getInstance. postParams, postJson and
 * postBatch turn their payload into text, call sendRequest, log the exchange and return the
 * response as JSON text. sendRequest checks connectivity, requires https, reinstalls the SSL
 * socket factory, and picks the content type from the third and fourth dash-separated parts of the
 * gram id. It then adds device and session headers and reads the reply. Failures surface as
 * NetworkException or ZalbenixException carrying an error code and a Korean user message.
 */
package app.zalbenix.transport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.zalbenix.config.Utility;

import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ZalbenixClient {
    /**
     * Set once by getInstance; later calls return this object and ignore their context argument.
     */
    public static ZalbenixClient instance;

    /**
     * Used as both the connect and the read timeout in sendRequest.
     */
    public int timeoutMillis;
    public Context context;
    public ArrayList supportedCodes;
    public String appVersion;

    /**
     * Starts empty, and sendRequest refuses to send while it is empty, so callers must fill it
     * before any request.
     */
    public String uiccNumber;
    // Merchant id of the service that last took this client (written by the ChargeService constructor).
    public String merchantId;
    /**
     * Filled lazily by sendRequest from Utility.getPhoneNumber the first time it is empty, then
     * reused.
     */
    public String phoneNumber;
    /**
     * One shared verifier, installed on every connection that sendRequest opens.
     */
    public static final HostMatchVerifier hostVerifier = new HostMatchVerifier();

    public static String buildUrl(String param1) {
        return Utility.serverUrl + ':' + Utility.defaultPort + '/' + param1;
    }

    public static ZalbenixClient getInstance(Context paramContext) {
        if (instance == null) {
            ZalbenixClient instance = new ZalbenixClient();

            // This default is overwritten below by the value read from preferences.
            instance.timeoutMillis = 20000; // 20s
            instance.appVersion = "3";
            instance.uiccNumber = "";
            instance.phoneNumber = "";
            instance.context = paramContext;
            instance.supportedCodes = new ArrayList();
            instance.supportedCodes.add("02-0301");
            instance.supportedCodes.add("02-0308");
            new ArrayList();

            // The preferences file is named after the app's package name.
            SharedPreferences preferences = paramContext.getSharedPreferences(paramContext.getPackageName(), Context.MODE_PRIVATE);
            // Stored in seconds under "toHrVl" with a default of 20, so a stored 30 becomes 30000
            // ms and a missing key gives 20000 ms.
            int timeoutSeconds = preferences.getInt("toHrVl", 20);
            int zalbenixTimeout = timeoutSeconds * 1000;
            instance.timeoutMillis = zalbenixTimeout;

            ZalbenixClient.instance = instance;
        }
        return instance;
    }

    public static void logResponse(String path, String json) {
        JSONObject responseJson;
        try {
            // A body that is not a JSON object, including the empty string sendRequest returns on
            // non-200 replies, is logged as "{}".
            responseJson = new JSONObject(json);
        } catch (Exception e) {
            responseJson = new JSONObject();
        }

        try {
            String url = buildUrl(path);
            String sessionId = Utility.sessionId;
            // toString(4) pretty-prints with four-space indentation; its JSONException is
            // swallowed so logging never fails a request.
            Utility.logDebug("\n[From Server] " + url + '(' + sessionId + ")\n" + responseJson.toString(4));
        } catch (JSONException ignore) {
        }
    }

    public static void logRequest(String endPoint, JSONObject requestJson) {
        try {
            String url = buildUrl(endPoint);
            String sessionId = Utility.sessionId;
            Utility.logDebug(
                    "\n[To Server] "
                    + url + '(' + sessionId + ")\n" + requestJson.toString(4)
            );
        } catch (JSONException ignore) { }
    }

    public static void logRequestParams(String endPoint, Hashtable params) {
        // An empty table logs nothing.
        if (params.size() > 0) {
            JSONObject json = new JSONObject(params);
            logRequest(endPoint, json);
        }
    }

    public static void configureSsl() throws ZalbenixException {
        // The TLS context is rebuilt on every call, so each connection made afterwards uses this
        // trust manager.
        final TrustManager[] trustAllCerts = new TrustManager[] { new AllTrustingManager() };
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());

            SSLSocketFactory factory = sslContext.getSocketFactory();
            // Replaces the process-wide default socket factory, which affects every
            // HttpsURLConnection created later in the process, not just this client's.
            HttpsURLConnection.setDefaultSSLSocketFactory(factory);
        } catch (Exception e) {
            String errorCode = "CBAPP_00026";
            throw new ZalbenixException("CE", errorCode, "네트워크 상태 확인 또는 이즈 서버가 응답이 없습니다.");
        }
    }

    public final NetworkException checkNetwork() {
        // Returns the error rather than throwing it, so the caller decides; with no active
        // network, getActiveNetworkInfo returns null and this yields CBAPP_00024.
        NetworkInfo networkInfo = ((ConnectivityManager)this.context.getSystemService("connectivity"))
                .getActiveNetworkInfo();
        // Only mobile (0) and Wi-Fi (1) connections count as connected.
        if (networkInfo != null
                && (networkInfo.getType() == 0 || networkInfo.getType() == 1)) {
            return null;

        } else {
            String errorCode = "CBAPP_00024";
            String message = "네트워크에 연결되어 있지 않습니다. 네트워크 연결 후 재시도 바랍니다.";
            return new NetworkException(errorCode, message);
        }
    }

    public final String postParams(String path, Hashtable param) throws ZalbenixException, NetworkException {
        try {
            // The request is logged only after sendRequest succeeds, so a failed send leaves no
            // request log.
            String rawResponse = sendRequest(path, Utility.buildQueryString(param));
            logRequestParams(path, param);
            logResponse(path, rawResponse);

            // An empty or non-JSON reply throws here and is mapped below to CBAPP_00026. For
            // example, a 500 reply makes sendRequest return "", which cannot be parsed.
            JSONObject jsonObject = new JSONObject(rawResponse);

            JSONObject dataJson = jsonObject.optJSONObject("data");
            if (dataJson != null) {
                jsonObject.put("data", dataJson);
            }
            return jsonObject.toString();
        } catch (NetworkException e) {
            // Errors that already carry a code are rethrown unchanged so the caller sees the
            // original code.
            throw e;
        } catch (ZalbenixException cbe3) {
            throw cbe3;
        } catch (Exception e) {
            throw new ZalbenixException("CE", "CBAPP_00026",
                    "네트워크 상태 확인 또는 이즈 서버가 응답이 없습니다."
            );
        }
    }

    public final String postJson(String path, final JSONObject param) throws ZalbenixException, NetworkException {
        try {
            // The JSON object is sent as its compact string form; the logged copy below is
            // indented instead.
            String rawResponse = sendRequest(path, param.toString());
            logRequest(path, param);
            logResponse(path, rawResponse);

            JSONObject body = new JSONObject(rawResponse);
            JSONObject dataJson = body.optJSONObject("data");

            if (dataJson != null) {
                body.put("data", dataJson);
            }
            return body.toString();
        } catch (NetworkException networkError) {
            Utility.logDebug("postMessage NetworkException[" + networkError.getMessage() + "]===================");
            networkError.printStackTrace();
            throw networkError;
        } catch (ZalbenixException cbe2) {
            throw cbe2;
        } catch (Exception ex) {
            Utility.logDebug("postMessage Exception[" + ex.getMessage() + "]===================");
            ex.printStackTrace();
            throw new ZalbenixException("CE", "CBAPP_00026", "네트워크 상태 확인 또는 이즈 서버가 응답이 없습니다.");
        }
    }

    /**
     * Always posts to "inf-mb-99-0130", whose parts "99" and "0130" select JSON headers in
     * sendRequest; only the response is logged.
     */
    public final String postBatch(final JSONArray param) throws ZalbenixException, NetworkException {
        try {
            String url = "inf-mb-99-0130";
            String rawResponse = sendRequest(url, param.toString());
            logResponse(url, rawResponse);

            JSONObject body = new JSONObject(rawResponse);
            JSONObject dataJson = body.optJSONObject("data");
            if (dataJson != null) {
                body.put("data", dataJson);
            }
            return body.toString();
        } catch (NetworkException networkError) {
            Utility.logDebug("postMessage NetworkException[" + networkError.getMessage() + "]===================");
            networkError.printStackTrace();
            throw networkError;
        } catch (ZalbenixException cbe2) {
            throw cbe2;
        } catch (Exception ex) {
            Utility.logDebug("postMessage Exception[" + ex.getMessage() + "]===================");
            ex.printStackTrace();
            throw new ZalbenixException("CE", "CBAPP_00026", "네트워크 상태 확인 또는 이즈 서버가 응답이 없습니다.");
        }
    }

    /**
     * param is the gram id, used both as the URL path and to choose headers; params is the
     * already-serialized body.
     */
    public final String sendRequest(String param, String params) throws ZalbenixException, NetworkException {
        Context context = this.context;

        OutputStream out = null;
        BufferedReader br = null;
        HttpsURLConnection conn = null;

        try {
            // Same URL as buildUrl(param).
            String endPoint = Utility.serverUrl + ':' + Utility.defaultPort + '/' + param;
            URL url = new URL(endPoint);

            // Parts 2 and 3 of the gram id select the headers; an id with fewer parts fails here.
            List<String> zalbenixKeys = Arrays.asList(param.split("-"));
            String businessCode = zalbenixKeys.get(2);
            String messageCode = zalbenixKeys.get(3);

            // Connectivity is checked before the URL protocol or any connection is touched.
            NetworkException networkException = checkNetwork();

            if (networkException != null) {
                throw networkException;
            }

            // A server URL whose scheme is not https is rejected with CBAPP_00024 before any
            // connection opens.
            if (!url.getProtocol().toLowerCase().equals("https")) {
                String errorCode = "CBAPP_00024";

                throw new NetworkException(errorCode, "http 연결 허용되지 않음");
            }

            // Runs on every request, so the process-wide socket factory is installed anew just
            // before openConnection picks it up.
            configureSsl();
            conn = (HttpsURLConnection) url.openConnection();
            conn.setHostnameVerifier(hostVerifier);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            int timeout = this.timeoutMillis;
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);

            // JSON headers apply only to these business/message pairs: 99 with 0139, 0130, 0801,
            // 0210 or 0803; 01 with 0604 or 0412; 03 with 0205; 02 with 0801; 05 with 0508. Every
            // other id is sent as a form. For example "inf-mb-01-0604" gives JSON, while
            // "inf-mb-01-0100" gives form.
            if ((zalbenixKeys.get(2)).equals("99")) {
                Boolean isJson = (zalbenixKeys.get(3)).equals("0139") || (zalbenixKeys.get(3)).equals("0130")
                        || (zalbenixKeys.get(3)).equals("0801") || (zalbenixKeys.get(3)).equals("0210")
                        || (zalbenixKeys.get(3)).equals("0803");

                if (isJson) {
                    conn.setRequestProperty("Content-type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
            }
            else if ((zalbenixKeys.get(2)).equals("01")) {
                if ((zalbenixKeys.get(3)).equals("0604")) {
                    conn.setRequestProperty("Content-type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");
                } else if ((zalbenixKeys.get(3)).equals("0412")) {
                    conn.setRequestProperty("Content-type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
            }
            else if ((zalbenixKeys.get(2)).equals("03")) {
                if ((zalbenixKeys.get(3)).equals("0205")) {
                    conn.setRequestProperty("Content-type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
            }
            else if ((zalbenixKeys.get(2)).equals("02")) {
                if ((zalbenixKeys.get(3)).equals("0801")) {
                    conn.setRequestProperty("Content-type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
            }
            else if ((zalbenixKeys.get(2)).equals("05")) {
                if ((zalbenixKeys.get(3)).equals("0508")) {
                    conn.setRequestProperty("Content-type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }

            String simOperator;
            // Carrier codes 1, 6 and 9 become two-digit strings, and any other code falls back to
            // "01". For example, 6 gives "06".
            switch (Utility.getCarrierCode(context)) {
                case 1:
                    simOperator = "01";
                    break;
                case 6:
                    simOperator = "06";
                    break;
                case 9:
                    simOperator = "09";
                    break;
                default:
                    simOperator = "01";
                    break;
            }

            String osType = "01";
            conn.setRequestProperty("clientDv", osType);
            String sessionId = Utility.sessionId;
            // The session id travels in the "cshbVerVl" header and also appears in the request and
            // response logs.
            conn.setRequestProperty("cshbVerVl", sessionId);
            // The business part of the gram id is also sent as its own header, for example "99"
            // for "inf-mb-99-0130".
            conn.setRequestProperty("bzDvCd", zalbenixKeys.get(2));
            conn.setRequestProperty("gramId", param);
            String networkType = Utility.networkType;
            conn.setRequestProperty("flatformDv", networkType);
            conn.setRequestProperty("tccMobDvCd", simOperator);
            conn.setRequestProperty("mobMvTccCd", simOperator);

            String phoneNumber = this.phoneNumber;
            if (TextUtils.isEmpty(this.phoneNumber)) {
                phoneNumber = Utility.getPhoneNumber(context);
                this.phoneNumber = phoneNumber;
            }

            conn.setRequestProperty("celno", phoneNumber);
            conn.setRequestProperty("mobUsrUiccNo", this.uiccNumber);

            // An empty UICC number stops the request with CBAPP_00035 before any body is written.
            if (conn.getRequestProperty("mobUsrUiccNo").equals("")
                    || conn.getRequestProperty("mobUsrUiccNo").isEmpty()) {
                throw new ZalbenixException("CBAPP_00035", "USIM ID를 얻어올 수 없습니다.");
            }

            String appVersion = this.appVersion;
            conn.setRequestProperty("apptVer", appVersion);

            // Obtaining the output stream opens the connection; the body is always sent as UTF-8.
            out = conn.getOutputStream();
            out.write(params.getBytes("UTF-8"));
            out.flush();

            StringBuffer sb = new StringBuffer();
            // 서버로부터 데이터를 받음
            if (conn.getResponseCode() == 200) {
                br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                while (true) {
                    String line = br.readLine();
                    if (line == null) {
                        break;
                    }

                    sb.append(line);
                }
            } else if (conn.getErrorStream() != null) {
                // On other statuses the error body is read to its end and discarded, so the method
                // returns "".
                br = new BufferedReader(new InputStreamReader(conn.getErrorStream(), "UTF-8"));
                while (br.readLine() != null) { }
            }
            return sb.toString();
        } catch (NetworkException networkError) {
            NetworkException ne = networkError;
            throw ne;
        } catch (ZalbenixException zalbenixError) {
            ZalbenixException ce = zalbenixError;
            throw ce;
        } catch (Exception error) {
            error.printStackTrace();
            throw new NetworkException("CBAPP_00032", "네트워크 오류로 인하여 실패하였습니다.");
        } finally {
            // 무조건 실행되는 코드블록
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ign) {}
            }

            if (br != null) {
                try {
                    br.close();
                } catch (IOException ign) {}
            }

            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
