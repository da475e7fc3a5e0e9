// Stand-in for the mini-program container's file-id utility (outside SDK, not served). Local ids handed to pages
// ("https://resource/<id>.<type>") are kept in memory for the process; an unknown id is returned unchanged.
package com.alibaba.ariver.commonability.file;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AOMPFileTinyAppUtils {
    private static final String PREFIX = "https://resource/";
    private static final Map<String, String> PATHS = new ConcurrentHashMap<>();

    public static String encodeToLocalId(String path) {
        String id = "apml" + Integer.toHexString(path.hashCode());
        PATHS.put(id, path);
        return id;
    }

    public static String getLocalPathFromId(String id) {
        if (id == null) return null;
        String key = id.startsWith(PREFIX) ? id.substring(PREFIX.length()) : id;
        int dot = key.indexOf('.');
        String path = PATHS.get(dot < 0 ? key : key.substring(0, dot));
        return path != null ? path : id;
    }

    public static String getTypeFromMimeType(String mimeType) {
        if (mimeType.startsWith("image/")) return "image";
        if (mimeType.startsWith("video/")) return "video";
        if (mimeType.startsWith("audio/")) return "audio";
        return "other";
    }
}
