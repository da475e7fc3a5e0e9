/*
 * Listens to the progress of an image download and passes only failures to its
 * DownloadGenerationImageCallBack, which is an AigcGenerationCallback. onError logs the exception
 * and calls onFail. onProcess and onSucc only log. Success is therefore not forwarded from this
 * class; the saved path reaches the callback through AigcImageDisplayer. Each method first gives
 * PatchProxy the chance to handle the call when changeQuickRedirect is set.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class AigcImageDownloadListener implements APImageDownLoadCallback {
    /**
     * When the patch hook returns a ConstructorCode, the constructor leaves this unassigned.
     */
    public AigcEditorViewModel.DownloadGenerationImageCallBack callback;
    public static ChangeQuickRedirect changeQuickRedirect;

    public AigcImageDownloadListener(AigcGenerationCallback aigcGenerationCallback) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{aigcGenerationCallback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = aigcGenerationCallback;
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
    public final void onError(APImageDownloadRsp aPImageDownloadRsp, Exception exc) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{aPImageDownloadRsp, exc, APImageDownloadRsp.class, Exception.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            // The exception is logged in full before failure is signalled; the callback gets no
            // details about the error.
            LogCatLog.e("AigcEditorViewModel", "fetchGazeBitmap, onError", exc);
            // onFail on AigcGenerationCallback only logs, so a download error leaves the view
            // model's state untouched.
            this.callback.onFail();
        }
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
    public final void onProcess(String path, int percentage) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{path, Integer.valueOf(percentage), String.class, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "2").isSupported) {
            // Progress is logged only and is not mapped onto the state model's waiting progress.
            LogCatLog.d("AigcEditorViewModel", "onProcess, path=" + path + ", percentage=" + percentage);
        }
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
    public final void onSucc(APImageDownloadRsp aPImageDownloadRsp) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(aPImageDownloadRsp, this, changeQuickRedirect, "3", APImageDownloadRsp.class, Void.TYPE).isSupported) {
            // Completion is logged only; the result is delivered through the displayer path
            // instead.
            LogCatLog.d("AigcEditorViewModel", " onSuccess, resp=" + aPImageDownloadRsp);
        }
    }
}
