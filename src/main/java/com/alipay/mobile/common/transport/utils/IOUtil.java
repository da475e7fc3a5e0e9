package com.alipay.mobile.common.transport.utils;

import java.io.Closeable;

/** Stream helpers. */
public final class IOUtil {
    private IOUtil() {
    }

    /** Closes the stream, ignoring null and close failures. */
    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception ignored) {
            }
        }
    }
}
