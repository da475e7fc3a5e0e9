/*
 * Loads the native libraries under a synchronized static flag, so concurrent callers cause at most
 * one successful load. Any failure is logged, not thrown.
 */
package com.alipay.mediaflow.utils;

import com.alipay.mobile.common.utils.load.LibraryLoadUtils;

/** Loads the media-flow player's native libraries once per process (C++ runtime first). */
public final class SysLoadLibComponent {
    private static boolean loaded;

    private SysLoadLibComponent() {
    }

    public static synchronized void loadLibraries() {
        if (loaded) return;
        try {
            LibraryLoadUtils.loadLibrary("c++_shared", false);
            LibraryLoadUtils.loadLibrary("mediaflow", false);
            // Set only after both loads return, so a failure leaves it false and the next call
            // tries both libraries again.
            loaded = true;
        } catch (Throwable t) {
            LogProxy.e("SysLoadLibComponent", "loadLibraries failed: " + t);
        }
    }
}
