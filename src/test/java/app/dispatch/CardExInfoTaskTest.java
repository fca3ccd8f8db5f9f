package app.dispatch;

import static com.torbelio.cashbeecharge.MainStart.idle;
import static com.torbelio.cashbeecharge.MainStart.shown;
import static com.torbelio.cashbeecharge.MainStart.texts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import app.zalbenix.config.Utility;
import backend.Backend;
import card.CardTap;
import card.ShadowCardIsoDep;
import card.SimulatedCard;

import com.torbelio.cashbeecharge.MainStart;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A card tapped on the main screen: its details (05-0507) come back through the reply wrapper, and
 * CardExInfoTask acts on them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class CardExInfoTaskTest {

    private Backend backend;

    @After
    public void tearDown() {
        backend.stop();
        CardTap.reset();
    }

    /** Taps card on the main screen; returns the texts of the dialog then showing, or "". */
    private static String tap(NfcMainActivity main, SimulatedCard card) {
        ((NfcMainFragment) shown(main)).getBinding().iconThree.performClick();
        idle(2);
        CardTap.tap(main, card);
        idle(6);
        Dialog d = ShadowDialog.getLatestDialog();
        String seen = d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
        if (d != null) d.dismiss();
        return seen;
    }

    /**
     * A refused reply code takes the read-failure dialog; a success hands robLsYn on: the member's
     * own registered card shows its balance, the same card once reported lost shows the lost notice.
     */
    @Test
    public void replyCodeAndLossFlagDecideWhatTheMainScreenShows() throws Exception {
        backend = MainStart.backend();
        MainStart.introDone(backend);
        // The member's card the intro saves, under the (hidden) name Utility.getSavedCardNumber reads.
        Utility.savePreference(RuntimeEnvironment.getApplication(), "", MainStart.CARD);
        NfcMainActivity main = MainStart.mainAfterMemberCheck(MainStart.CI);

        // A card number the backend refuses (not 16 decimal digits): 05-0507 answers an error code.
        String refused = tap(main, new SimulatedCard("104000000000003F", 5000, SimulatedCard.USER_ADULT));
        assertTrue(backend.exchanges().stream().anyMatch(e -> "inf-mb-05-0507".equals(e.get("gram"))
                && !"0000000000".equals(e.get("rspCd"))));
        assertTrue(refused, refused.contains(main.getString(R.string.nfc_read_fail_msg)));
        assertFalse(texts(main.getWindow().getDecorView()).contains("5,000"));

        main.getOnBackPressedDispatcher().onBackPressed();
        idle(2);
        String own = tap(main, new SimulatedCard(MainStart.CARD, 12300, SimulatedCard.USER_ADULT));
        assertFalse(own, own.contains(main.getString(R.string.lost_card_blocked_msg)));
        assertTrue(texts(main.getWindow().getDecorView()).contains("12,300"));

        backend.markLost(MainStart.CARD);
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(2);
        String lost = tap(main, new SimulatedCard(MainStart.CARD, 12300, SimulatedCard.USER_ADULT));
        assertTrue(lost, lost.contains(main.getString(R.string.lost_card_blocked_msg)));
    }
}
