package com.google.gson.c;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * TypeToken under its shrunk name: a(type) is TypeToken.get.
 */
public final class a {

    public static TypeToken<?> a(Type type) {
        return TypeToken.get(type);
    }
}
