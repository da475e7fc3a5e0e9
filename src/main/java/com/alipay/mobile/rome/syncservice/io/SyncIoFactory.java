/*
 * Hands out one cached SyncIo per data source through a lazily created singleton. getSyncIo
 * returns the cached instance if there is one. Otherwise it builds MmtpSyncIo for mmtp, RpcSyncIo
 * for rpc, or DefaultSyncIo for any other source, stores it and returns it. A null source gets a
 * fresh DefaultSyncIo that is not cached.
 */
package com.alipay.mobile.rome.syncservice.io;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncservice.model.DownstreamDataRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通道4012的收发器工厂
 * 
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice" )
public class SyncIoFactory {

    public volatile static SyncIoFactory instance;

    /**
     * Keyed by data source and filled lazily by getSyncIo; nothing here removes entries.
     */
    public Map<DownstreamDataRequest.DataSource, SyncIo> syncIoMap = new ConcurrentHashMap<>();

    public static SyncIoFactory getInstance() {

        // Double-checked locking: the volatile field lets later calls skip the lock once it is
        // set, and the second null check inside the lock stops two threads from both creating an
        // instance.
        if (instance != null) {
            return instance;
        } else {
            synchronized (SyncIoFactory.class) {
                if (instance == null) {
                    instance = new SyncIoFactory();
                }

                return instance;
            }
        }
    }


    public SyncIo getSyncIo(DownstreamDataRequest.DataSource source) {
        // A null key would make ConcurrentHashMap throw, so null is handled before the lookup and
        // its DefaultSyncIo is never stored.
        if (source == null) {
            LogUtils.w("SyncIoFactory", "getSyncIoImpl, data source is null");
            return new DefaultSyncIo();
        }

        // 如果有已经生成的就返回之前的
        SyncIo syncIo = syncIoMap.get(source);
        if (syncIo != null) {
            return syncIo;
        }

        switch (source) {
            case mmtp:
                syncIo = new MmtpSyncIo();
                break;
            case rpc:
                syncIo = new RpcSyncIo();
                break;
            default:
                LogUtils.w("SyncIoFactory", "getSyncIoImpl, unknown source");
                syncIo = new DefaultSyncIo();
                break;
        }

        syncIoMap.put(source, syncIo);

        return syncIo;
    }
}
