package crypto;

/**
 * Base of the key blocks prepared for a CardDataCipher; mode tells what the block is for (2 in
 * app/zalbenix/config/KeyBlock).
 */
public class CipherBase {
    public final CardDataCipher cipher;
    public final int mode;

    public CipherBase(CardDataCipher cipher, int mode) {
        this.cipher = cipher;
        this.mode = mode;
    }
}
