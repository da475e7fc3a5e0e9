package com.alipay.mobile.common.utils.load;

/**
 * Loads a bundled native library by its short name ("gaze100716" -> libgaze100716.so).
 */
public final class LibraryLoadUtils {
    private LibraryLoadUtils() {
    }

    /** {@code fromExternal}: the library may come from a downloaded bundle; this build ships all in the APK. */
    public static void loadLibrary(String name, boolean fromExternal) {
        System.loadLibrary(name);
    }
}
