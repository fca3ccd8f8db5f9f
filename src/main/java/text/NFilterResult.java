package text;

import java.nio.charset.Charset;

import crypto.CryptoHelper;

/**
 * What the secure keypad hands its click listener after every key press and button: the tag of
 * the field being filled (fieldName), the event (eventCode: 0 for a change of the input, the
 * button codes otherwise), the number of characters entered (length), the input encrypted for the
 * server (encData), the input as cipher data for the app (cipherData, which
 * CryptoHelper.decryptToBytes takes off again) and the text the field shows while typing
 * (displayData).
 */
public final class NFilterResult {
    public byte[] fieldName;
    public long eventCode;
    public int length;
    public String encData;
    public byte[] cipherData;
    public String displayData;

    public NFilterResult() {
        this.fieldName = null;
        this.eventCode = 0L;
        this.length = 0;
        this.encData = "";
        this.cipherData = null;
        this.displayData = "";
    }

    public final byte[] getFieldName() {
        return this.fieldName;
    }

    public final long getEventCode() {
        return this.eventCode;
    }

    public final int getLength() {
        return this.length;
    }

    public final String getEncData() {
        return this.encData;
    }

    public final byte[] getCipherData() {
        return this.cipherData;
    }

    public final String getDisplayData() {
        return this.displayData;
    }

    // The entered characters themselves, taken off the cipher data; "" when there is none.
    public final String getPlainData() {
        byte[] bArr = this.cipherData;
        if (bArr == null) {
            return "";
        }
        return new String(CryptoHelper.decryptToBytes(bArr), Charset.forName("UTF-8"));
    }
}
