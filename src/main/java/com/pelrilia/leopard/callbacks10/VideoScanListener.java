/*
 * MediaScannerConnection completion listener that passes the scanned path and resulting Uri to
 * VideoUtil.insertMediaStoreResult; an installed hot-patch redirect may handle construction or the
 * callback instead.
 */
package com.pelrilia.leopard.callbacks10;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.VideoUtil;

public final class VideoScanListener implements MediaScannerConnection.OnScanCompletedListener {
    // Set by the hot-patch framework; when present, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No fields are kept, so only a redirect's ConstructorCode gives this constructor any work.
     */
    public VideoScanListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the path and Uri, slots 2 and 3 their declared types, and slot 4
            // void.class because the callback returns nothing.
            Object[] args = new Object[5];
            args[0] = str;
            args[2] = String.class;
            args[1] = uri;
            args[3] = Uri.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Path and Uri are forwarded as received, including a null Uri, which
        // MediaScannerConnection passes when a scan fails.
        VideoUtil.insertMediaStoreResult(str, uri);
    }
}
