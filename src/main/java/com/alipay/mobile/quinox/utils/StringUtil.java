/*
 * Compares dotted version strings number by number and joins collections into comma-separated
 * text.
 */
package com.alipay.mobile.quinox.utils;

import java.util.Collection;

public class StringUtil {

    /** Whether dotted version a is newer than b, comparing number by number ("1.0.10" is newer than "1.0.9"). */
    public static boolean compareVersion(String a, String b) {
        // A null version has no parts, so it counts as all zeros.
        String[] left = a == null ? new String[0] : a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            // Missing parts count as 0, so "1.2" and "1.2.0" are equal and neither is newer; a
            // part that is not a number, such as "beta", also counts as 0.
            long l = i < left.length ? parse(left[i]) : 0;
            long r = i < right.length ? parse(right[i]) : 0;
            if (l != r) {
                return l > r;
            }
        }
        // Equal versions give false.
        return false;
    }

    private static long parse(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The items joined by commas; "null" for no collection. */
    public static String collection2String(Collection<?> items) {
        if (items == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            // Items are appended through StringBuilder.append(Object), so a null item shows as
            // null.
            sb.append(item);
        }
        return sb.toString();
    }
}
