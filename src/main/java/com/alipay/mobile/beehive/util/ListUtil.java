/*
 * Treats a null collection the same as an empty one, so callers need no separate null check.
 */
package com.alipay.mobile.beehive.util;

import java.util.Collection;

/** Collection helpers. */
public final class ListUtil {
    private ListUtil() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
