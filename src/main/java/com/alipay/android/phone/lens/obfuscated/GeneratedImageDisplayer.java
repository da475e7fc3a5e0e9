/*
 * Takes a bitmap delivered by the multimedia image loader, writes it under the app's
 * emerald_eyes/images/aigc image directory, and reports the outcome to a download callback.
 * Success passes the saved path. A null or recycled bitmap, or an empty path from the save, leads
 * to onFail. With no callback, nothing is saved and only a warning is logged.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.lens.emerald.aigc.AigcEditorViewModel;
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDefaultDisplayer;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;

public final class GeneratedImageDisplayer extends APDefaultDisplayer {
    public static ChangeQuickRedirect redirectTarget;
    public final AigcEditorViewModel.DownloadGenerationImageCallBack callback;

    public GeneratedImageDisplayer(AigcEditorViewModel.DownloadGenerationImageCallBack callback) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{callback});
            if (code != null) {
                this.callback = (AigcEditorViewModel.DownloadGenerationImageCallBack) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.graphics.APDefaultDisplayer
    public final void display(View view, Bitmap bitmap, String str) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // Arguments followed by their types and the return type
            Object[] args = new Object[]{view, bitmap, str, View.class, Bitmap.class, String.class, void.class};
            if (PatchProxy.proxy(args, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        // Checked first, so a missing callback skips the disk write, since no one could receive
        // the path.
        if (this.callback == null) {
            LogCatLog.w("CreateViewModel", "display,callback is null");
            return;
        }
        // A recycled bitmap no longer holds pixel data, so it is treated like a missing one and
        // reported as a failure.
        if (bitmap == null || bitmap.isRecycled()) {
            LogCatLog.w("CreateViewModel", "display, bitmap is invalid");
            this.callback.onFail();
            return;
        }
        // The directory is resolved from the application's base context rather than the view's
        // context. An empty returned path is taken as a failed save.
        String saveBitmapToDisk = BitmapUtils.saveBitmapToDisk(BitmapUtils.getImageDir(AlipayApplication.getInstance().getBaseContext(), "emerald_eyes/images/aigc"), bitmap);
        if (TextUtils.isEmpty(saveBitmapToDisk)) {
            LogCatLog.w("CreateViewModel", "display, gazeFilename is empty");
            this.callback.onFail();
        } else {
            this.callback.onSuccess(saveBitmapToDisk);
        }
    }
}
