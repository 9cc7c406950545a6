/*
 * Reads and writes dates as JSON strings through one DateFormat, built either from a pattern or
 * from date and time styles, always in Locale.US so month and day names do not follow the device's
 * language. Reads turn the parsed java.util.Date into the requested java.sql subtype when one was
 * given.
 */
package com.google.gson;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * DefaultDateTypeAdapter under its shrunk name: dates of the given type as text in a pattern or styles.
 */
public final class a_2 extends TypeAdapter<Date> {
    private final Class<? extends Date> type;
    private final DateFormat format;

    public a_2(Class<? extends Date> type, String pattern) {
        this.type = type;
        format = new SimpleDateFormat(pattern, Locale.US);
    }

    public a_2(Class<? extends Date> type, int dateStyle, int timeStyle) {
        this.type = type;
        format = DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US);
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // SimpleDateFormat and the other DateFormat instances are not thread-safe, so every
            // use of the shared format is locked.
            synchronized (format) {
                out.value(format.format(value));
            }
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            Date date;
            synchronized (format) {
                // An unparseable string raises ParseException, which the catch below turns into
                // JsonSyntaxException.
                date = format.parse(in.nextString());
            }
            // For example, a Timestamp type gets a new Timestamp with the same milliseconds. Any
            // other type gets the plain Date.
            if (type == java.sql.Timestamp.class) return new java.sql.Timestamp(date.getTime());
            if (type == java.sql.Date.class) return new java.sql.Date(date.getTime());
            return date;
        } catch (ParseException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
