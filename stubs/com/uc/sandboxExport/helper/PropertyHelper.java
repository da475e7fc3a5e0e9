// Stand-in for the UC web-engine SDK's property helper (it reads debug switches from system properties). The engine is
// not here; the stand-in reads the same key from the Java system properties (unset: false).
package com.uc.sandboxExport.helper;

public final class PropertyHelper {
    private PropertyHelper() {
    }

    public static boolean getBoolean(String key) {
        return Boolean.parseBoolean(System.getProperty(key));
    }
}
