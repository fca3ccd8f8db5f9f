// Test side of the card stand-in: a Robolectric shadow of android.nfc.tech.IsoDep whose
// transceive goes to the SimulatedCard that CardTap put behind the tag, instead of Robolectric's
// canned responses. Register it with @Config(shadows = ShadowCardIsoDep.class); it keeps
// ShadowIsoDep's timeout and length handling and ShadowBasicTagTechnology's connected flag.
package card;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.IOException;

@Implements(IsoDep.class)
public class ShadowCardIsoDep extends ShadowIsoDep {

    private Tag tag;

    @Implementation
    @Override
    protected void __constructor__(Tag tag) {
        this.tag = tag;
    }

    @Implementation
    protected Tag getTag() {
        return tag;
    }

    /**
     * Like a real tag that has left the field, connecting to a removed card throws TagLostException.
     */
    @Implementation
    @Override
    protected void connect() throws IOException {
        SimulatedCard card = CardTap.cardFor(tag);
        if (card == null || !card.isInField()) {
            throw new TagLostException("Tag was lost.");
        }
        super.connect();
    }

    /**
     * As IsoDep does, transceive needs connect() first (IllegalStateException otherwise); a card
     * that has been taken away throws TagLostException, an IOException.
     */
    @Implementation
    @Override
    protected byte[] transceive(byte[] data) throws IOException {
        if (!isConnected()) {
            throw new IllegalStateException("Call connect() first!");
        }
        SimulatedCard card = CardTap.cardFor(tag);
        if (card == null || !card.isInField()) {
            throw new TagLostException("Tag was lost.");
        }
        return card.transceive(data);
    }
}
