package app.lostcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import lostcard.LostCardReqDirections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The loss-report screen's arguments as the main screen hands them on (LostCardReqDirections →
 * bundle → fromBundle): equal arguments are equal with equal hashes, a differing loss flag is not.
 */
@RunWith(RobolectricTestRunner.class)
public class LostCardBlRequestFragmentArgsTest {

    private static LostCardBlRequestFragmentArgs handedOn(String robLsYn) {
        return LostCardBlRequestFragmentArgs.fromBundle(new LostCardReqDirections("1040000000000021", "일반카드",
                robLsYn, "", "", "20240101120000", "").getArguments());
    }

    @Test
    public void equalArgumentsHashAlikeAndTheLossFlagTellsThemApart() {
        LostCardBlRequestFragmentArgs a = handedOn("N");
        LostCardBlRequestFragmentArgs b = handedOn("N");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, handedOn("Y"));
        assertNotEquals(a.hashCode(), handedOn("Y").hashCode());
    }
}
