package com.ali.user.mobile.utils;

/** Checks on the search text of the sign-in pages. */
public final class StringUtil {
    private StringUtil() {
    }

    /** Only digits (at least one). */
    public static boolean isDigit(String text) {
        return text != null && text.matches("\\d+");
    }

    /** Only latin letters (at least one). */
    public static boolean isWord(String text) {
        return text != null && text.matches("[a-zA-Z]+");
    }
}
