/*
 * Plain holder for one sync response to be acknowledged: MmtpSyncIo reads cmd, data,
 * processedPacket and forwardIp, while RpcSyncIo reads only data and rpcType.
 */
package com.alipay.mobile.rome.syncservice.io;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncservice.model.ProcessedDownstreamPacket;

/**
 * syncResponse for handlePacketResponse
 * 
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice" )
public class SyncResponse2 {

    public int cmd;
    public byte[] data;
    public ProcessedDownstreamPacket processedPacket;
    public int rpcType;
    public String forwardIp;
}
