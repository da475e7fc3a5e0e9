package com.pelrilia.leopard.infra.monitor.api.util;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Basic String Utility functions for String manipulation.
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
                ExportJarName = "unknown",
                Level = "product",
                Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class StringUtil {

    public static String capitalize(String str) {
        if (isEmpty(str)) {
            return str;
        }
        if (str.length() == 1) {
            return str.toUpperCase();
        }
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    public static String concat(String... array) {
        StringBuilder sb = new StringBuilder();
        if (array != null) {
            for (String element : array) {
                if (element != null) {
                    sb.append(element);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Whether str is not null and contains value.
     *
     * @param str
     * @param value
     * @return
     */
    public static boolean contains(String str, String value) {
        return str != null && str.contains(value);
    }

    public static boolean equals(String s, String t) {
        return TextUtils.equals(s, t);
    }

    public static String filterEmoji(String content) {
        if (isEmpty(content)) {
            return content;
        }
        // removes every character outside the Basic Multilingual Plane (surrogate pairs, e.g. most emoji)
        String filter = "[^\\u0000-\\uFFFF]";
        return content.replaceAll(filter, "");
    }

    public static String format(String format, Object... args) {
        return format == null ? null : String.format(format, args);
    }

    /**
     * is Empty if null or string.length == 0
     *
     * @param sequence
     * @return
     */
    public static boolean isEmpty(String sequence) {
        return TextUtils.isEmpty(sequence);
    }

    public static boolean isNumeric(String data) {
        if (!isEmpty(data)) {
            return data.matches("\\d+");
        }
        return false;
    }

    public static boolean isPhoneNumber(String content) {
        if (!isEmpty(content)) {
            return content.matches("^1[3-9]\\d{9}$");
        }
        return false;
    }

    public static int length(String content) {
        return content == null ? 0 : content.length();
    }

    public static String replace(String content, String source, String target) {
        return content == null ? null : content.replace(source, target);
    }

    public static String replaceAll(String content, String regEx, String replace) {
        return content == null ? null : content.replaceAll(regEx, replace);
    }

    public static String[] split(String str, String regEx) {
        return str == null ? new String[0] : str.split(regEx);
    }
    
    /**
     * substring with indices clamped to the bounds of data
     *
     * @param data String
     * @param fromIndex int
     * @param desLength int, exclusive end index
     * @return
     */
    public static String substring(String data, int fromIndex, int desLength) {
        if (data == null) {
            return null;
        }

        if (fromIndex < 0) {
            fromIndex = 0;
        }

        if (desLength > data.length()) {
            desLength = data.length();
        }

        if (fromIndex >= desLength) {
            return "";
        }

        return data.substring(fromIndex, desLength);
    }

    public static int toInt(String value, int defValue) {
        if (isEmpty(value)) {
            return defValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static long toLong(String value, long defValue) {
        if (isEmpty(value)) {
            return defValue;
        }
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static String toLowerCase(String str) {
        return str == null ? null : str.toLowerCase();
    }

    public static String toUpperCase(String str) {
        return str == null ? null : str.toUpperCase();
    }
    
    public static String trim(String str) {
        return str == null ? null : str.trim();
    }
}
