package crypto;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Two-key triple DES (DESede with the keys firstKey, secondKey, firstKey) for the card data handed
 * to the charge page, and the decoding of the payment QR payload.
 * <p>
 * ChargeService sets both 8-byte keys, usually from hex with hexToBytes, then encrypts the card
 * string. The text is taken as UTF-8, filled up to a whole number of 8-byte blocks with the fill
 * character and encrypted block by block (ECB); the result is upper-case hex, so it can be put in
 * a URL as it is.
 */
public final class CardDataCipher {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public byte[] firstKey = new byte[8];
    public byte[] secondKey = new byte[8];

    /**
     * The bytes of a hex string, two digits a byte; throws IllegalArgumentException for an odd
     * length or a character that is not a hex digit.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + hex.length());
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex digit at " + (2 * i));
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    /**
     * text encrypted under the two keys, as upper-case hex. fill is the character (its first one)
     * the text is filled with up to the next 8-byte boundary; text already on a boundary is not
     * filled.
     */
    public String encrypt(String text, String fill) {
        byte[] data = text.getBytes(UTF8);
        int length = (data.length + 7) / 8 * 8;
        byte[] block = new byte[length];
        System.arraycopy(data, 0, block, 0, data.length);
        byte filler = (byte) fill.charAt(0);
        for (int i = data.length; i < length; i++) {
            block[i] = filler;
        }
        byte[] key = new byte[24];
        System.arraycopy(firstKey, 0, key, 0, 8);
        System.arraycopy(secondKey, 0, key, 8, 8);
        System.arraycopy(firstKey, 0, key, 16, 8);
        byte[] encrypted;
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
            encrypted = cipher.doFinal(block);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("card data encryption failed", e);
        }
        StringBuilder hex = new StringBuilder(encrypted.length * 2);
        for (byte b : encrypted) {
            hex.append(HEX[(b >> 4) & 15]).append(HEX[b & 15]);
        }
        return hex.toString();
    }

    /** The URL-encoded QR payload as text (UTF-8). */
    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }
}
