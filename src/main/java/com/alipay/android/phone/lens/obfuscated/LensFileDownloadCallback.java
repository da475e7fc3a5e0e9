/*
 * A download callback for the multimedia file service whose only effect is logging. A finished
 * download that has a request, a cloud id and a non-empty save path logs that path. An error logs
 * the whole response. The start and progress callbacks have empty bodies. Every method first
 * offers the call to the static quickRedirect hook, and without a patch the empty callbacks do
 * nothing.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileDownloadRsp;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class LensFileDownloadCallback implements APFileDownCallback {
    public static ChangeQuickRedirect quickRedirect;

    @Override // com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback
    public final void onDownloadProgress(APMultimediaTaskModel aPMultimediaTaskModel, int percent, long cursor, long total) {
        // Progress updates are ignored unless a patch handles them.
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{aPMultimediaTaskModel, Integer.valueOf(percent), Long.valueOf(cursor), Long.valueOf(total), APMultimediaTaskModel.class, int.class, long.class, long.class, void.class}, this, quickRedirect, "3").isSupported) {
        }
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback
    public final void onDownloadFinished(APMultimediaTaskModel aPMultimediaTaskModel, APFileDownloadRsp aPFileDownloadRsp) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{aPMultimediaTaskModel, aPFileDownloadRsp, APMultimediaTaskModel.class, APFileDownloadRsp.class, void.class}, this, quickRedirect, "2").isSupported) {
            // Any Throwable from the response getters or the logging is caught and logged as an
            // error, so it does not propagate back to the download service.
            try {
                // The checks run from the outside in, so a partial response skips logging instead
                // of throwing. A null cloud id or an empty save path also means nothing is logged.
                if (aPFileDownloadRsp != null && aPFileDownloadRsp.getFileReq() != null && aPFileDownloadRsp.getFileReq().getCloudId() != null && !TextUtils.isEmpty(aPFileDownloadRsp.getFileReq().getSavePath())) {
                    LogCatLog.d("[Lens]FileUtils", "UrlResDownload, file=" + aPFileDownloadRsp.getFileReq().getSavePath());
                }
            } catch (Throwable th) {
                LogCatLog.e("[Lens]FileUtils", "UrlResDownload failed!" + th.getMessage());
            }
        }
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback
    public final void onDownloadError(APMultimediaTaskModel aPMultimediaTaskModel, APFileDownloadRsp aPFileDownloadRsp) {
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{aPMultimediaTaskModel, aPFileDownloadRsp, APMultimediaTaskModel.class, APFileDownloadRsp.class, void.class}, this, quickRedirect, "1").isSupported) {
            // The response is logged through string concatenation, so its toString output appears
            // in the log, and a null response shows as null.
            LogCatLog.d("[Lens]FileUtils", "UrlResDownload failed! apFileDownloadRsp=" + aPFileDownloadRsp);
        }
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback
    public final void onDownloadStart(APMultimediaTaskModel aPMultimediaTaskModel) {
        // The start of a download is ignored unless a patch handles it.
        if (quickRedirect == null || !PatchProxy.proxy(aPMultimediaTaskModel, this, quickRedirect, "4", APMultimediaTaskModel.class, void.class).isSupported) {
        }
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback
    public final void onDownloadBatchProgress(APMultimediaTaskModel aPMultimediaTaskModel, int percent, int curMediaRefFinished, long cursor, long total) {
        // Batch progress is ignored unless a patch handles it.
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{aPMultimediaTaskModel, Integer.valueOf(percent), Integer.valueOf(curMediaRefFinished), Long.valueOf(cursor), Long.valueOf(total), APMultimediaTaskModel.class, int.class, int.class, long.class, long.class, void.class}, this, quickRedirect, "0").isSupported) {
        }
    }
}
