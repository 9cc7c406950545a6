package com.evnovio.petralex.lib.sa;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection access to hidden platform classes such as android.media.AudioSystem.
 */
public class ReflectionUtil {

    public static Class<?> getClass(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    public static Method getMethod(Class<?> clazz, String name, Class[] parameterTypes) throws NoSuchMethodException {
        return clazz.getMethod(name, parameterTypes);
    }

    /** Calls the method on the receiver; a static method ignores it. */
    public static Object invoke(Class<?> clazz, Object receiver, Method method, Object[] args) throws Exception {
        return method.invoke(receiver, args);
    }

    /** The field's value on the receiver; a static field ignores it. */
    public static Object getDeclaredField(Class<?> clazz, String name, Object receiver, Class<?> type) throws Exception {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(receiver);
    }
}
