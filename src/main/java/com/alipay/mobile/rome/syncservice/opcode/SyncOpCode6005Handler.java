/*
 * Handles sync opcode 6005 packets from the server and builds the 6006 acknowledgement.
 * parseOpCode decodes the raw bytes into a ProtoSyncOpCode6005, which handleOpCode and
 * handleDownstreamData then cast and read. handleOpCode stores biz and bucket configuration from
 * the user and device principal sections. handleDownstreamData merges the buckets of both sections
 * into one ProcessedDownstreamPacket, stamped with a single client time that buildResponse later
 * echoes back. buildResponse reports, for each biz and bucket, the larger of the received sync key
 * and the key stored in SyncKeyManager; markNeedDispatch flags only messages whose key moves past
 * the local one.
 */
package com.alipay.mobile.rome.syncservice.opcode;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.SyncConfigStrategy;
import com.alipay.mobile.rome.syncsdk.config.LongLinkAppInfo;
import com.alipay.mobile.rome.syncsdk.diagnose.SyncFastDiagnose;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncservice.codec.PbCodec;
import com.alipay.mobile.rome.syncservice.model.ProcessedDownstreamPacket;
import com.alipay.mobile.rome.syncservice.model.SyncMsgBucketModel;
import com.alipay.mobile.rome.syncservice.store.AppSyncStore;
import com.alipay.mobile.rome.syncservice.store.BizConfigStoreFactory;
import com.alipay.mobile.rome.syncservice.sync.model.SyncMsgDbModel;
import com.alipay.mobile.rome.syncservice.synckey.SyncKeyManager;
import com.alipay.mobilesync.core.model.spcode.pb.ProtoBizSyncData;
import com.alipay.mobilesync.core.model.spcode.pb.ProtoBizSyncInfo;
import com.alipay.mobilesync.core.model.spcode.pb.ProtoBucketSyncInfo;
import com.alipay.mobilesync.core.model.spcode.pb.ProtoPrincipalData;
import com.alipay.mobilesync.core.model.spcode.pb.ProtoSyncOpCode6005;
import com.alipay.mobilesync.core.model.spcode.pb.ProtoSyncOpCode6006;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Opcode=6005数据同步命令
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-syncservice")
public class SyncOpCode6005Handler extends BaseSyncHandler {
    /**
     * Hot-patch hook shared by all instances: when it is non-null, each method first offers its
     * call to PatchProxy and returns the proxied result if the proxy reports it as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When a patched constructor body is supplied, afterSuper runs instead and opCode is not set
     * to 6005 here.
     */
    public SyncOpCode6005Handler() {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        opCode = 6005;
    }

    /**
     * Returns null for a null message; otherwise user and device buckets are parsed with the same
     * statistics list and timestamp, so both principals' statistics end up in one list.
     */
    public ProcessedDownstreamPacket handleDownstreamData(ProtoSyncOpCode6005 message){
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(message, this, changeQuickRedirect, "1", ProtoSyncOpCode6005.class, ProcessedDownstreamPacket.class);
            if (proxy.isSupported) {
                return (ProcessedDownstreamPacket) proxy.result;
            }
        }
        ProcessedDownstreamPacket processedDownstreamPacket = null;
        if (message == null) {
            LogUtils.i(TAG, "handleDownstreamDataPacket message is null");
            return processedDownstreamPacket;
        }
        LogUtils.i(TAG, "handleDownstreamDataPacket message: " + message.toString());
        processedDownstreamPacket = new ProcessedDownstreamPacket();
        // Captured once so both bucket parses and clientTimestamp carry the same value;
        // buildResponse copies clientTimestamp into the 6006 reply.
        long currentTimeMillis = System.currentTimeMillis();
        processedDownstreamPacket.statisticsList = new ArrayList();
        processedDownstreamPacket.bizDataList= parseSyncBuckets(message.user_data,processedDownstreamPacket.statisticsList,currentTimeMillis);

