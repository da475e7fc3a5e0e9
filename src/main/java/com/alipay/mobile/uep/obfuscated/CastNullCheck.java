/*
 * Throws ClassCastException for any non-null argument and returns quietly for null.
 */
package com.alipay.mobile.uep.obfuscated;

public abstract class CastNullCheck {
    public static void assertNull(Object object) {
        if (object != null) {
            throw new ClassCastException();
        }
    }
}
