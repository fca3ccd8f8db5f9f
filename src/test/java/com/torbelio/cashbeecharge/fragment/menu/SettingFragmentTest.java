/*
 * Drives the settings and email-settings screens reached from the main activity's menu in a
 * Robolectric run against a local backend, then reads the member record to see what the app sent.
 * setUp grants the notification permission, starts the backend, marks the intro done (which yields
 * the member), builds the activity and waits for it to settle. The helpers chain together: shown()
 * reads the current destination, menu() reaches the menu from the main screen, open() clicks one
 * of two menu buttons, and switchOf() finds a consent row. Every test changes state through the UI
 * and then checks both the local preference and the backend record.
 */
package com.torbelio.cashbeecharge.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.CommonLayoutBinding;
import app.binding.FragmentMenuBinding;
import app.zalbenix.config.Utility;
import backend.Backend;
import backend.State;
import card.ShadowCardIsoDep;

import com.torbelio.cashbeecharge.MainStart;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.ActivityUseGuide;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.util.CommonConstant;
import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The settings screen, opened from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class SettingFragmentTest {
    /**
     * Started in setUp and stopped in tearDown, so each test runs against the backend it started.
     */
    private Backend backend;
    /**
     * The member that introDone returns; tests read its terms and email fields to see what the
     * screens sent to the backend.
     */
    private State.Member member;
    private NfcMainActivity main;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so the activity starts with the notification
        // permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        backend = MainStart.backend();
        member = MainStart.introDone(backend);
        main = Robolectric.buildActivity(NfcMainActivity.class).setup().get();
        // Waits for the main screen's startup work so the first shown() call finds a settled
        // destination.
        MainStart.settle(3000);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Fragment shown() {
        // The current screen is the nav host's primary navigation fragment, not a fragment found
        // directly in the activity's manager.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainNavHost);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Main screen → menu → notification settings (open(true)) or email settings. */
    private FragmentMenuBinding menu() throws Exception {
        // Clicks the bottom bar only when the main screen is showing; after a back press the menu
        // is already shown, so the cast below is reached directly and fails with
        // ClassCastException if any other screen is up.
        if (shown() instanceof NfcMainFragment) {
            ((NfcMainFragment) shown()).getBinding().bottomBar.performClick();
            MainStart.settle(1500);
        }
        return ((NfcMainMenuFragment) shown()).getBinding();
    }

    private Fragment open(boolean settings) throws Exception {
        FragmentMenuBinding menu = menu();
        (settings ? menu.btnPrintIssue : menu.btnZalbenixIssue).performClick();
        MainStart.settle(2500);
        return shown();
    }

    private SettingFragment openSettings() throws Exception {
        return (SettingFragment) open(true);
    }

    /** The switch of the row for agreement code. */
    private static CompoundButton switchOf(SettingFragment setting, String code) {
        // Rows carry no code themselves: each row's content_touch_layout tag is an index into
        // getUsStplAgYnVl(), whose entries are colon-separated strings beginning with the
        // agreement code, such as "12:마케팅정보수신동의:1:N:Y". Returns null when no row matches.
        LinearLayout rows = setting.getBinding().listContainer;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            int index = (Integer) row.findViewById(R.id.content_touch_layout).getTag();
            // Appending ":" keeps code "1" from matching an entry that starts with "12:".
            if (setting.getUsStplAgYnVl().get(index).startsWith(code + ":")) {
                return row.findViewById(R.id.content_push_switch);
            }
        }
        return null;
    }

    @Test
    public void marketingConsentOffAndOnIsSavedAndShownAgain() throws Exception {
        SettingFragment setting = openSettings();
        // Row 12 is the marketing consent, which starts switched on.
        CompoundButton marketing = switchOf(setting, "12");
        assertNotNull(marketing);
        assertTrue(marketing.isChecked());

        // One click turns it off: the preference becomes false and the stored terms entry ends in
        // "N"; the second click below flips both back to true and "Y".
        marketing.performClick();
        MainStart.settle(2000);
        assertFalse(Utility.getBooleanPreference(main, "receiveMarketing_noti"));
        assertTrue(member.terms.contains("12:마케팅정보수신동의:1:N:N"));

        // Going back and reopening rebuilds the screen, so the unchecked switch shows that the
        // state was saved and not just left in the old view.
        main.getOnBackPressedDispatcher().onBackPressed();
        MainStart.settle(1000);
        setting = openSettings();
        marketing = switchOf(setting, "12");
        assertFalse(marketing.isChecked());

        marketing.performClick();
        MainStart.settle(2000);
        assertTrue(Utility.getBooleanPreference(main, "receiveMarketing_noti"));
        assertTrue(member.terms.contains("12:마케팅정보수신동의:1:N:Y"));
    }

    @Test
    public void emailChangeIsSentEncryptedAndAnEmptyAddressIsRefused() throws Exception {
        CommonLayoutBinding email = ((EmlSetFragment) open(false)).binding;
        email.emailRegInput.setText("new.mail@example.com");
        email.emailButton.performClick();
        MainStart.settle(2000);
        // The backend stores the AES-encrypted address, so the expected value is produced with the
        // same Utility.encryptAes.
        assertEquals(Utility.encryptAes("new.mail@example.com"), member.email);


        email.emailRegInput.setText("");
        // The error button appears as soon as the text is emptied, before any click.
        assertEquals(View.VISIBLE, email.emailErrorButton.getVisibility());
        email.emailButton.performClick();
        MainStart.settle(1000);
        // Clicking with an empty field leaves the stored email at the previous encrypted value.
        assertEquals(Utility.encryptAes("new.mail@example.com"), member.email);
    }

    @Test
    public void userGuideOpensFromItsMenuEntryWithItsUrl() throws Exception {
        menu().btnTransportCard.performClick();
        // The menu entry starts an activity rather than navigating, so the intent is taken from
        // the application's started-activity queue.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityUseGuide.class.getName(), started.getComponent().getClassName());
        // Robolectric does not launch the started activity on its own, so it is built from the
        // captured intent to check the page it loads.
        ActivityUseGuide guide = Robolectric.buildActivity(ActivityUseGuide.class, started).setup().get();
        MainStart.settle(500);
        assertEquals(CommonConstant.urlUserGuide, shadowOf((WebView) guide.binding.d).getLastLoadedUrl());
    }
}
