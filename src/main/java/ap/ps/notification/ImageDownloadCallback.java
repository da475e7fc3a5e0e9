/*
 * Image download listener whose three callbacks do nothing on their own. Each one only hands its
 * arguments to the hot-patch redirect when one is installed, keyed "0" for errors, "1" for
 * progress and "2" for success.
 */
package ap.ps.notification;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;

public final class ImageDownloadCallback implements APImageDownLoadCallback {
    /**
     * Shared by every instance; while it stays null, each callback returns without any effect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onSucc(APImageDownloadRsp rsp) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(rsp, this, redirect, "2", APImageDownloadRsp.class, void.class);
        }
    }

    @Override
    public final void onError(APImageDownloadRsp rsp, Exception e) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With two or more arguments, the values and then their types are packed into one
            // array.
            PatchProxy.proxy(new Object[]{rsp, e, APImageDownloadRsp.class, Exception.class, void.class}, this, redirect, "0");
        }
    }

    @Override
    public final void onProcess(String path, int progress) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{path, progress, String.class, int.class, void.class}, this, redirect, "1");
        }
    }
}
