/* Stand-in for the multimedia file SDK (upload/download to the media file server, not reachable here). */
package com.alipay.android.phone.mobilecommon.multimedia.api.transfer;

import android.os.Bundle;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileQueryResult;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileReq;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileUploadRsp;

/** File upload/download: uploads give a cloud id, buildUrl turns it into an address, downloads save to a path. */
public interface IFileService {
    APMultimediaTaskModel upLoad(APFileReq req, APFileUploadCallback callback, String business);

    APFileUploadRsp upLoadSync(APFileReq req, APFileUploadCallback callback, String business);

    void cancelUp(String taskId);

    String buildUrl(String cloudId, Bundle params);

    APMultimediaTaskModel downLoad(APFileReq req, APFileDownCallback callback, String business);

    APMultimediaTaskModel downLoad(String cloudIdOrUrl, APFileDownCallback callback, String business);

    APMultimediaTaskModel downLoad(String cloudIdOrUrl, String savePath, APFileDownCallback callback, String business);

    APFileQueryResult queryCacheFile(String cloudIdOrUrl);
}
