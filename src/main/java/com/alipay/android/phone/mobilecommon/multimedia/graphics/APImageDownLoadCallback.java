package com.alipay.android.phone.mobilecommon.multimedia.graphics;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;

/** Result of one image load: success, failure, or progress (0..100). */
public interface APImageDownLoadCallback {
    void onSucc(APImageDownloadRsp rsp);

    void onError(APImageDownloadRsp rsp, Exception e);

    void onProcess(String sourcePath, int progress);
}
