/*
 * Receives the media scanner's completion callback and forwards the scanned path and Uri to
 * ImageUtils.refreshGalleryAsync, holding no state of its own. When $redirectTarget is set,
 * PatchProxy may take the constructor or the callback instead.
 */
package com.pelrilia.leopard.callbacks10;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ImageUtils;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static ChangeQuickRedirect $redirectTarget;

    public MediaScanListener() {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Arguments, then their types, then the return type.
        if ($redirectTarget == null || !PatchProxy.proxy(new Object[]{path, uri, String.class, Uri.class, void.class}, this, $redirectTarget, "1").isSupported) {
            ImageUtils.refreshGalleryAsync(path, uri);
        }
    }
}
