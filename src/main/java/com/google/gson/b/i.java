package com.google.gson.b;

import com.google.gson.l;
import com.google.gson.stream.a;

import java.io.IOException;

/**
 * Streams under its shrunk name: a writes a JSON element (here JSON null).
 */
public final class i {

    public static void a(l element, a writer) throws IOException {
        writer.a();
        writer.nullValue();
    }
}
