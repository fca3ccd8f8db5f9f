// Stand-in for com.kakao.sdk.share.ShareClient of the Kakao SDK (not available here): KakaoTalk
// sharing. The SDK first has Kakao's sharing server validate the template and then builds a
// kakaolink://send intent for KakaoTalk. That server is not reachable in this build, so the
// stand-in builds the intent itself from the template's JSON and answers the callback with it; a
// template that cannot be turned into JSON is answered with the error instead.
package com.kakao.sdk.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.kakao.sdk.share.model.SharingResult;
import com.kakao.sdk.template.model.DefaultTemplate;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShareClient {

    /** Kotlin's companion, as Java callers of the SDK reach it: ShareClient.Companion.getInstance(). */
    public static final Companion Companion = new Companion();

    private static final ShareClient INSTANCE = new ShareClient();

    /** Scheme and host of the intent KakaoTalk answers for sharing. */
    private static final String SCHEME = "kakaolink";
    private static final String HOST = "send";

    public static final class Companion {
        private Companion() {
        }

        public ShareClient getInstance() {
            return INSTANCE;
        }
    }

    private ShareClient() {
    }

    /** True when an installed app (KakaoTalk) takes kakaolink://send. */
    public boolean isKakaoTalkSharingAvailable(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, new Uri.Builder().scheme(SCHEME).authority(HOST).build());
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    /**
     * Shares a default template. serverCallbackArgs are added to the intent as they are. The
     * callback gets the result or the error, never both.
     */
    public void shareDefault(Context context, DefaultTemplate defaultTemplate, Map<String, String> serverCallbackArgs,
                             Function2<? super SharingResult, ? super Throwable, Unit> callback) {
        SharingResult result;
        try {
            JSONObject template = defaultTemplate.toJson();
            Uri.Builder uri = new Uri.Builder().scheme(SCHEME).authority(HOST)
                    .appendQueryParameter("appver", appVersion(context))
                    .appendQueryParameter("template_json", template.toString());
            if (serverCallbackArgs != null) {
                uri.appendQueryParameter("lcba", new JSONObject(serverCallbackArgs).toString());
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri.build())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            result = new SharingResult(intent, Collections.<String, String>emptyMap(), Collections.<String, String>emptyMap());
        } catch (RuntimeException e) {
            callback.invoke(null, e);
            return;
        }
        callback.invoke(result, null);
    }

    private static String appVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
