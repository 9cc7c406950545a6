/*
 * Holds one fixed array of three attribute resource ids.
 */
package app.styles;

public abstract class ThemeAttrs {

    public static final int[] attrs = new int[] {
        2130968754,
        2130968901,
        2130969668
    };
}
