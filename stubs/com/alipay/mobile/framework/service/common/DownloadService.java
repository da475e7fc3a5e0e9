// Stand-in for the mPaaS framework's download service (outside SDK, not served); the implementation is
// DownloadServiceImpl, registered in ClientServicesLoader.
package com.alipay.mobile.framework.service.common;

import com.alipay.mobile.common.transport.download.DownloadRequest;
import java.util.concurrent.Future;

public abstract class DownloadService {
    /** Starts the download; the future gives a com.alipay.mobile.common.transport.http.HttpUrlResponse. */
    public abstract Future<?> addDownload(DownloadRequest request);
}
