/*
 * Treats null and empty the same, so callers need no separate null check before iterating or
 * reading.
 */
package com.alibaba.ariver.kernel.common.utils;

import java.util.Collection;
import java.util.Map;

/** Null-safe emptiness checks. */
public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
