/*
 * Sends sync 4012 requests and their responses over RPC by delegating to LinkSyncManager2 for
 * sending and LinkServiceManagerHelper2 for uplinking responses.
 */
package com.alipay.mobile.rome.syncservice.io;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncservice.control.LinkServiceManagerHelper2;
import com.alipay.mobile.rome.syncservice.sync2.LinkSyncManager2;

import java.util.List;

/**
 * rpc 协议通道收发器
 * 
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice" )
public class RpcSyncIo extends DefaultSyncIo {

    @Override
    public void sendSync40122(final String syncKey, final List<Long> syncVers, final long seqId, final long expireTime, final long priority, final String clientSign) {
        // Unlike the MMTP path, exceptions from the RPC send are not caught here and propagate to
        // the caller.
        LinkSyncManager2.getInstance().sendSync4012InRpc(syncKey, syncVers, seqId,
                expireTime, priority, clientSign);
    }

    @Override
    public void handleResponse(SyncResponse2 syncResponse) {
        // Only the payload is required here; the processed packet and forward IP are ignored on
        // this path, and rpcType is passed through with the bytes.
        if(syncResponse.data == null){
            return;
        }

        try{
            LinkServiceManagerHelper2.getInstance().sendPacketUplinkSyncInRpc(syncResponse.rpcType, syncResponse.data);
        }catch(Throwable e){
            LogUtils.e("SyncIoRpcImpl", "sendSyncResponse exception", e);
        }
    }

}
