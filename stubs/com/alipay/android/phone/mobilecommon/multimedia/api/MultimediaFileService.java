/* Stand-in for the multimedia file SDK (upload/download to the media file server, not reachable here). */
package com.alipay.android.phone.mobilecommon.multimedia.api;

import com.alipay.android.phone.mobilecommon.multimedia.api.transfer.IFileService;
import com.alipay.mobile.framework.service.ext.ExternalService;

public abstract class MultimediaFileService extends ExternalService implements IFileService {
}
