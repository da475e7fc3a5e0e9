/*
 * Reports the progress of a bitmap upload by logging each upload event under the FavoriteViewModel
 * tag, with the session and request ids given at construction. type chooses the wording: 0 logs as
 * the gaze bitmap upload, and any other value as the thumbnail bitmap upload. Errors are logged at
 * warn, finish at info, start and progress at debug. No method changes state or passes a result
 * on, so the callback only leaves a trace in the log.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileUploadRsp;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class UploadLogCallback implements APFileUploadCallback {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Only 0 is told apart. Every other value, negative ones included, takes the thumbnail
     * wording.
     */
    public final int type;
    public final String sessionId;
    public final String requestId;

    /**
     * With a ConstructorCode from the redirect, the slots follow the argument order: type,
     * sessionId, requestId.
     */
    public UploadLogCallback(int type, String sessionId, String requestId) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(type), sessionId, requestId});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.sessionId = (String) code.getFieldValue(1);
                this.requestId = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.sessionId = sessionId;
        this.requestId = requestId;
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback
    public final void onUploadError(APMultimediaTaskModel task, APFileUploadRsp error) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // For a two-argument callback the values fill slots 0 and 1, their classes slots 2 and
            // 3, and void slot 4.
            Object[] os = new Object[5];
            os[0] = task;
            os[2] = APMultimediaTaskModel.class;
            os[1] = error;
            os[3] = APFileUploadRsp.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        // The response is string-concatenated, so its toString appears in the log line, and a null
        // response prints as "null" without failing.
        if (this.type == 0) {
            LogCatLog.w("FavoriteViewModel", "uploadGazeBitmap, onUploadError, sessionId=" + this.sessionId + ", requestId=" + this.requestId + ", resp=" + error);
        } else {
            LogCatLog.w("FavoriteViewModel", "uploadThumbnailBitmap, onUploadError, sessionId=" + this.sessionId + ", requestId=" + this.requestId + ", resp=" + error);
        }
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback
    public final void onUploadFinished(APMultimediaTaskModel task, APFileUploadRsp result) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = task;
            os[2] = APMultimediaTaskModel.class;
            os[1] = result;
            os[3] = APFileUploadRsp.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
                return;
            }
        }
        // A finished upload is logged at info, one level above start and progress, so it still
        // appears where debug output is filtered out.
        if (this.type == 0) {
            LogCatLog.i("FavoriteViewModel", "uploadGazeBitmap, onUploadFinished, sessionId=" + this.sessionId + ", requestId=" + this.requestId + ", resp=" + result);
        } else {
            LogCatLog.i("FavoriteViewModel", "uploadThumbnailBitmap, onUploadFinished, sessionId=" + this.sessionId + ", requestId=" + this.requestId + ", resp=" + result);
        }
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback
    public final void onUploadProgress(APMultimediaTaskModel task, int progress, long hasUploadSize, long total) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // Four arguments give a nine-slot array: values at 0 to 3, their classes at 4 to 7,
            // and void at 8. A value at index i has its type at i + 4, so total sits at 3 with
            // long.class at 7.
            Object[] os = new Object[9];
            os[0] = task;
            os[4] = APMultimediaTaskModel.class;
            os[1] = progress;
            os[5] = int.class;
            os[2] = hasUploadSize;
            os[6] = long.class;
            os[3] = total;
            os[7] = long.class;
            os[8] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "3").isSupported) {
                return;
            }
        }
        // All three numbers are logged raw. Nothing here derives a percentage or checks
        // hasUploadSize against total.
        if (this.type == 0) {
            LogCatLog.d("FavoriteViewModel", "uploadGazeBitmap, onUploadStart, sessionId=" + this.sessionId + ", requestId=" + this.requestId + ", progress=" + progress + ", hasUploadSize=" + hasUploadSize + ", total=" + total);
        } else {
            LogCatLog.d("FavoriteViewModel", "uploadThumbnailBitmap, onUploadStart, sessionId=" + this.sessionId + ", requestId=" + this.requestId + ", progress=" + progress + ", hasUploadSize=" + hasUploadSize + ", total=" + total);
        }
    }

    @Override // com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback
    public final void onUploadStart(APMultimediaTaskModel task) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null
                && PatchProxy.proxy(task, this, redirect, "4", APMultimediaTaskModel.class, void.class).isSupported) {
            return;
        }
        if (this.type == 0) {
            LogCatLog.d("FavoriteViewModel", "uploadGazeBitmap\uff0c onUploadStart, sessionId=" + this.sessionId + ", requestId=" + this.requestId);
        } else {
            LogCatLog.d("FavoriteViewModel", "uploadThumbnailBitmap\uff0c onUploadStart, sessionId=" + this.sessionId + ", requestId=" + this.requestId);
        }
    }
}
