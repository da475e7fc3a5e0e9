/*
 * Receives Android's MediaScannerConnection completion notice and forwards the scanned path and
 * its Uri, together with the AndroidMediaInsert captured at construction, to
 * AndroidMediaInsert.handleScanCompleted. When the static changeQuickRedirect hook is set, the
 * call is first offered to PatchProxy as a packed argument array, and a supported result ends the
 * call without reaching the helper.
 */
package com.pelrilia.leopard.download;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.ui.helper.AndroidMediaInsert;

/**
 * 媒体扫描结束的回调
 */
public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AndroidMediaInsert mediaInsert;

    public MediaScanCallback(AndroidMediaInsert mediaInsert) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{mediaInsert});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mediaInsert = mediaInsert;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        if (changeQuickRedirect != null) {
            // Arguments, then their types, then the return type
            Object[] params = new Object[5];
            // The slots are filled out of order but end as path, uri, String.class, Uri.class,
            // void.class.
            params[0] = path;
            params[2] = String.class;
            params[1] = uri;
            params[3] = Uri.class;
            params[4] = void.class;
            if (PatchProxy.proxy(params, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        // Per MediaScannerConnection, uri is null when the scan failed; it is passed on unchanged.
        AndroidMediaInsert.handleScanCompleted(this.mediaInsert, path, uri);
    }
}
