/*
 * Holds fixed tables of integer attribute identifiers and a reference to the NSeekBar styleable
 * array, for other code to read.
 */
package attrs;

public abstract class AttrIds {
    public static final int[] attrIds = {
            2130968862,
            2130968866,
            2130968869,
            2130968923,
            2130970001,
            2130970002};

    public static final int[] colorAttrIds = {
            2130968863,
            2130968867,
            2130968868,
            2130969778
    };

    public static final int[] N_SEEK_BAR = com.evnovio.belraro.R.styleable.NSeekBar;
}
