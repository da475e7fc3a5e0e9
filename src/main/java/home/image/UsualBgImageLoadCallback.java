/*
 * Receives the download outcome of the usual-style background icon and only logs it under the
 * owner's tag. No field of the owner is changed by this callback, so success and failure leave the
 * drawable as it is.
 */
package home.image;

import com.alipay.android.phone.home.usual.UsualStyleBgDrawable;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;

/** Logs how the usual-style background icon load ended; on failure the bundled icon stays. */
public final class UsualBgImageLoadCallback implements APImageDownLoadCallback {
    public final UsualStyleBgDrawable owner;

    public UsualBgImageLoadCallback(UsualStyleBgDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onSucc(APImageDownloadRsp rsp) {
        HomeLoggerUtils.debug(owner.tag, "load icon success");
    }

    @Override
    public void onError(APImageDownloadRsp rsp, Exception e) {
        // The exception is joined by string concatenation, so a null e logs as "null" instead of
        // throwing.
        HomeLoggerUtils.debug(owner.tag, "load icon error: " + e);
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProcess(String sourcePath, int progress) {
    }
}
