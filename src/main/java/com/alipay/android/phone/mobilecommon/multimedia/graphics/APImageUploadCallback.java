/*
 * Callback an upload reports through. The image service calls onStartUpload first, then either
 * onProcess with 100 followed by onSuccess, or onError, all on its upload thread.
 */
package com.alipay.android.phone.mobilecommon.multimedia.graphics;

import android.graphics.drawable.Drawable;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp;

/** Steps of an image upload. */
public interface APImageUploadCallback {
    void onCompressSucc(Drawable drawable);

    void onStartUpload(APMultimediaTaskModel task);

    void onProcess(APMultimediaTaskModel task, int progress);

    void onSuccess(APImageUploadRsp rsp);

    void onError(APImageUploadRsp rsp, Exception e);
}
