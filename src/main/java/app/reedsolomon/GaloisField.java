/*
 * Arithmetic over binary finite fields whose size is a power of two, each built once from a
 * reduction value. Exp and log tables turn multiplication into adding logarithms. Fields of sizes
 * 16 to 4096 are shared as constants.
 */
package app.reedsolomon;

public final class GaloisField {
    public static final GaloisField DATA_MATRIX_FIELD_256 = new GaloisField(301, 256, 1);
    public static final GaloisField FIELD_16 = new GaloisField(19, 16, 1);
    public static final GaloisField FIELD_1024 = new GaloisField(1033, 1024, 1);
    public static final GaloisField FIELD_4096 = new GaloisField(4201, 4096, 1);
    public static final GaloisField FIELD_64 = new GaloisField(67, 64, 1);
    public static final GaloisField QR_CODE_FIELD_256 = new GaloisField(285, 256, 0);
    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final int primitive;
    public final int size;
    public final GaloisPolynomial zero;

    public GaloisField(int primitive2, int size2, int generatorBase2) {
        this.primitive = primitive2;
        this.size = size2;
        this.generatorBase = generatorBase2;
        this.expTable = new int[size2];
        this.logTable = new int[size2];
        int i = 0;
        int x = 1;
        // Doubles x at each step and reduces it when it reaches size. In FIELD_16 (primitive 19)
        // the table runs 1, 2, 4, 8, then 16 becomes (16 ^ 19) & 15 = 3, then 6, 12 and 11.
        while (i < size2) {
            this.expTable[i] = x;
            x <<= 1;
            if (x >= size2) {
                x = (x ^ primitive2) & (size2 - 1);
            }
            i++;
        }
        // Leaving out the last index keeps every stored log below size - 1, which is the modulus
        // multiply uses.
        for (int i2 = 0; i2 < size2 - 1; i2++) {
            this.logTable[this.expTable[i2]] = i2;
        }
        this.zero = new GaloisPolynomial(this, new int[]{0});
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] iArr = this.logTable;
        // For example, in FIELD_16 multiply(2, 8) adds logs 1 and 3 and returns expTable[4] = 3.
        return this.expTable[(iArr[a] + iArr[b]) % (this.size - 1)];
    }

    public String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }
}
