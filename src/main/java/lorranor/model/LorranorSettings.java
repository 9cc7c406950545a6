/*
 * Immutable value of two ints and two doubles for left and right, compared field by field.
 */
package lorranor.model;

public final class LorranorSettings {
    public final int leftV;
    public final double leftF;
    public final int rightV;
    public final double rightF;

    public LorranorSettings(int leftV, double leftF, int rightV, double rightF) {
        this.leftV = leftV;
        this.leftF = leftF;
        this.rightV = rightV;
        this.rightF = rightF;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LorranorSettings)) return false;

        LorranorSettings that = (LorranorSettings) other;
        if (this.leftV != that.leftV) return false;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        // This keeps equals consistent with a hashCode built from the bit patterns.
        if (Double.compare(this.leftF, that.leftF) != 0) return false;
        if (this.rightV != that.rightV) return false;
        return Double.compare(this.rightF, that.rightF) == 0;
    }

    @Override
    public int hashCode() {
        int result = this.leftV;

        long tempLeft = Double.doubleToLongBits(this.leftF);
        // Folds the 64-bit pattern into 32 bits by XOR of its halves, the same result
        // Double.hashCode gives.
        result = 31 * result + (int) (tempLeft ^ (tempLeft >>> 32));

        result = 31 * result + this.rightV;

        long tempRight = Double.doubleToLongBits(this.rightF);
        result = 31 * result + (int) (tempRight ^ (tempRight >>> 32));

        return result;
    }

    @Override
    public String toString() {
        // Prints with the prefix "Lorranor", for example Lorranor(leftV=1, leftF=250.0, rightV=2,
        // rightF=500.0).
        return "Lorranor(leftV=" + this.leftV +
                ", leftF=" + this.leftF +
                ", rightV=" + this.rightV +
                ", rightF=" + this.rightF + ")";
    }
}
