/*
 * Multiplies and inverts numbers modulo 929 with two tables filled once in the constructor:
 * zeroElement holds powers of 3 and oneElement their logarithms, so a product becomes a sum of
 * logarithms modulo 928.
 */
package app.field;

import androidx.appcompat.widget.y_2;

public final class GaloisField {
    public final y_2 onePolynomial;
    public final int[] oneElement = new int[929];
    public final y_2 zeroPolynomial;
    public final int[] zeroElement;

    public GaloisField() {
        this.zeroElement = new int[929];
        // powers of the generator 3 modulo 929 and their logarithms
        int n2 = 1;
        for (int i2 = 0; i2 < 929; ++i2) {
            this.zeroElement[i2] = n2;
            n2 = n2 * 3 % 929;
        }
        // Stops at 927 because entry 928 of the power table is again 1, which would otherwise
        // overwrite the logarithm of 1 with 928.
        for (int i2 = 0; i2 < 928; ++i2) {
            this.oneElement[this.zeroElement[i2]] = i2;
        }
        this.zeroPolynomial = new y_2(this, new int[]{0});
        this.onePolynomial = new y_2(this, new int[]{1});
    }

    public int multiply(int i2, int i3) {
        if (i2 == 0 || i3 == 0) {
            return 0;
        }
        int[] iArr = this.oneElement;
        // Example: multiply(3, 9) adds logarithms 1 + 2 = 3 and returns 27.
        return this.zeroElement[(iArr[i2] + iArr[i3]) % 928];
    }

    public int inverse(int i2) {
        if (i2 == 0) {
            throw new ArithmeticException();
        }
        // The modulo sends element 1, whose logarithm is 0, to index 0 and so back to 1;
        // inverse(3) returns 310, since 3 × 310 = 930 ≡ 1.
        return this.zeroElement[(928 - this.oneElement[i2]) % 928];
    }

    public static final GaloisField instance = new GaloisField();
}
