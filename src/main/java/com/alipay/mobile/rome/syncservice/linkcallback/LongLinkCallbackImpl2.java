/*
 * Handles callbacks from the long-link layer. It maps link-state changes to sync states and passes
 * them to registered callbacks, reads bucket names from 2001 and 2007 packets, and sends each
 * downstream packet to a handler chosen by its opcode. A shared lock object ties onLinkState to
 * afterTunnelSwitch: a CONNECTED state wakes the background thread, which waits up to 30 seconds
 * before reapplying user and session info. Packets share one layout: byte 0 is checked by
 * PbCodec.isVersionValid, bytes 1 and 2 form a big-endian opcode, and the message body starts at
 * byte 3.
 */
package com.alipay.mobile.rome.syncservice.linkcallback;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.longlinkservice.ISyncStateCallback;
import com.alipay.mobile.rome.syncsdk.config.LongLinkAppInfo;
import com.alipay.mobile.rome.syncsdk.config.SwitchStrategy;
import com.alipay.mobile.rome.syncsdk.connection.LinkState;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncsdk.zlink2.ILongLinkCallBack2;
import com.alipay.mobile.rome.syncservice.control.LongLinkControlCenter2;
import com.alipay.mobile.rome.syncservice.event.LongLinkEventHandle;
import com.alipay.mobile.rome.syncservice.handler.OpcodeHandler;
import com.alipay.mobile.rome.syncservice.model.DownstreamDataRequest;
import com.alipay.mobile.rome.syncservice.receiver.SyncMsgReceiver;
import com.alipay.mobile.rome.syncservice.state.SyncStateRegistry;
import com.alipay.mobile.rome.syncservice.util.PbCodec;
import com.alipay.mobile.rome.syncservice.sync2.LinkSyncManager2;
import com.alipay.mobile.rome.syncservice.up.SyncUplinkHandler;
import com.alipay.mobilesync.core.model.spcode.pb.ProtoSyncOpCode2001;
import com.alipay.mobilesync.core.model.spcode.pb.ProtoSyncOpCode2007;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

/**
 * mmtp 长连接的回调处理
 */
@MpaasClassInfo(
        BundleName = "android-phone-wallet-syncservice",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":android-phone-wallet-syncservice"
)
public class LongLinkCallbackImpl2 implements ILongLinkCallBack2 {

    /**
     * Monitor shared by onLinkState, which notifies on it when CONNECTED arrives, and the thread
     * started by afterTunnelSwitch, which waits on it.
     */
    private Object lock;

    public LongLinkCallbackImpl2() {
        this.lock = new Object();
    }

    @Override
    public void onLinkOk() {
        // The database scan for upstream messages runs here only when the C++ upstream switch is
        // off.
        if (!SwitchStrategy.enableCppUpstream()){
            SyncUplinkHandler.getInstance().startScanDatabaseAndParseMsg(1);
        }

    }

    @Override
    public void onLinkState(LinkState linkState) {
        // Stays null for any LinkState outside the switch, and that null is then stored and
        // delivered to every callback.
        ISyncStateCallback.SyncState targetSyncState = null;
        switch (linkState) {
            case CONNECTED:
                targetSyncState = ISyncStateCallback.SyncState.CONNECTED;
                // The state is written under the same lock before notifyAll, so a waiter that
                // rechecks syncState inside the lock cannot miss the wakeup.
                synchronized (lock) {
                    SyncStateRegistry.syncState = targetSyncState;
                    lock.notifyAll();
                }
                break;
            case CONNECTING:
                targetSyncState = ISyncStateCallback.SyncState.CONNECTING;
                break;
            case NOT_AVAILABLE:
                targetSyncState = ISyncStateCallback.SyncState.NOT_AVAILABLE;
                break;
            case CONNECT_FAILED:
                targetSyncState = ISyncStateCallback.SyncState.CONNECT_FAILED;
                break;
        }
        Map<ISyncStateCallback, ISyncStateCallback> callbacks = SyncStateRegistry.callbacks;
        LogUtils.d("SyncStateManager", "onSyncState: [ syncState=" + targetSyncState + "]");
        // Assigned for every state, including CONNECTED, which was already set under the lock
        // above.
        SyncStateRegistry.syncState = targetSyncState;
        // Callbacks are held as map keys, and each one is called synchronously on the thread that
        // reported the link state.
        for (final ISyncStateCallback callback : callbacks.keySet()) {
            callback.onSyncState(targetSyncState);
        }
    }

    @Override
    public String decodeBucket(byte[] pbData) {

        /*解析出消息属于哪个 bucket，返回 bucket 名称*/

        String bucketName = "";
        // An empty string is returned when the version is invalid, the opcode is neither 2001 nor
        // 2007, parsing fails or bucket_sync_info is absent.
        if (PbCodec.isVersionValid(pbData)) {
            byte[] clonePbData = pbData;
            // 第 1、2 字节为 sOpcode
            int sOpcode = ((clonePbData[1] & 0xFF) << 8) | (clonePbData[2] & 0xFF);

            // Example: bytes 1 and 2 of 0x07 and 0xD1 give (7 << 8) | 0xD1 = 1792 + 209 = 2001.
            switch (sOpcode) {
                case 2001: {
                    // Drops the 3-byte version-and-opcode header, so only the protobuf body is
                    // parsed.
                    byte[] aliPBBuffer = Arrays.copyOfRange(pbData, 3, clonePbData.length);
                    ProtoSyncOpCode2001 protoSyncOpCode2001 = null;
                    try {
                        protoSyncOpCode2001 = PbCodec.parseFrom(aliPBBuffer, ProtoSyncOpCode2001.class);
                    } catch (IOException e) {
                        LogUtils.e("MessageDecoder", "[Sync] decode message 2001 failed [exception:" + e + "]");
                        return bucketName;
                    }
                    if (protoSyncOpCode2001.bucket_sync_info != null) {
                        bucketName = protoSyncOpCode2001.bucket_sync_info.bucket_name;
                    }
                    break;
                }

                case 2007: {
                    byte[] aliPBBuffer = Arrays.copyOfRange(pbData, 3, clonePbData.length);
                    ProtoSyncOpCode2007 protoSyncOpCode2007 = null;
                    try {
                        protoSyncOpCode2007 = PbCodec.parseFrom(aliPBBuffer, ProtoSyncOpCode2007.class);
                    } catch (IOException e) {
                        LogUtils.e("MessageDecoder", "[Sync] decode message 2007 failed [exception:" + e + "]");
                        return bucketName;
                    }
                    if (protoSyncOpCode2007.bucket_sync_info != null) {
                        bucketName = protoSyncOpCode2007.bucket_sync_info.bucket_name;
                    }

                    break;
                }

            }
        }
        return bucketName;
    }

