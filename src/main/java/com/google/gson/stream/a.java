package com.google.gson.stream;

import java.io.Writer;

/**
 * JsonWriter under its shrunk name, its settings as fields: e lenient, f html-safe, g writes nulls.
 */
public final class a extends JsonWriter {
    public boolean e;
    public boolean f;
    public boolean g;

    public a(Writer out) {
        super(out);
    }

    /** Puts the fields' settings in force. */
    public void a() {
        setLenient(e);
        setHtmlSafe(f);
        setSerializeNulls(g);
    }
}
