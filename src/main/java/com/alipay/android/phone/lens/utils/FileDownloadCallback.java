/*
 * Receives download callbacks from the multimedia file service and, when a download finishes with
 * a save path whose file exists, hands that path to an OnDownloadListener. Errors are only logged,
 * and start and progress events are ignored. Each method first offers the call to PatchProxy
 * through quickRedirect. When a redirect is set and reports the call as supported, the method's
 * own body is skipped.
 */
package com.alipay.android.phone.lens.utils;

import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileDownloadRsp;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.io.File;

/**
 * 文件下载回调
 */
public final class FileDownloadCallback implements APFileDownCallback {
    /**
     * Static, so it is shared by every instance; while it is null, each method always runs its own
     * body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Public and mutable; it may be null, in which case a finished download is only logged.
     */
    public FileUtils.OnDownloadListener listener;

    public FileDownloadCallback(FileUtils.OnDownloadListener listener) {
        if (quickRedirect != null) {
            // When the proxy returns a ConstructorCode, afterSuper runs it on this instance and
            // the assignment below is skipped, leaving listener null.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{listener});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.listener = listener;
    }

    @Override
    public final void onDownloadStart(APMultimediaTaskModel apMultimediaTaskModel) {
        // The body is empty, so start events have no effect whether or not they are proxied.
        if (quickRedirect == null || !PatchProxy.proxy(apMultimediaTaskModel, this, quickRedirect, "5", APMultimediaTaskModel.class, Void.TYPE).isSupported) {
        }
    }

    @Override
    public final void onDownloadProgress(APMultimediaTaskModel apMultimediaTaskModel, int progress, long currentSize, long totalSize) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{apMultimediaTaskModel, Integer.valueOf(progress), Long.valueOf(currentSize), Long.valueOf(totalSize), APMultimediaTaskModel.class, Integer.TYPE, Long.TYPE, Long.TYPE, Void.TYPE}, this, quickRedirect, "4").isSupported) {
        }
    }

    @Override
    public final void onDownloadError(APMultimediaTaskModel apMultimediaTaskModel, APFileDownloadRsp apFileDownloadRsp) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{apMultimediaTaskModel, apFileDownloadRsp, APMultimediaTaskModel.class, APFileDownloadRsp.class, Void.TYPE}, this, quickRedirect, "2").isSupported) {
            // Only logs; the listener is never told of a failure, so a caller waiting for
            // onDownloaded gets no signal.
            LogCatLog.d("[Lens]FileUtils", "downloadFile failed! apFileDownloadRsp=" + apFileDownloadRsp);
        }
    }

    @Override
    public final void onDownloadBatchProgress(APMultimediaTaskModel apMultimediaTaskModel, int progress, int fileIndex, long currentSize, long totalSize) {
        // Batch progress, like single-file progress, is accepted and dropped.
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{apMultimediaTaskModel, Integer.valueOf(progress), Integer.valueOf(fileIndex), Long.valueOf(currentSize), Long.valueOf(totalSize), APMultimediaTaskModel.class, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE, Void.TYPE}, this, quickRedirect, "1").isSupported) {
        }
    }

    @Override
    public final void onDownloadFinished(APMultimediaTaskModel apMultimediaTaskModel, APFileDownloadRsp apFileDownloadRsp) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{apMultimediaTaskModel, apFileDownloadRsp, APMultimediaTaskModel.class, APFileDownloadRsp.class, Void.TYPE}, this, quickRedirect, "3").isSupported) {
            try {
                // A missing response, request or cloud id ends handling silently without notifying
                // the listener.
                if (apFileDownloadRsp == null || apFileDownloadRsp.getFileReq() == null || apFileDownloadRsp.getFileReq().getCloudId() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(apFileDownloadRsp.getFileReq().getSavePath())) {
                    String savePath = apFileDownloadRsp.getFileReq().getSavePath();
                    LogCatLog.d("[Lens]FileUtils", "downloadFile, saveFilePath=" + savePath);
                    if (!TextUtils.isEmpty(savePath)) {
                        File file = new File(savePath);
                        // The listener fires only if a file really exists at savePath; a reported
                        // path with no file behind it produces just the log line.
                        if (file.exists()) {
                            if (this.listener != null) {
                                this.listener.onDownloaded(savePath);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
            } catch (Throwable throwable) {
                // Any exception from the getters, the File check or the listener callback is
                // caught here and logged, so it never propagates back to the download service.
                LogCatLog.e("[Lens]FileUtils", "downloadFile failed!" + throwable.getMessage());
            }
        }
    }
}
