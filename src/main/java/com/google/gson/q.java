package com.google.gson;

import com.google.gson.stream.a;

import java.io.IOException;

/**
 * TypeAdapter under its shrunk name: a writes the value with the writer's current settings.
 */
public final class q {
    private final TypeAdapter<Object> adapter;

    @SuppressWarnings("unchecked")
    q(TypeAdapter<?> adapter) {
        this.adapter = (TypeAdapter<Object>) adapter;
    }

    public void a(a writer, Object value) throws IOException {
        writer.a();
        adapter.write(writer, value);
    }
}
