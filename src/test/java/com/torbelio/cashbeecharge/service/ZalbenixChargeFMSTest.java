/*
 * Delivers pushes to ZalbenixChargeFMS the way the messaging service does and inspects the
 * notifications it posts. push(code) builds a MESSAGING_EVENT intent with pushNtfyMobCd;
 * push(intent) adds a title and body, starts the service, waits, and returns every notification
 * the shadow NotificationManager holds. Since that list accumulates, a test that pushes twice sees
 * the notifications from both pushes. Assertions read each notification's content intent to see
 * which activity it opens and which pushWay it passes.
 */
package com.torbelio.cashbeecharge.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.navigation.fragment.NavHostFragment;

import app.zalbenix.config.Utility;
import backend.Backend;
import card.ShadowCardIsoDep;

import com.torbelio.cashbeecharge.MainStart;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A push delivered to the app's messaging service, as the messaging service delivers it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class ZalbenixChargeFMSTest {
    private Backend backend;
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = MainStart.backend();
        // The intro is marked done so the service runs with a registered member.
        MainStart.introDone(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private List<Notification> push(String code) throws Exception {
        return push(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("pushNtfyMobCd", code));
    }

    private List<Notification> push(Intent intent) throws Exception {
        intent.putExtra("pushTit", "Coupon").putExtra("pushCtt", "A coupon arrived");
        // create() followed by startCommand delivers the intent as one start of the service.
        Robolectric.buildService(ZalbenixChargeFMS.class, intent).create().startCommand(0, 1);
        MainStart.settle(1500);
        // Returns every notification posted so far in this test, not just the one from this push.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void couponPushOpensTheIntroWithItsWay() throws Exception {
        // Code "07" posts one notification whose tap opens the intro with pushWay "coupon".
        List<Notification> posted = push("07");
        assertEquals(1, posted.size());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(ActivityIntro.class.getName(), tap.getComponent().getClassName());
        assertEquals("coupon", tap.getStringExtra("pushWay"));

    }

    @Test
    public void marketingPushWithConsentOffPostsNothing() throws Exception {
        // Code "01" depends on the receiveMarketing_noti preference: with it false nothing is
        // posted, and with it true the same push posts one notification.
        Utility.savePreferenceBoolean(app, "receiveMarketing_noti", false);
        assertTrue(push("01").isEmpty());
        Utility.savePreferenceBoolean(app, "receiveMarketing_noti", true);
        assertEquals(1, push("01").size());
    }

    @Test
    public void otherCodesTakeTheLinkThePushCarries() throws Exception {
        // a notice push with a link: the intro then hands pushWay "notilist" and the notice number on
        List<Notification> posted = push(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("pushNtfyMobCd", "03")
                .putExtra("pushDtlUseYn", "Y").putExtra("linkDvMobCd", "02").putExtra("mobLinkUrl", "N%2D7"));
        // mobLinkUrl is percent-encoded, so "N%2D7" comes out as "N-7" in mobAnMttMngNo.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(ActivityIntro.class.getName(), tap.getComponent().getClassName());
        assertEquals("notilist", tap.getStringExtra("pushWay"));
        assertEquals("N-7", tap.getStringExtra("mobAnMttMngNo"));
        // code 10 opens the intro for the card panel
        boolean useCard = false;
        // The returned list also holds the notice from the code "03" push, so the loop only
        // requires that some notification opens the intro with pushWay "useCard".
        for (Notification n : push("10")) {
            useCard |= "useCard".equals(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("pushWay"));
        }
        assertTrue(useCard);
    }
}
