/*
 * Null-tolerant string helpers: emptiness and blankness tests, equality that treats two nulls as
 * equal, containment, a digits-only test, and joining an iterator's items.
 */
package com.alipay.mobile.common.utils;

import java.util.Iterator;

/**
 * Null-safe string checks: null and "" count as empty, and blank also takes whitespace only.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * Null, "" and " \t" all count as blank; the loop returns at the first character that is not
     * whitespace.
     */
    public static boolean isBlank(CharSequence str) {
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    /**
     * Two nulls are equal; a null and any string are not.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * A null on either side gives false instead of throwing.
     */
    public static boolean contains(String str, String search) {
        return str != null && search != null && str.contains(search);
    }

    /** True for a non-empty string of digits only. */
    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit accepts any Unicode digit, not only 0-9, while a sign or decimal
            // point fails, so "-1" and "1.5" are not numeric.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String join(Iterator<?> iterator, String separator) {
        if (iterator == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // A null item adds nothing but still gets its separator: items a, null, b joined with
            // "," give "a,,b". A null separator joins with nothing.
            if (item != null) {
                sb.append(item);
            }
            if (iterator.hasNext() && separator != null) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }
}
