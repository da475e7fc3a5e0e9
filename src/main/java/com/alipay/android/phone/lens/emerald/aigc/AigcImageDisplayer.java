/*
 * Receives a bitmap loaded by the multimedia image loader, saves it under
 * "emerald_eyes/images/aigc" in the app's image directory, and reports the saved path. Only after
 * a successful save is the path given to the callback's onSuccess. onFail is called when the
 * bitmap is null or recycled, or when saving yields an empty path. When the callback itself is
 * null, display only logs a warning and reports nothing.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import java.io.File;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDefaultDisplayer;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;

public final class AigcImageDisplayer extends APDefaultDisplayer {
    /**
     * final, so it is assigned exactly once, in the private constructor.
     */
    public final AigcEditorViewModel.DownloadGenerationImageCallBack callback;
    public static ChangeQuickRedirect changeQuickRedirect;

    public AigcImageDisplayer(AigcGenerationCallback aigcGenerationCallback) {
        // The patch result is computed before this(...) because the final callback field can only
        // be assigned inside a constructor; the private constructor then picks either the patched
        // value or the argument.
        this(aigcGenerationCallback, changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{aigcGenerationCallback}) : null);
    }

    private AigcImageDisplayer(AigcGenerationCallback aigcGenerationCallback, ConstructorCode code) {
        // A patched constructor supplies the field value itself.
        if (code != null) {
            this.callback = (AigcEditorViewModel.DownloadGenerationImageCallBack) code.getFieldValue(0);
            code.afterSuper(this);
            return;
        }
        this.callback = aigcGenerationCallback;
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.graphics.APDefaultDisplayer
    public final void display(View view, Bitmap bitmap, String source) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{view, bitmap, source, View.class, Bitmap.class, String.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            // Without a callback there is no one to report to, so the bitmap is not saved at all.
            if (this.callback == null) {
                LogCatLog.w("AigcEditorViewModel", "display,callback is null");
                return;
            }
            // A recycled bitmap has lost its pixel data and cannot be written to disk, so it is
            // treated the same as a missing one.
            if (bitmap == null || bitmap.isRecycled()) {
                LogCatLog.w("AigcEditorViewModel", "display, bitmap is invalid");
                this.callback.onFail();
            } else {
                // The directory comes from the application's base context rather than from the
                // view, so saving does not depend on the view being attached.
                File imageDir = BitmapUtils.getImageDir(AlipayApplication.getInstance().getBaseContext(), "emerald_eyes/images/aigc");
                String savedPath = BitmapUtils.saveBitmapToDisk(imageDir, bitmap);
                // TextUtils.isEmpty treats both null and "" as a failed save.
                if (!TextUtils.isEmpty(savedPath)) {
                    this.callback.onSuccess(savedPath);
                } else {
                    LogCatLog.w("AigcEditorViewModel", "display, gazeFilename is empty");
                    this.callback.onFail();
                }
            }
        }
    }
}
