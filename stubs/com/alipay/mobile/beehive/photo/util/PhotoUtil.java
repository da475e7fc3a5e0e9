// Stand-in for the beehive photo SDK's PhotoUtil (outside code, not served): makes a saved picture or video visible to
// the gallery through the platform media scanner. See README.stubs.md.
package com.alipay.mobile.beehive.photo.util;

import android.media.MediaScannerConnection;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public final class PhotoUtil {
    private PhotoUtil() {
    }

    /** Scans the file (mime type such as image/* or video/*); the last flag asks for the scan now, which is what the scanner does anyway. */
    public static void notifyScanner(String path, String mimeType, boolean immediately) {
        MediaScannerConnection.scanFile(LauncherApplicationAgent.getInstance().getApplicationContext(),
                new String[]{path}, new String[]{mimeType}, null);
    }
}
