package com.alipay.mobile.rome.syncservice.io;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * 同步消息收发总接口
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice" )
public interface SyncIo {

    /**
     * 同步接口发包
     */
    public void sendSync40122(String syncKey, List<Long> syncIds, long seqId, long expireTime, long priority, String clientSign);

    /**
     * 处理同步响应
     */
    public void handleResponse(SyncResponse2 syncResponse);
}
