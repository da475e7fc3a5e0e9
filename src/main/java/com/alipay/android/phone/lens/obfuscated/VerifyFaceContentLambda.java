package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.aigc.AgreementCallbackImpl;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * Run on LensExecutor once the user ticked and confirmed the agreement dialog (kind 22): the
 * download of the generated file the dialog held back goes ahead (permission request, then save).
 */
public final class VerifyFaceContentLambda implements Runnable {
    public final AgreementCallbackImpl callback;
    public final String fileId;
    public final int kind;

    public VerifyFaceContentLambda(AgreementCallbackImpl callback, String fileId, int kind) {
        this.callback = callback;
        this.fileId = fileId;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            callback.downloadManager.requestPermissionAndSave(fileId);
        } catch (Throwable e) {
            LogCatLog.e("VideoFileDownloadManager", "onConfirm, requestPermissionAndSave", e);
        }
    }
}
