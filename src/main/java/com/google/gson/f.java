/*
 * Builds a Gson by replaying the given settings on a fresh GsonBuilder, and keeps the writer-level
 * flags (HTML-safe, serialize nulls, lenient, pretty printing) itself. a(Writer) makes a JSON
 * writer that stores those flags. a(TypeToken) wraps Gson's adapter in q, which puts the writer's
 * flags in force before each write.
 */
package com.google.gson;

import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.a;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Gson under its shrunk name, made from the builder's settings: b is html-safe, a_4 writes nulls.
 */
public final class f {
    private final Gson gson;
    public final boolean b;
    public final boolean a_4;
    private final boolean lenient;
    private final boolean prettyPrinting;

    public f(Excluder excluder, FieldNamingStrategy naming, Map<Type, InstanceCreator<?>> instanceCreators,
             boolean serializeNulls, boolean complexMapKeys, boolean nonExecutableJson, boolean htmlSafe,
             boolean prettyPrinting, boolean lenient, boolean specialFloats, LongSerializationPolicy longPolicy,
             List<TypeAdapterFactory> factories) {
        GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(naming).setLongSerializationPolicy(longPolicy);
        for (Map.Entry<Type, InstanceCreator<?>> creator : instanceCreators.entrySet()) {
            builder.registerTypeAdapter(creator.getKey(), creator.getValue());
        }
        for (TypeAdapterFactory factory : factories) {
            builder.registerTypeAdapterFactory(factory);
        }
        if (serializeNulls) builder.serializeNulls();
        if (complexMapKeys) builder.enableComplexMapKeySerialization();
        if (nonExecutableJson) builder.generateNonExecutableJson();
        // GsonBuilder escapes HTML by default, so it is only switched off when htmlSafe is false.
        if (!htmlSafe) builder.disableHtmlEscaping();
        if (specialFloats) builder.serializeSpecialFloatingPointValues();
        // Created after every setting above, because later builder calls would not reach this
        // instance.
        gson = builder.create();
        b = htmlSafe;
        a_4 = serializeNulls;
        this.lenient = lenient;
        this.prettyPrinting = prettyPrinting;
    }

    /** A JSON writer on the given writer, with this Gson's settings. */
    public a a(Writer writer) throws IOException {
        a jsonWriter = new a(writer);
        // Indent of two spaces. Without pretty printing the output stays compact.
        if (prettyPrinting) jsonWriter.setIndent("  ");
        // These are only stored here. The writer's a() applies them, which q.a calls before
        // writing.
        jsonWriter.e = lenient;
        jsonWriter.f = b;
        jsonWriter.g = a_4;
        return jsonWriter;
    }

    public q a(TypeToken<?> type) {
        return new q(gson.getAdapter(type));
    }
}
