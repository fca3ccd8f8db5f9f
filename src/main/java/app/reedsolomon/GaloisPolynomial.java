/*
 * Polynomials with coefficients in a GaloisField, stored highest degree first. They are kept
 * normalized so the first coefficient is non-zero unless the polynomial is the single-term zero.
 * Addition and subtraction are the same coefficient-wise XOR. toString prints each coefficient as
 * a power of a, using the field's log table.
 */
package app.reedsolomon;

public final class GaloisPolynomial {
    public final int[] coefficients;
    public final GaloisField field;

    /**
     * Throws on an empty array. An array of length 1, or one whose first entry is non-zero, is
     * kept as the very array passed in.
     */
    public GaloisPolynomial(GaloisField field2, int[] coefficients2) {
        if (coefficients2.length != 0) {
            this.field = field2;
            int coefficientsLength = coefficients2.length;
            if (coefficientsLength <= 1 || coefficients2[0] != 0) {
                this.coefficients = coefficients2;
                return;
            }
            // Strip leading zero coefficients
            int firstNonZero = 1;
            // For example, {0, 0, 5, 1} becomes {5, 1}, and an all-zero array collapses to {0}.
            while (firstNonZero < coefficientsLength && coefficients2[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
                return;
            }
            int[] newCoefficients = new int[(coefficientsLength - firstNonZero)];
            this.coefficients = newCoefficients;
            System.arraycopy(coefficients2, firstNonZero, newCoefficients, 0, newCoefficients.length);
            return;
        }
        throw new IllegalArgumentException();
    }

    public final GaloisPolynomial addOrSubtract(GaloisPolynomial other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if (this.coefficients[0] == 0) {
            return other;
        } else {
            if (other.coefficients[0] == 0) {
                return this;
            }
            int[] smallerCoefficients = this.coefficients;
            int[] largerCoefficients = other.coefficients;
            if (smallerCoefficients.length > largerCoefficients.length) {
                int[] temp = smallerCoefficients;
                smallerCoefficients = largerCoefficients;
                largerCoefficients = temp;
            }
            int[] sumDiff = new int[largerCoefficients.length];
            // Aligns the shorter array at the constant end. {1, 2, 3} plus {5, 6} gives {1, 2 ^ 5,
            // 3 ^ 6} = {1, 7, 5}.
            int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
            System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
            for (int i = lengthDiff; i < largerCoefficients.length; i++) {
                sumDiff[i] = largerCoefficients[i] ^ smallerCoefficients[i - lengthDiff];
            }
            // The constructor strips any leading terms that cancelled to 0.
            return new GaloisPolynomial(this.field, sumDiff);
        }
    }

    public final int getDegree() {
        return this.coefficients.length - 1;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = this.coefficients[this.coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                // A coefficient of 1 is left out except on the constant term. In FIELD_16, {1, 3,
                // 2} prints as x^2 + a^4x + a, since the log of 3 is 4 and the log of 2 is 1.
                if (degree == 0 || coefficient != 1) {
                    GaloisField galoisField = this.field;
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = galoisField.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
