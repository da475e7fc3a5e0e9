package ap.ps.notification;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Download of a chat sender's head image that missed the caches. The image service keeps it in
 * its cache, where the next notice of that sender finds it; this notice does not wait.
 */
public final class IconDownloadCallback implements APImageDownLoadCallback {
    @Override
    public void onSucc(APImageDownloadRsp rsp) {
        LoggerFactory.getTraceLogger().info("PushNoticeDisplay", "head icon loaded: " + (rsp == null ? null : rsp.getSourcePath()));
    }

    @Override
    public void onError(APImageDownloadRsp rsp, Exception e) {
        LoggerFactory.getTraceLogger().warn("PushNoticeDisplay", "head icon load failed: " + e);
    }

    @Override
    public void onProcess(String sourcePath, int progress) {
    }
}
