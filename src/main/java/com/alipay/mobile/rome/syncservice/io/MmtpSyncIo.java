/*
 * Sends sync 4012 requests and their acknowledgements over the MMTP channel. Sending delegates to
 * LinkSyncManager2. Handling a response builds a header map (forward IP, trace id, and short-link
 * parameters for command 6005) plus an optional system-id map, then hands both to
 * LinkServiceManagerHelper2 with the response bytes. Both paths catch every Throwable and only log
 * it, so failures never reach the caller.
 */
package com.alipay.mobile.rome.syncservice.io;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncadapter.api.AmnetAdapterService;
import com.alipay.mobile.rome.syncsdk.transport.shortlink.SyncShortLinkModeManager;
import com.alipay.mobile.rome.syncsdk.util.EnvConfigHelper;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncservice.control.LinkServiceManagerHelper2;
import com.alipay.mobile.rome.syncservice.sync2.LinkSyncManager2;

import java.util.HashMap;
import java.util.List;

/**
 * mmtp 协议通道收发器
 * 
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice" )
public class MmtpSyncIo extends DefaultSyncIo {

    @Override
    public void sendSync40122(final String syncKey, final List<Long> syncVers, final long seqId, final long expireTime, final long priority, final String clientSign) {
        // A failure in the link manager is logged and swallowed, so the caller gets no signal that
        // the packet was not sent.
        try {
            LinkSyncManager2.getInstance().sendSync4012(syncKey, syncVers,
                    seqId, expireTime, priority, clientSign);
        } catch (Throwable e) {
            LogUtils.e("SyncIoMMTPImpl", "sendSync4012 exception", e);
        }
    }

    @Override
    public void handleResponse(SyncResponse2 syncResponse) {

        // The acknowledgement needs both the processed packet, for its trace and system ids, and
        // the payload to send; if either is missing, nothing is sent.
        if (syncResponse.processedPacket == null || syncResponse.data == null) {
            return;
        }

        try {
            //消息ACK回执--used for mmtp
            HashMap<String, String> headers = new HashMap<String, String>();

            // The forward-IP header is added only when the response carries a non-empty address.
            if(!TextUtils.isEmpty(syncResponse.forwardIp)) {
                headers.put(AmnetAdapterService.LinkConstant.MMTP_EXT_FORWARD_IP, syncResponse.forwardIp);
            }
            // Stays null unless the packet has a non-empty system id, so in that case the uplink
            // call receives null rather than an empty map.
            HashMap<String, String> sysIdMap = null;

            if (!TextUtils.isEmpty(syncResponse.processedPacket.sysId)) {
                if (EnvConfigHelper.isDebugMode()) {
                    LogUtils.d("SyncIoMMTPImpl", "handlePacketResponse..sysId=" + syncResponse.processedPacket.sysId);
                }
                sysIdMap = new HashMap<>();
                sysIdMap.put(AmnetAdapterService.LinkConstant.KEY_MMTP_SYS_ID, syncResponse.processedPacket.sysId);
            }

            // Put even when the trace id is null, since HashMap accepts null values.
            headers.put("TRACEID", syncResponse.processedPacket.traceId);

            // Only command 6005 gets the short-link header parameters; other commands send the
            // headers as built so far.
            if (syncResponse.cmd == 6005) {
                SyncShortLinkModeManager.getInstance().appendShortLinkHeaderParams(headers);
            }

            LinkServiceManagerHelper2.getInstance().sendPacketUplinkSyncWithHeader(syncResponse.data, headers, sysIdMap);

        } catch (Throwable e) {
            LogUtils.e("SyncIoMMTPImpl", "sendSyncResponse exception", e);
        }
    }

}
