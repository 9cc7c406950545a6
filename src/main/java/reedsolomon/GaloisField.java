/*
 * Finite-field arithmetic by table lookup: the constructor fills successive powers into expTable
 * and their inverses into logTable, and multiply adds logarithms. The shared static fields are
 * built once at class load, each with its own reduction value, size and generatorBase.
 */
package reedsolomon;

public final class GaloisField {
    public static final GaloisField AZTEC_DATA_12_FIELD;
    public static final GaloisField AZTEC_PARAM_FIELD;
    public static final GaloisField DATA_MATRIX_FIELD_1024;
    public static final GaloisField MAXICODE_FIELD_64;
    public static final GaloisField QR_CODE_FIELD_256;

    public static final GaloisField QR_CODE_FIELD_4096;

    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;

    public final GenericGFPoly zero;

    public final int primitive;
    public final int size;

    static {
        QR_CODE_FIELD_4096 = new GaloisField(4201, 4096, 1);
        DATA_MATRIX_FIELD_1024 = new GaloisField(1033, 1024, 1);
        AZTEC_DATA_12_FIELD = new GaloisField(67, 64, 1);
        AZTEC_PARAM_FIELD = new GaloisField(19, 16, 1);
        QR_CODE_FIELD_256 = new GaloisField(285, 256, 0);
        MAXICODE_FIELD_64 = new GaloisField(301, 256, 1);
    }


    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;

        this.expTable = new int[size];
        this.logTable = new int[size];

        int n;
        int value = 1;

        int x;
        // Each step doubles value and, once it reaches size, XORs in primitive and masks to size -
        // 1; in the 16-element field with primitive 19, 8 doubles to 16 and (16 ^ 19) & 15 gives
        // 3, so expTable[4] is 3.
        for(x = 0; x < size; x++) {
            this.expTable[x] = value;
            value <<= 1;
            if(value >= size) {
                value = (value ^ primitive) & (size - 1);
            }//end if
        }//end for

        // Only the first size - 1 powers are indexed, matching the modulus that multiply uses.
        for(n = 0; n < size - 1; n++) {
            this.logTable[this.expTable[n]] = n;
        }//end for

        this.zero = new GenericGFPoly(this, new int[]{0});
        new GenericGFPoly(this, new int[]{1});
    }//end constructor

    public final int multiply(int n, int n2) {
        if(n == 0 || n2 == 0) {
            return 0;
        }//end if

        int logN = this.logTable[n];
        int logN2 = this.logTable[n2];
        // Exponents add modulo size - 1; in that same field 2 * 8 adds logs 1 + 3 = 4, and
        // expTable[4] gives 3.
        return this.expTable[(logN + logN2) % (this.size - 1)];
    }//end multiply

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }//end toString
}//end class GaloisField