    @Override
    public Map<String, String> collectInitMergeInfo() {
        return LinkSyncManager2.getInstance().collectSync1001Info();
    }

    @Override
    public void openShortLinkMode() {
        LinkSyncManager2.getInstance().sendSync6001();
    }

    @Override
    public void onTunnelSwitch() {
        LongLinkEventHandle.getInstance().tunnelSwitch();
    }

    @Override
    public void afterTunnelSwitch() {
        // The wait runs on its own thread, so this callback returns at once instead of blocking
        // for up to 30 seconds.
        Thread afterTunnelSwitch = new Thread(new Runnable() {
            @Override
            public void run() {
                // 未连接时最多等待 30 秒，直到连接成功
                if (SyncStateRegistry.syncState != ISyncStateCallback.SyncState.CONNECTED) {
                    synchronized (lock) {
                        try {
                            LogUtils.d("LongLinkCallbackImpl2", "wait lock");
                            // Checked again inside the lock because the state may turn CONNECTED
                            // between the outer check and taking the lock, and the thread would
                            // then wait the full timeout.
                            if (SyncStateRegistry.syncState != ISyncStateCallback.SyncState.CONNECTED) {
                                // Returns after 30000 ms even if no connection arrives, and the
                                // user info step still runs.
                                lock.wait(30 * 1000);
                            }
                        } catch (InterruptedException e) {
                            // An interruption is only logged, and the thread goes on to the user
                            // info step.
                            LogUtils.e("LongLinkCallbackImpl2", "wait InterruptedException");
                        }
                    }
                }

                // Here this is the anonymous Runnable, so each afterTunnelSwitch call locks a
                // different object.
                synchronized (this) {
                    String userId = LongLinkAppInfo.getInstance().getUserId();
                    String sessionId = LongLinkAppInfo.getInstance().getSessionId();
                    // User info is pushed only when both the user id and the session id are
                    // non-empty.
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(sessionId)) {
                        LongLinkControlCenter2.getInstance().setUserInfoChanged(userId, sessionId);
                    }
                }

            }
        }, "LongLink_afterTunnel");
        afterTunnelSwitch.start();
    }

    @Override
    public String queryUserId() {
        return PbCodec.getUserId();
    }

    @Override
    public void processPacketSync(byte[] data, String traceId) {
        LogUtils.i("LongLinkCallbackImpl2", "[Sync] Java SDK receive data");
        // Lazy creation with a second check under the class lock, so two first packets arriving at
        // once still create only one receiver.
        if (SyncMsgReceiver.instance == null) {
            synchronized (SyncMsgReceiver.class) {
                if (SyncMsgReceiver.instance == null) {
                    SyncMsgReceiver.instance = new SyncMsgReceiver();
                }
            }
        }
        SyncMsgReceiver receiver = SyncMsgReceiver.instance;
        DownstreamDataRequest.DataSource dataSource = DownstreamDataRequest.DataSource.mmtp;
        // msgId is never assigned, so both the log line and the request carry null.
        String msgId = null;
        // Locking on the shared receiver makes packets from different threads run one at a time.
        synchronized (receiver) {
            if (PbCodec.isVersionValid(data)) {
                // 第 1、2 字节为 sOpcode，其后为消息体
                int sOpcode = ((data[1] & 0xFF) << 8) | (data[2] & 0xFF);
                // Opcode 6005 marks the request as coming from rpc, and every other opcode keeps
                // mmtp.
                if (sOpcode == 6005) {
                    dataSource = DownstreamDataRequest.DataSource.rpc;
                }
                LogUtils.i("SyncMsgReceiver2",
                        "recvSyncMsg[length:" + data.length + " ][dataSource:" + dataSource + "][id:" + msgId
                        + "][sOpcode:" + sOpcode + "]");
                DownstreamDataRequest request = new DownstreamDataRequest();
                request.setDownstreamData(Arrays.copyOfRange(data, 3, data.length));
                request.setDataSource(dataSource);
                request.setMsgId(msgId);
                request.traceId = traceId;
                // A packet whose opcode has no handler is dropped without any log.
                OpcodeHandler handler = receiver.handlerFactory.getHandler(sOpcode);
                if (handler != null) {
                    handler.handle(request);
                }
                return;
            }
            // Reached only when the version check fails: the first byte is reported as an unsigned
            // value, so 0xFF appears as 255, along with code "3017".
            LinkSyncManager2.getInstance().send4001("syncVersionDismatch: " + (data[0] & 0xFF), null, PbCodec.getUserId(), "3017");
        }
    }
}
