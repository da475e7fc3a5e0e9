/*
 * Fallback SyncIo whose send and response methods only write a log line, returned by SyncIoFactory
 * for null or unrecognized sources; MmtpSyncIo and RpcSyncIo extend it and override both methods.
 */
package com.alipay.mobile.rome.syncservice.io;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;

import java.util.List;

/**
 * 默认：不做任何操作，仅打印日志
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice" )
public class DefaultSyncIo implements SyncIo {


    @Override
    public void sendSync40122(String syncKey, List<Long> syncVers, long seqId, long expireTime, long priority, String clientSign) {
        LogUtils.i("SyncIoDefalutImpl", "sendSync4012 no dataSource found.");
    }

    @Override
    public void handleResponse(SyncResponse2 syncResponse) {
        // The response path logs at debug level, while the send path logs at info level.
        LogUtils.d("SyncIoDefalutImpl", "handleResponse no dataSource found.");
    }
}
