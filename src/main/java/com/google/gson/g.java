/*
 * Holds builder settings as plain mutable fields, with starting values matching GsonBuilder's
 * defaults.
 */
package com.google.gson;

import com.google.gson.internal.Excluder;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GsonBuilder under its shrunk name: its settings as fields, with GsonBuilder's defaults.
 */
public final class g {
    public Excluder a = Excluder.DEFAULT;
    public LongSerializationPolicy b = LongSerializationPolicy.DEFAULT;
    public FieldNamingStrategy c = FieldNamingPolicy.IDENTITY;
    /**
     * The map and both lists are final and start empty, so callers add to them rather than replace
     * them.
     */
    public final Map<java.lang.reflect.Type, InstanceCreator<?>> d_3 = new HashMap<>();
    public final List<TypeAdapterFactory> e = new ArrayList<>();
    public final List<TypeAdapterFactory> f = new ArrayList<>();
    public boolean g;
    public String h;
    /**
     * i and j start at DateFormat.DEFAULT, m starts true, and the other flags start false with h
     * null.
     */
    public int i = DateFormat.DEFAULT;
    public int j = DateFormat.DEFAULT;
    public boolean k;
    public boolean l;
    public boolean m = true;
    public boolean n;
    public boolean o;
    public boolean p_2;
}
