package com.google.gson;

/**
 * JsonNull under its shrunk name; a is its one instance.
 */
public final class l {
    public static final l a = new l();

    private l() {
    }
}
