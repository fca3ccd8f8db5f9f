package com.torbelio.cashbeecharge.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.facebook.FacebookSdk;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.util.CommonConstant;

import link.PushIntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** An event page opened from an event push (pushWay "event"), and its share buttons. */
@RunWith(RobolectricTestRunner.class)
public class ActivityEventDetailTest {

    @Test
    public void shareButtonsSendTheIntentsTheCodeBuilds() {
        Application app = RuntimeEnvironment.getApplication();
        // on a device the Facebook SDK's init provider (merged from its manifest) does this at start
        FacebookSdk.setApplicationId("0");
        FacebookSdk.setClientToken("0");
        FacebookSdk.sdkInitialize(app);
        // KakaoTalk is installed and takes kakaolink://send; Instagram is not installed
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName kakao = new ComponentName("com.kakao.talk", "com.kakao.talk.Main");
        pm.addActivityIfNotPresent(kakao);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(kakao, launcher);
        IntentFilter send = new IntentFilter(Intent.ACTION_VIEW);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataScheme("kakaolink");
        send.addDataAuthority("send", null);
        pm.addIntentFilterForActivity(kakao, send);

        // the main screen hands the push's extras to the event page (NfcMainActionTask 27)
        Intent push = PushIntentFactory.buildIntent(app, "E0001", "01", true, "IMG1", "Spring event");
        Intent open = new Intent(app, ActivityEventDetail.class).putExtras(push);
        ActivityEventDetail detail = Robolectric.buildActivity(ActivityEventDetail.class, open).setup().get();
        assertEquals(CommonConstant.urlEventDetail + "E0001", detail.loadUrl);
        // the page gets the card number, so it loads no plain-http content into an https page
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) detail.binding.webView).getSettings().getMixedContentMode());

        detail.findViewById(R.id.eventDetail_secondOptionLayout).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.instagram.android", store.getDataString());

        detail.findViewById(R.id.eventDetail_thirdOptionLayout).performClick();
        Intent kakaoShare = shadowOf(app).getNextStartedActivity();
        assertEquals("kakaolink", kakaoShare.getData().getScheme());
        assertTrue(kakaoShare.getData().getQueryParameter("template_json").replace("\\/", "/")
                .contains(CommonConstant.urlEventDetail + "E0001"));
    }
}
