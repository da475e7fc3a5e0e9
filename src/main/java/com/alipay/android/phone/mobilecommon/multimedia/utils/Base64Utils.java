package com.alipay.android.phone.mobilecommon.multimedia.utils;

import java.util.concurrent.atomic.AtomicInteger;

/** Base64 data urls ("data:image/png;base64,...."). */
public final class Base64Utils {
    private static final String MARK = ";base64,";

    private Base64Utils() {
    }

    /**
     * Whether the data starts with a data-url prefix that ends within the first {@code limit} chars;
     * on a match {@code limit} is set to where the payload starts.
     */
    public static boolean hasBase64Prefix(String data, AtomicInteger limit) {
        if (data == null || !data.startsWith("data:")) {
            return false;
        }
        int end = data.indexOf(MARK);
        if (end < 0 || end + MARK.length() > limit.get()) {
            return false;
        }
        limit.set(end + MARK.length());
        return true;
    }

    /** The payload after the data-url prefix, or the whole string when it has none. */
    public static String extractBase64(String data) {
        int end = data.indexOf(MARK);
        return end < 0 ? data : data.substring(end + MARK.length());
    }
}
