/*
 * Allocates working buffers for a cipher: the binding value picks the size of a flat block array
 * and a two-dimensional key schedule, and the superclass receives the cipher with a fixed 2.
 */
package app.zalbenix.config;

import crypto.CipherBase;

import crypto.CardDataCipher;

public final class KeyBlock extends CipherBase {
    public KeyBlock(CardDataCipher cipher, int binding) {
        super(cipher, 2);
        // Each case makes the block length equal to the total key-schedule bytes: 2×32=64,
        // 2×28=56, 8×4=32 and 8×6=48. Any binding other than 1, 2 or 3, including 0 or a negative
        // value, falls to the 48-byte layout.
        switch (binding) {
            case 1:
                this.block = new byte[64];
                this.keySchedule = new byte[2][32];
                break;
            case 2:
                this.block = new byte[56];
                this.keySchedule = new byte[2][28];
                break;
            case 3:
                this.block = new byte[32];
                this.keySchedule = new byte[8][4];
                break;
            default:
                this.block = new byte[48];
                this.keySchedule = new byte[8][6];
                break;
        }
    }

    public final byte[] block;
    public final byte[][] keySchedule;
}
