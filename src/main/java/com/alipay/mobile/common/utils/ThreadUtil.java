package com.alipay.mobile.common.utils;

import android.os.Looper;

/** Thread checks. */
public final class ThreadUtil {
    private ThreadUtil() {
    }

    /** Whether the caller runs on the main (UI) thread. */
    public static boolean checkMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
