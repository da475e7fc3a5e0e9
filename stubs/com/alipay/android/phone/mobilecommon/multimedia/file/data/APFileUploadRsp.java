/* Stand-in for the multimedia file SDK (upload/download to the media file server, not reachable here). */
package com.alipay.android.phone.mobilecommon.multimedia.file.data;

public class APFileUploadRsp extends APFileRsp {
}
