// Stand-in for com.mobwith.manager.ApiRequestFactory of the Mobwith ad SDK and for its ad server (not
// available here). The server's sort list (the mediation waterfall of a placement) is answered from
// the lists placed with placeSortList, by the "mediaScriptNo" param; a placement without one, or any
// other request, answers code "02" (no campaign). Answers are posted on the main looper.
package com.mobwith.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobwith.httpmodule.Call;
import com.mobwith.httpmodule.Callback;
import com.mobwith.httpmodule.L_2;
import com.mobwith.httpmodule.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiRequestFactory {

    private static final Map<String, JSONObject> SORT_LISTS = new ConcurrentHashMap<>();

    /** Places the sort list data ("adType", "list" of networks) the server answers for scriptNo. */
    public static void placeSortList(String scriptNo, JSONObject data) {
        SORT_LISTS.put(scriptNo, data);
    }

    /** Builds the call that sends params to url; it starts when enqueued. */
    public static Call create(Context context, String url, Map<String, ?> params) {
        return new ServerCall(url, params);
    }

    private static final class ServerCall implements Call {
        private final String url;
        private final Map<String, ?> params;

        ServerCall(String url, Map<String, ?> params) {
            this.url = url;
            this.params = params;
        }

        private String answer() throws JSONException {
            JSONObject reply = new JSONObject();
            Object scriptNo = params.get("mediaScriptNo");
            JSONObject data = url.endsWith("/sortlist/v3/sdk") && scriptNo != null ? SORT_LISTS.get(scriptNo.toString()) : null;
            if (data == null) {
                return reply.put("code", "02").put("message", "no campaign").toString();
            }
            return reply.put("code", "01").put("sessionId", UUID.randomUUID().toString()).put("data", data).toString();
        }

        @Override
        public void enqueue(final Callback responseCallback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        responseCallback.onResponse(ServerCall.this, new L_2(200, new ResponseBody(answer())));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        }
    }
}
