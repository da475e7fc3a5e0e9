// Stand-in for the H5 container's file helper (outside SDK, not served): the MIME type comes from the extension.
package com.alipay.mobile.nebula.util;

import android.webkit.MimeTypeMap;

public class H5FileUtil {
    public static String getMimeType(String path) {
        if (path == null) return null;
        int dot = path.lastIndexOf('.');
        if (dot < 0) return null;
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
    }
}