        //设备私有数据
        List<SyncMsgBucketModel> devBizDataList = parseSyncBuckets(message.device_data,processedDownstreamPacket.statisticsList,currentTimeMillis);
        // Device buckets are appended after user buckets; if the user parse gave null, the device
        // list itself becomes bizDataList.
        if (devBizDataList != null) {
            if (processedDownstreamPacket.bizDataList == null) {
                processedDownstreamPacket.bizDataList = devBizDataList;
            } else {
                processedDownstreamPacket.bizDataList.addAll(devBizDataList);
            }
        }
        // The app name comes from the main app configuration, not from the message.
        processedDownstreamPacket.appName = LongLinkAppInfo.getInstance().getMainAppName();
        processedDownstreamPacket.serverIp = message.server_ip;
        processedDownstreamPacket.clientTimestamp = currentTimeMillis;
        processedDownstreamPacket.serverTimestamp = message.server_timestamp;
        return processedDownstreamPacket;
    }

    @Override
    public Message buildResponse(List syncBucketList, Boolean isSync, Integer curPrincipalIdType, String curPrincipalId, ProcessedDownstreamPacket processedDownstreamPacket) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{syncBucketList, isSync, curPrincipalIdType, curPrincipalId, processedDownstreamPacket, List.class, Boolean.class, Integer.class, String.class, ProcessedDownstreamPacket.class, Message.class}, this, changeQuickRedirect, "11");
            if (proxy.isSupported) {
                return (Message) proxy.result;
            }
        }
        if (syncBucketList == null || syncBucketList.isEmpty()) {
            return null;
        }

        LogUtils.i(TAG, "getResponsePBData syncBucketList:" + syncBucketList.toString());

        ProtoSyncOpCode6006 handleSync6006 = new ProtoSyncOpCode6006();

        List<ProtoBizSyncInfo> bizSyncInfoPackets = new LinkedList<>();
        List<ProtoBucketSyncInfo> bucketSyncInfoPackets = new LinkedList<>();

        for (SyncMsgBucketModel syncBucketModel : (List<SyncMsgBucketModel>) syncBucketList) {
            List<SyncMsgDbModel> mMsgList = syncBucketModel.bizData;
            if (mMsgList == null || mMsgList.isEmpty()) {
                continue;
            }
            // After the loop this holds the last message's userId, which is the user used for the
            // bucket key lookup below.
            String userId = null;
            if (!mMsgList.isEmpty()) {
                for (SyncMsgDbModel syncMsgModel : mMsgList) {
                    userId = syncMsgModel.userId;
                    long localSyncKey = queryLocalSyncKey(syncMsgModel.biz, userId, syncMsgModel.appName);
                    // The reported key never falls below the stored one: with sKey "5" and a local
                    // key of 8, sKey is rewritten to "8" and 8 is sent. A non-numeric sKey throws
                    // NumberFormatException out of this method.
                    if (Long.parseLong(syncMsgModel.sKey) < localSyncKey) {
                        syncMsgModel.sKey = String.valueOf(localSyncKey);
                    }
                    ProtoBizSyncInfo bizSyncInfoPacket = new ProtoBizSyncInfo();
                    // The biz type is resolved from the config store of the message's own app.
                    bizSyncInfoPacket.biz_type = BizConfigStoreFactory.getStore(syncMsgModel.appName).getBizType(syncMsgModel.biz);
                    bizSyncInfoPacket.sync_key = Long.parseLong(syncMsgModel.sKey);
                    bizSyncInfoPacket.pf = Integer.valueOf(syncMsgModel.pf);

                    bizSyncInfoPackets.add(bizSyncInfoPacket);
                }
            }
            // Only entries flagged isBucket produce bucket info, and the bucket sync key is raised
            // to the local key in the same way as the biz keys.
            if (syncBucketModel.isBucket) {
                ProtoBucketSyncInfo bucketSyncInfoPacket = new ProtoBucketSyncInfo();
                long localSyncKey = queryLocalSyncKey(syncBucketModel.bucketName, userId, syncBucketModel.appName);
                if (syncBucketModel.syncKey < localSyncKey) {
                    syncBucketModel.syncKey = localSyncKey;
                }
                bucketSyncInfoPacket.sync_key = syncBucketModel.syncKey;
                bucketSyncInfoPacket.bucket_type = syncBucketModel.bucketType;
                bucketSyncInfoPacket.bucket_name = syncBucketModel.bucketName;

                bucketSyncInfoPackets.add(bucketSyncInfoPacket);
            }
        }

        // Biz infos are sent when the strategy asks for biz types or when no bucket infos exist.
        // With two bucket infos and the strategy off, only the bucket infos go out.
        if (SyncConfigStrategy.isResponseWithBizType() || bucketSyncInfoPackets.isEmpty()) {
            if (!bizSyncInfoPackets.isEmpty()) {
                handleSync6006.biz_sync_info = bizSyncInfoPackets;
            }
        }
        if (!bucketSyncInfoPackets.isEmpty()) {
            handleSync6006.bucket_sync_info = bucketSyncInfoPackets;
        }
        // With a null packet the timestamps stay unset in the reply.
        if (processedDownstreamPacket != null) {
            handleSync6006.client_timestamp = processedDownstreamPacket.clientTimestamp;
            handleSync6006.server_timestamp = processedDownstreamPacket.serverTimestamp;
        }
        LogUtils.i(TAG, "getResponsePBData handleSync6006= " + handleSync6006.toString());
        return handleSync6006;
    }

    @Override
    public void dispatchPacket(ProcessedDownstreamPacket processedDownstreamPacket) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(processedDownstreamPacket, this, changeQuickRedirect, "3", ProcessedDownstreamPacket.class, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        if (processedDownstreamPacket == null) {
            return;
        }

        List<SyncMsgBucketModel> bucketList = processedDownstreamPacket.bizDataList;
        handleBizDataList(bucketList);
    }

    @Override
    public void handleOpCode(Object data) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(data, this, changeQuickRedirect, "4", Object.class, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        ProtoSyncOpCode6005 handleSync6005 = (ProtoSyncOpCode6005) data;
        if (handleSync6005 == null) {
            return;
        }
        ProtoPrincipalData userData = handleSync6005.user_data;
        syncPrincipalData(userData);
        ProtoPrincipalData deviceData = handleSync6005.device_data;
        syncPrincipalData(deviceData);

    }

    @Override
    public ProcessedDownstreamPacket handleDownstreamData(Object message) {
        return handleDownstreamData((ProtoSyncOpCode6005) message);
    }

    /**
     * Both failure paths record the same pbError with code "3005" and return null; the monitor tag
     * tells a decode exception ("pbDataError") apart from a null result ("msgOrCmdNull").
     */
    @Override
    public Object parseOpCode(byte[] pbData) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(pbData, this, changeQuickRedirect, "6", byte[].class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        try {
            ProtoSyncOpCode6005 handleSync6005 = PbCodec.decode(pbData, ProtoSyncOpCode6005.class);
            if (handleSync6005 != null) {
                return handleSync6005;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "parsePBData: [ Exception=" + e + " ]");
            recordPbError("pbError", "UNKNOWN", null, "3005");
            SyncFastDiagnose.doMonitorByThreadId("pbDataError", e + "", e.getMessage());
            return null;
        }

        recordPbError("pbError", "UNKNOWN", null, "3005");
        SyncFastDiagnose.doMonitorByThreadId("msgOrCmdNull", "pb6005", "|");
        return null;
    }

    @Override
    public boolean isValid(SyncMsgDbModel msgDbModel) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(msgDbModel, this, changeQuickRedirect, "7", SyncMsgDbModel.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return msgDbModel != null;
    }

    @Override
    public void markNeedDispatch(SyncMsgDbModel msgDbModel, long localSyncKey) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msgDbModel, localSyncKey, SyncMsgDbModel.class, Long.TYPE, Void.TYPE}, this, changeQuickRedirect, "8");
            if (proxy.isSupported) {
                return;
            }
        }
        if (Long.parseLong(msgDbModel.sKey) > localSyncKey) {
            // 无md且pf无效时不分发，只记录
            if (TextUtils.isEmpty(msgDbModel.md) && !PbCodec.isValidPf(msgDbModel.pf)) {
                if (TextUtils.isEmpty(msgDbModel.md)) {
                    SyncFastDiagnose.addExtParamByThreadId("localKey", Long.toString(localSyncKey));
                    SyncFastDiagnose.addExtParamByThreadId("dispatch", "notNeed");
                    recordNoNeedDispatch(msgDbModel.biz, Long.parseLong(msgDbModel.sKey), msgDbModel.userId, msgDbModel.appName);
                }
                return;
            } else {
                msgDbModel.needDispatch = true;
            }
        }
    }

    @Override
    public long queryLocalSyncKey(String bizName, String userId, String appName) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bizName, userId, appName, String.class, String.class, String.class, Long.TYPE}, this, changeQuickRedirect, "9");
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        return SyncKeyManager.getInstance().getSyncKey(bizName, userId, appName);
    }

    @Override
    public int getResponseOpCode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "10", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return 6006;
    }

    /**
     * 更新配置，将分布式配置信息更新到本地
     *
     * @param principalData
     */
    public final void syncPrincipalData(ProtoPrincipalData principalData) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(principalData, this, changeQuickRedirect, "2", ProtoPrincipalData.class, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // A null principal changes nothing. All configuration goes into the main app's store: each
        // non-null biz entry is stored with the principal's id type, and the bucket configuration
        // is written once when present.
        if (principalData != null) {
            AppSyncStore appSyncStore = BizConfigStoreFactory.getStore(LongLinkAppInfo.getInstance().getMainAppName());
            for (ProtoBizSyncData bizSyncData : principalData.biz_sync_data) {
                if (bizSyncData == null) {
                    continue;
                }
                // Runs before the store write, so the values written are the ones left after
                // preparation.
                prepareBizSyncData(bizSyncData);
                appSyncStore.updateBizConfig(bizSyncData.biz_type, bizSyncData.biz_name, bizSyncData.multi_device, principalData.principal_id_type, bizSyncData.persistent_biz, bizSyncData.delete_over_threshold, bizSyncData.max_delete_msg_id);
            }

            ProtoBucketSyncInfo bucketSyncInfo = principalData.bucket_sync_info;
            if (bucketSyncInfo != null) {
                appSyncStore.updateBucketConfig(bucketSyncInfo.bucket_type, bucketSyncInfo.bucket_name, bucketSyncInfo.multi_device, principalData.principal_id_type);
            }
        }
    }
}
