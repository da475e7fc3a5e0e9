// Stand-in for the quote engine's (native QEngine) object helpers: null-safe equality and hashing.
package com.belrovia.wealth.qengine.core.utils;

import java.util.Arrays;

public final class ObjectUtil {
    private ObjectUtil() {
    }

    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
