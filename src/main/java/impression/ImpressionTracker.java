package impression;

import android.content.Context;
import android.text.TextUtils;

import app.api.GetRequest;

import com.mobwith.sdk.api.common.MWCommonRequestInterface;

import java.util.HashMap;

/**
 * Impression reports of the interstitial (MWCommonRequestInterface). Each report is a GET that
 * nobody waits for; reports without a script number or target are not sent.
 */
public final class ImpressionTracker {

    /** Where sort list, DSP and pass-back impressions are reported. */
    public static final String REPORT_URL = "https://aggr.adnetwork.example/imp/sdk";

    private ImpressionTracker() {
    }

    /** The ad's own impression URL (impUrl of the ad data) is requested. */
    public static void trackImpression(MWCommonRequestInterface owner, Context context, String scriptNo, String impUrl) {
        if (TextUtils.isEmpty(impUrl)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mediaScriptNo", scriptNo == null ? "" : scriptNo);
        send(context, impUrl, params);
    }

    /** The sort list was received: product code (data) and session (sessionId) are reported. */
    public static void trackSortList(MWCommonRequestInterface owner, Context context, String scriptNo, String data, String sessionId) {
        report(context, "SORT_LIST", scriptNo, data, sessionId, null);
    }

    /** A DSP ad was shown. */
    public static void trackDsp(MWCommonRequestInterface owner, Context context, String scriptNo, String data, String url, String extra) {
        report(context, "DSP", scriptNo, data, url, extra);
    }

    /** A pass-back ad (a mediation network's ad) was shown. */
    public static void trackPassBack(MWCommonRequestInterface owner, Context context, String scriptNo, String data, String url, String extra) {
        report(context, "PASSBACK", scriptNo, data, url, extra);
    }

    private static void report(Context context, String type, String scriptNo, String data, String target, String extra) {
        if (TextUtils.isEmpty(scriptNo)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("mediaScriptNo", scriptNo);
        params.put("data", data == null ? "" : data);
        params.put("target", target == null ? "" : target);
        if (!TextUtils.isEmpty(extra)) {
            params.put("extra", extra);
        }
        send(context, REPORT_URL, params);
    }

    private static void send(Context context, String url, HashMap<String, String> params) {
        GetRequest request = new GetRequest(url);
        request.context = context;
        request.params = params;
        request.execute(null);
    }
}
