package com.alipay.multiplatform.kmp.perfopt.util;

import java.lang.reflect.Field;

/** Field look-up for the reflection helpers: the class's own or an inherited field, made accessible; null when absent. */
public final class FieldUtils {
    private FieldUtils() {
    }

    public static Field getField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
