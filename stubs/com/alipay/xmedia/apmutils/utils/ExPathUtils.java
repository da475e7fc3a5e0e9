package com.alipay.xmedia.apmutils.utils;

/**
 * Stand-in for the multimedia SDK's path helper (xmedia apmutils; not served). Takes the file id
 * out of a file-service URL: the last path segment, query and fragment dropped; a bare id comes
 * back as it is.
 */
public final class ExPathUtils {
    private ExPathUtils() {}

    /** Null when the path holds no id (the flag of the SDK's signature changes nothing here). */
    public static String extractDjangoFileIds(String path, boolean strict) {
        if (path == null) return null;
        String p = path.trim();
        int cut = p.indexOf('?');
        if (cut >= 0) p = p.substring(0, cut);
        cut = p.indexOf('#');
        if (cut >= 0) p = p.substring(0, cut);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        String id = p.substring(p.lastIndexOf('/') + 1);
        return id.isEmpty() ? null : id;
    }
}
