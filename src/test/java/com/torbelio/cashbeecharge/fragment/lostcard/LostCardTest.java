package com.torbelio.cashbeecharge.fragment.lostcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.zalbenix.config.Utility;
import app.dialog.CommonDialog;
import backend.Backend;
import backend.State;
import card.CardTap;
import card.ShadowCardIsoDep;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardLostCardReqFragment;
import com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment;
import com.torbelio.cashbeecharge.model.CardExInfoModel;

import java.time.Duration;


import static com.torbelio.cashbeecharge.MainStart.idle;
import static com.torbelio.cashbeecharge.MainStart.openMenu;
import static com.torbelio.cashbeecharge.MainStart.shown;

import com.torbelio.cashbeecharge.MainStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class LostCardTest {

    static final String CI = "CI-LOSTCARD";
    /**
     * The only card added for the member, so row 0 of the card list and errorList entry 0 both
     * refer to it.
     */
    static final String CARD = "1040990000000042";
    Backend backend;
    NfcMainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = MainStart.backend();
        backend.addMember(CI, PlateApplication.iccid, "홍길동", "01012345678", "19900101");
        backend.addCard(CI, CARD);
        backend.setBalance(CARD, 8000);
        // The SDK is set as the intro leaves it before the activity starts, so the main screen
        // opens for a checked member.
        MainStart.sdkAsTheIntroLeavesIt();
        main = Robolectric.buildActivity(NfcMainActivity.class).setup().get();
        idle(2);
    }

    @After
    public void tearDown() {
        backend.stop();
        CardTap.reset();
    }

    /** Menu → my cards → the card → its loss report → report: the completion screen. */
    void reportLost() {
        // btnCardNameEdit is the menu button clicked here to reach the card list.
        openMenu(main).getBinding().btnCardNameEdit.performClick();
        idle(2);
        MainCardFragment2 cards = (MainCardFragment2) shown(main);
        RecyclerView list = (RecyclerView) cards.binding.dotOne;
        // The list is measured and laid out so its row 0 view holder exists before it is clicked.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Rows carry their click listener on an inner view, so the first view that has one is
        // clicked.
        clickable(list.findViewHolderForAdapterPosition(0).itemView).performClick();
        idle(1);
        // listLayout is clicked to open the loss report request for the selected card.
        cards.binding.listLayout.performClick();
        idle(2);
        MainCardLostCardReqFragment request = (MainCardLostCardReqFragment) shown(main);
        // The request shows the card number in four groups of four digits.
        assertEquals("1040-9900-0000-0042", request.getBinding().idText.getText().toString());
        // primaryButton sends the report; the idle lets the backend reply reach the completion
        // screen.
        request.getBinding().primaryButton.performClick();
        idle(3);
    }

    /**
     * Depth first; returns v itself when it has a click listener, else the first such descendant,
     * or null when none has one.
     */
    static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    CardExInfoModel listed() {
        // The activity's errorList entry 0 is the card's model; it is read again after each step
        // to see the updated flag.
        return (CardExInfoModel) main.errorList.get(0);
    }

    @Test
    public void aReportMarksTheCardLostInTheBackendAndTheList() {
        // Before any report the listed card is not flagged.
        assertEquals("N", listedAfterMenu());
        reportLost();

        assertTrue(shown(main) instanceof LostCardBlCompleteFragment);
        // The completion screen's title is the bl_reassigned string.
        assertEquals(main.getString(R.string.bl_reassigned),
                ((TextView) shown(main).getView().findViewById(R.id.title_view)).getText().toString());
        State.Card card = backend.state().cards.get(CARD);
        assertEquals("Y", card.lostYn);
        // The activity's list entry is updated as well as the backend record.
        assertEquals("Y", listed().getRobLsYn());
    }

    @Test
    public void anAccountRequestWithoutEntriesGetsTheRequiredFieldAnswer() {
        reportLost();
        // Completion → agree to the terms → refund account input. The account fields are entered
        // on the secure keypad, which cannot be built (hidden colour and view names), so the
        // request goes out without them.
        shown(main).getView().findViewById(R.id.secondary_button).performClick();
        // secondary_button on the completion screen, then the terms' primary button, lead to the
        // refund account input.
        idle(1);
        shown(main).getView().findViewById(R.id.agreeDetailLostCard_primaryButton).performClick();
        idle(1);
        LostCardBankInputFragment input = (LostCardBankInputFragment) shown(main);
        input.getBinding().keypadButton.performClick();
        idle(3);

        // The request is answered with a required field error, so the input screen stays and a
        // dialog shows.
        assertTrue(shown(main) instanceof LostCardBankInputFragment);
        // The backend record keeps an empty refundAccount because no account was sent.
        assertEquals("", backend.state().cards.get(CARD).refundAccount);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theDetailOfAReportedCardCancelsTheReport() {
        reportLost();
        // "Later" on the completion screen returns to the card list.
        shown(main).getView().findViewById(R.id.primary_button).performClick();
        idle(2);
        MainCardFragment2 cards = (MainCardFragment2) shown(main);
        RecyclerView list = (RecyclerView) cards.binding.dotOne;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        clickable(list.findViewHolderForAdapterPosition(0).itemView).performClick();
        idle(1);
        // gridLayout on the card list opens the detail screen for the selected, now reported card.
        cards.binding.gridLayout.performClick();
        idle(2);
        LostCardBankDetailFragment detail = (LostCardBankDetailFragment) shown(main);
        assertEquals("Y", detail.getRobLsYn());
        // btnLostRcallReq asks to cancel the report; a CommonDialog asks for confirmation before
        // anything is sent.
        detail.getBinding().btnLostRcallReq.performClick();
        idle(1);
        ((CommonDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        idle(3);

        // After the confirmation both the backend record and the listed entry are back to "N".
        assertEquals("N", backend.state().cards.get(CARD).lostYn);
        assertEquals("N", listed().getRobLsYn());
    }

    /**
     * Reads the flag after opening the menu, then navigates back to the main fragment so the
     * report starts from the main screen.
     */
    String listedAfterMenu() {
        openMenu(main);
        String lost = listed().getRobLsYn();
        main.getNavController().navigate(R.id.nfcMainFragment);
        idle(1);
        return lost;
    }
}
