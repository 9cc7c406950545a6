/*
 * A utility holding one conversion: transform hands back its input unchanged.
 */
package app.regex;

/**
 * Not instantiable, because the constructor is private.
 */
public final class StringTransforms {
    private StringTransforms() {
    }

    public static CharSequence transform(String value) {
        return value;
    }
}
