/*
 * Polynomial over a GaloisField with coefficients stored highest degree first, normalized so that
 * only the zero polynomial starts with 0. addOrSubtract relies on that form to spot zero from the
 * first coefficient, and toString uses the field's logTable to write each coefficient as a power
 * of a.
 */
package reedsolomon;

public final class GenericGFPoly {

    public final GaloisField field;

    public final int[] coefficients;

    public GenericGFPoly(GaloisField galoisField, int[] coefficients2) {
        int i;
        if(coefficients2.length == 0) {
            throw new IllegalArgumentException();
        }

        this.field = galoisField;
        int length = coefficients2.length;

        // A single coefficient or a nonzero leading one is kept as given; the passed array itself
        // is stored, not copied.
        if(length <= 1 || coefficients2[0] != 0) {
            this.coefficients = coefficients2;
            return;
        }

        // strip leading zero coefficients
        for(i = 1; i < length && coefficients2[i] == 0; i++) {
        }

        // All-zero input collapses to the one-element zero polynomial; otherwise the part after
        // the leading zeros is copied, so {0, 0, 5, 1} becomes {5, 1}.
        if(i == length) {
            this.coefficients = new int[]{0};
        } else {
            this.coefficients = new int[(length - i)];
            System.arraycopy(coefficients2, i, this.coefficients, 0, this.coefficients.length);
        }//end else
    }//end constructor


    public final GenericGFPoly addOrSubtract(GenericGFPoly other) {
        if(!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        } else if(this.coefficients[0] == 0) {
            return other;
        } else {
            if(other.coefficients[0] == 0) {
                return this;
            }

            int[] smaller = this.coefficients;
            int[] larger = other.coefficients;
            if(smaller.length > larger.length) {
                int[] temp = smaller;
                smaller = larger;
                larger = temp;
            }//end if



            // The shorter array is aligned to the low-degree end: the extra top coefficients of
            // the longer one are copied and the rest XORed, so {1, 2} plus {3, 4, 5} gives {3, 5,
            // 7}.
            int[] sum = new int[larger.length];
            int length = larger.length - smaller.length;
            System.arraycopy(larger, 0, sum, 0, length);
            for(int i = length; i < larger.length; i++) {
                sum[i] = smaller[i - length] ^ larger[i];
            }
            return new GenericGFPoly(this.field, sum);
        }
    }

    @Override
    public final String toString() {
        char c;
        StringBuilder sb = new StringBuilder((this.coefficients.length - 1) * 8);
        // length counts the degree down from the top, and a coefficient of 1 is written only on
        // the constant term; in the 16-element field with primitive 19, {1, 0, 6} prints as x^2 +
        // a^5 because logTable[6] is 5.
        for(int length = this.coefficients.length - 1; length >= 0; length--) {
            int coefficient = this.coefficients[this.coefficients.length - 1 - length];
            if(coefficient == 0) {
                continue;
            }
            if(coefficient < 0) {
                sb.append(" - ");
                coefficient = -coefficient;
            } else if(sb.length() > 0) {
                sb.append(" + ");
            }
            if(length == 0 || coefficient != 1) {
                GaloisField galoisField = this.field;
                if(coefficient == 0) {
                    throw new IllegalArgumentException();
                }

                int logValue = galoisField.logTable[coefficient];
                if(logValue == 0) {
                    c = 49;
                    sb.append(c);
                } else if(logValue == 1) {
                    c = 97;
                    sb.append(c);
                } else {
                    sb.append("a^");
                    sb.append(logValue);
                }//end else
            }//end if

            if(length != 0) {
                if(length == 1) {
                    sb.append('x');
                } else {
                    sb.append("x^");
                    sb.append(length);
                }//end else
            }//end if
        }
        return sb.toString();
    }//end toString
}//end GenericGFPoly
