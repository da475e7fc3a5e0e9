/* Stand-in for the MyWeb browser engine SDK's helpers (outside code, not served): dotted version comparison. */
package com.alipay.mywebview.api.utils;

public final class MYWebUtils {
    private MYWebUtils() {
    }

    /** Compares dotted numeric versions part by part; a missing version is the lowest. */
    public static int compareVersion(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
