/*
 * Receives file-download callbacks for a video and drives a VideoFileDownloadManager from them.
 * Progress below 100 is passed on as it arrives. On completion the file is saved to the album
 * through saveToAlbum and the file at the save path is then deleted. The manager is set to 100 on
 * success, or shown its downloading dialog on failure. Errors also lead to that dialog, start only
 * logs, and batch progress is not passed to the manager.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.aigc.VideoFileDownloadManager;
import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileDownloadRsp;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.io.File;

public final class VideoDownloadCallback implements APFileDownCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and used by the progress, finished and error callbacks, so those
     * callbacks need it to be non-null.
     */
    public VideoFileDownloadManager manager;

    public VideoDownloadCallback(VideoFileDownloadManager videoFileDownloadManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{videoFileDownloadManager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.manager = videoFileDownloadManager;
    }

    @Override
    public final void onDownloadProgress(APMultimediaTaskModel aPMultimediaTaskModel, int progress, long downloadedSize, long totalSize) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{aPMultimediaTaskModel, progress, downloadedSize, totalSize, APMultimediaTaskModel.class, int.class, long.class, long.class, void.class}, this, redirect, "4").isSupported) {
            return;
        }
        // A progress of 100 is held back here, so the manager reaches 100 only in
        // onDownloadFinished after a successful album save. Example: 42 is passed on and 100 is
        // dropped, so a download that then fails to save never shows as complete.
        if (progress < 100) {
            this.manager.updateDownloadingProgress(progress);
        }
    }

    @Override
    public final void onDownloadFinished(APMultimediaTaskModel aPMultimediaTaskModel, APFileDownloadRsp aPFileDownloadRsp) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{aPMultimediaTaskModel, aPFileDownloadRsp, APMultimediaTaskModel.class, APFileDownloadRsp.class, void.class}, this, redirect, "3").isSupported) {
            return;
        }
        VideoFileDownloadManager videoFileDownloadManager = this.manager;
        // Starts false, so a missing field, an early skip or an exception before the save counts
        // as a failed save.
        boolean saved = false;
        try {
            // Saving requires a response, its request, a cloud id and a non-empty save path; if
            // any is missing, nothing is saved and the dialog branch runs.
            if (!(aPFileDownloadRsp == null || aPFileDownloadRsp.getFileReq() == null || aPFileDownloadRsp.getFileReq().getCloudId() == null || TextUtils.isEmpty(aPFileDownloadRsp.getFileReq().getSavePath()))) {
                String savePath = aPFileDownloadRsp.getFileReq().getSavePath();
                LogCatLog.d("VideoFileDownloadManager", "downloadFile, saveFilePath=" + savePath);
                if (!TextUtils.isEmpty(savePath)) {
                    saved = VideoFileDownloadManager.saveToAlbum(videoFileDownloadManager, savePath);
                }
                // The downloaded file is deleted only after a successful album save. The delete
                // result is only logged, so a failed delete does not change the outcome.
                if (saved) {
                    LogCatLog.d("VideoFileDownloadManager", "onDownloadFinished, deleteFile, saveFilePath=" + savePath + ", success=" + DexAOPEntry.java_io_File_delete_proxy_all(new File(savePath)));
                }
            }
        } catch (Throwable th) {
            LogCatLog.e("VideoFileDownloadManager", "downloadFile failed!" + th.getMessage());
        }
        LogCatLog.d("VideoFileDownloadManager", "onDownloadFinished isSuccess: " + saved);
        // Success sets the manager's progress to 100; failure shows its downloading dialog
        // instead.
        if (saved) {
            videoFileDownloadManager.updateDownloadingProgress(100);
        } else {
            videoFileDownloadManager.showDownloadingDialog();
        }
    }

    @Override
    public final void onDownloadStart(APMultimediaTaskModel aPMultimediaTaskModel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(aPMultimediaTaskModel, this, redirect, "5", APMultimediaTaskModel.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("VideoFileDownloadManager", "onDownloadStart called");
    }

    @Override
    public final void onDownloadError(APMultimediaTaskModel aPMultimediaTaskModel, APFileDownloadRsp aPFileDownloadRsp) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{aPMultimediaTaskModel, aPFileDownloadRsp, APMultimediaTaskModel.class, APFileDownloadRsp.class, void.class}, this, redirect, "2").isSupported) {
            return;
        }
        LogCatLog.d("VideoFileDownloadManager", "onDownloadError called");
        // A download error takes the same dialog path as a failed save.
        this.manager.showDownloadingDialog();
    }

    @Override
    public final void onDownloadBatchProgress(APMultimediaTaskModel aPMultimediaTaskModel, int progress, int count, long downloadedSize, long totalSize) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Only the hook is consulted here; batch progress never reaches the manager.
            PatchProxy.proxy(new Object[]{aPMultimediaTaskModel, progress, count, downloadedSize, totalSize, APMultimediaTaskModel.class, int.class, int.class, long.class, long.class, void.class}, this, redirect, "1");
        }
    }
}
