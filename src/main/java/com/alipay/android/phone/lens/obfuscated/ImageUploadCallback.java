/*
 * Logs each stage of a file upload under the tag "ImageUploadUtil": debug for start and progress,
 * warning for error, and info for finish. It holds no state and does nothing with the task model
 * or response beyond logging them, so neither success nor failure changes anything here.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileUploadRsp;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class ImageUploadCallback implements APFileUploadCallback {
    /**
     * When set, each callback is offered to PatchProxy first, and its logging is skipped if the
     * proxy reports the call as supported.
     */
    public static ChangeQuickRedirect redirectTarget;

    @Override // com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback
    public final void onUploadStart(APMultimediaTaskModel taskModel) {
        if (redirectTarget == null || !PatchProxy.proxy(taskModel, this, redirectTarget, "3", APMultimediaTaskModel.class, Void.TYPE).isSupported) {
            LogCatLog.d("ImageUploadUtil", "uploadBitmapSync, onUploadStart");
        }
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback
    public final void onUploadProgress(APMultimediaTaskModel taskModel, int progress, long hasUploadSize, long total) {
        // With four arguments, the proxy takes the values, then their parameter types, then the
        // return type, all in one array.
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{taskModel, Integer.valueOf(progress), Long.valueOf(hasUploadSize), Long.valueOf(total), APMultimediaTaskModel.class, Integer.TYPE, Long.TYPE, Long.TYPE, Void.TYPE}, this, redirectTarget, "2").isSupported) {
            LogCatLog.d("ImageUploadUtil", "uploadBitmapSync, onUploadProgress, progress=" + progress + ", hasUploadSize=" + hasUploadSize + ", total=" + total);
        }
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback
    public final void onUploadError(APMultimediaTaskModel taskModel, APFileUploadRsp uploadRsp) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{taskModel, uploadRsp, APMultimediaTaskModel.class, APFileUploadRsp.class, Void.TYPE}, this, redirectTarget, "0").isSupported) {
            // The error response is only logged here; nothing is retried or rethrown.
            LogCatLog.w("ImageUploadUtil", "uploadBitmapSync, onUploadError, resp=" + uploadRsp);
        }
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback
    public final void onUploadFinished(APMultimediaTaskModel taskModel, APFileUploadRsp uploadRsp) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{taskModel, uploadRsp, APMultimediaTaskModel.class, APFileUploadRsp.class, Void.TYPE}, this, redirectTarget, "1").isSupported) {
            // The finished response is logged at info level, and nothing here reads its fields.
            LogCatLog.i("ImageUploadUtil", "uploadBitmapSync, onUploadFinished, resp=" + uploadRsp);
        }
    }
}
