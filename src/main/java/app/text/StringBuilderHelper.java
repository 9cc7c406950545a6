package app.text;

/** Joins the pieces of a message, as the compiler's string concatenation does. */
public final class StringBuilderHelper {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
