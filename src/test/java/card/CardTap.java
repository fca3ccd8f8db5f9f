// Test side of the card stand-in: "tapping" a SimulatedCard on the phone under Robolectric. The
// app turns reader mode on through ChipManager.enableReaderMode, which hands its
// NfcAdapter.ReaderCallback to NfcAdapter.enableReaderMode; Robolectric's ShadowNfcAdapter keeps
// that callback. tap() builds a Tag with the NfcA and IsoDep technologies for the card and
// passes it to the kept callback, as the NFC service does when a card comes into the field.
// IsoDep.get(tag) then gives an IsoDep whose transceive (ShadowCardIsoDep) talks to the card.
// Tests and the start example need @Config(shadows = ShadowCardIsoDep.class).
package card;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import org.robolectric.shadows.ShadowNfcAdapter;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CardTap {

    /** Cards by tag UID (hex), so several cards can be tapped in one test. */
    private static final Map<String, SimulatedCard> CARDS = new ConcurrentHashMap<>();

    private CardTap() {
    }

    /**
     * Gives the device NFC hardware and an enabled adapter. Call it before the activity that
     * creates the ChipManager starts: the NFC system service reads the feature when it is first
     * created, and without it NfcManager.getDefaultAdapter() is null and NFCSE stays unavailable.
     */
    public static NfcAdapter enableNfc(Context context) {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(context.getApplicationContext().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        if (adapter != null) {
            shadowOf(adapter).setEnabled(true);
        }
        return adapter;
    }

    /** The Tag a card presents: its UID, NfcA and IsoDep, as a transit card does. */
    public static Tag tagFor(SimulatedCard card) {
        byte[] uid = card.getUid();
        CARDS.put(SimulatedCard.hex(uid), card);
        Bundle nfcA = new Bundle();
        nfcA.putShort("sak", (short) 0x20);
        nfcA.putByteArray("atqa", new byte[]{0x04, 0x00});
        Bundle isoDep = new Bundle();
        isoDep.putByteArray("histbytes", new byte[0]);
        int[] techs = {TagTechnology.NFC_A, TagTechnology.ISO_DEP};
        Bundle[] extras = {nfcA, isoDep};
        return createMockTag(uid, techs, extras);
    }

    /**
     * Taps the card on the phone: the card is powered up (fresh session), put in the field, and a
     * Tag for it goes to the reader callback the app registered on context's default adapter.
     * Throws IllegalStateException when no reader callback is registered (reader mode is off).
     * The callback runs on the calling thread; work it starts elsewhere (the app's coroutine on
     * Dispatchers.IO) still has to be waited for by the caller.
     */
    public static Tag tap(Context context, SimulatedCard card) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        if (adapter == null) {
            throw new IllegalStateException("no NFC adapter; call CardTap.enableNfc first");
        }
        return tap(adapter, card);
    }

    public static Tag tap(NfcAdapter adapter, SimulatedCard card) {
        ShadowNfcAdapter shadow = shadowOf(adapter);
        if (!shadow.isInReaderMode()) {
            throw new IllegalStateException("reader mode is off: no ReaderCallback registered on " + adapter);
        }
        Tag tag = present(card);
        shadow.dispatchTagDiscovered(tag);
        return tag;
    }

    /** Taps the card on a given callback directly, e.g. one a test holds itself. */
    public static Tag tap(NfcAdapter.ReaderCallback callback, SimulatedCard card) {
        Tag tag = present(card);
        callback.onTagDiscovered(tag);
        return tag;
    }

    /** Takes the card off the phone: connect and transceive then throw TagLostException. */
    public static void remove(SimulatedCard card) {
        card.setInField(false);
    }

    /** Forgets every tapped card; for @After. */
    public static void reset() {
        CARDS.clear();
    }

    static SimulatedCard cardFor(Tag tag) {
        if (tag == null) {
            return null;
        }
        return CARDS.get(SimulatedCard.hex(tag.getId()));
    }

    private static Tag present(SimulatedCard card) {
        card.powerUp();
        card.setInField(true);
        return tagFor(card);
    }

    /**
     * Tag.createMockTag is hidden; API 34+ takes a cookie as a fourth argument.
     */
    private static Tag createMockTag(byte[] id, int[] techs, Bundle[] extras) {
        try {
            try {
                Method m = Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class);
                return (Tag) m.invoke(null, id, techs, extras, 0L);
            } catch (NoSuchMethodException e) {
                Method m = Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class);
                return (Tag) m.invoke(null, id, techs, extras);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create a Tag", e);
        }
    }
}
