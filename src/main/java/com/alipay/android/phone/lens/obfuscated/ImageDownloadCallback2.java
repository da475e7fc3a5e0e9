/*
 * Receives image download results and acts only on failure: success and progress are just logged,
 * while an error is logged and then reported through onFail() on the stored callback. The callback
 * given at construction is the only state, and each method first lets an installed hot patch
 * replace its body.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.aigc.AigcEditorViewModel;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * callback for fetching the gaze bitmap.
 */
public final class ImageDownloadCallback2 implements APImageDownLoadCallback {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holds the GazeBitmapCallback passed to the constructor, stored under the view model's
     * DownloadGenerationImageCallBack type; only onError uses it.
     */
    public AigcEditorViewModel.DownloadGenerationImageCallBack callback;

    public ImageDownloadCallback2(GazeBitmapCallback gazeBitmapCallback) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // hot-patch hook: a patched constructor takes over when present
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{gazeBitmapCallback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = gazeBitmapCallback;
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
    public final void onSucc(APImageDownloadRsp aPImageDownloadRsp) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null
                && PatchProxy.proxy(aPImageDownloadRsp, this, redirect, "3", APImageDownloadRsp.class, void.class).isSupported) {
            return;
        }
        // On success nothing reaches the callback, and the response is only logged.
        LogCatLog.d("CreateViewModel", " onSuccess, resp=" + aPImageDownloadRsp);
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
    public final void onProcess(String str, int i) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            Object[] os = new Object[]{str, i, String.class, int.class, void.class};
            if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
                return;
            }
        }
        // Each progress report carries a path and a percentage and is only logged at debug level.
        LogCatLog.d("CreateViewModel", "onProcess, path=" + str + ", percentage=" + i);
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
    public final void onError(APImageDownloadRsp aPImageDownloadRsp, Exception exc) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            Object[] os = new Object[]{aPImageDownloadRsp, exc, APImageDownloadRsp.class, Exception.class, void.class};
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        LogCatLog.e("CreateViewModel", "fetchGazeBitmap, onError", exc);
        // onFail takes no arguments, so the response and the exception reach the log line above
        // but never the caller.
        this.callback.onFail();
    }
}
