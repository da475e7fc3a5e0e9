/*
 * Handles sync opcode 9001 topic packets and answers with opcode 9002. parseOpCode decodes the
 * bytes. handleOpCode writes each topic's biz configuration into the store of the message's app,
 * filling missing delete settings from local configuration or defaults. handleDownstreamData
 * rejects invalid or dropped packets, then turns the topics into bucket and message lists through
 * inherited builders. markNeedDispatch flags a message only when it carries md, and dispatchPacket
 * forwards only flagged messages. buildResponse reports a sync key per topic from the first
 * bucket, and queryLocalSyncKey returns a fixed value instead of reading stored keys.
 */
package com.alipay.mobile.rome.syncservice.opcode;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.diagnose.SyncFastDiagnose;
import com.alipay.mobile.rome.syncsdk.util.EnvConfigHelper;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncservice.codec.PbCodec;
import com.alipay.mobile.rome.syncservice.dispatch2.SyncDispatchHelper;
import com.alipay.mobile.rome.syncservice.model.ProcessedDownstreamPacket;
import com.alipay.mobile.rome.syncservice.model.SyncMsgBucketModel;
import com.alipay.mobile.rome.syncservice.store.BizConfigStoreFactory;
import com.alipay.mobile.rome.syncservice.sync.model.SyncMsgDbModel;
import com.alipay.mobile.rome.syncservice.sync.register.Biz;
import com.alipay.mobilesync.core.model.spcode.pb.ProtoSyncOpCode9001;
import com.alipay.mobilesync.core.model.spcode.pb.ProtoSyncOpCode9002;
import com.alipay.mobilesync.core.model.spcode.pb.ProtoTopicSyncData;
import com.alipay.mobilesync.core.model.spcode.pb.ProtoTopicSyncInfo;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * pb下行Topic同步数据 Opcode：9001, response opcode：9002
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-syncservice")
public class SyncOpCode9001Handler extends BaseSyncHandler {
    /**
     * Hot-patch hook: when it is set and the proxy supports a method, that method returns the
     * proxied result without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * If a patched constructor body is supplied, opCode is not set to 9001 here.
     */
    public SyncOpCode9001Handler() {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        opCode = 9001;
    }

    @Override
    public void dispatchPacket(ProcessedDownstreamPacket processedDownstreamPacket) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(processedDownstreamPacket, this, changeQuickRedirect, "1", ProcessedDownstreamPacket.class, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        if (processedDownstreamPacket == null)
            return;
        List<SyncMsgBucketModel> bucketList = processedDownstreamPacket.bizDataList;
        if (bucketList == null || bucketList.isEmpty()) {
            return;
        }

        for (SyncMsgBucketModel bucketModel : bucketList) {
            if (bucketModel == null) {
                continue;
            }

            List<SyncMsgDbModel> msgList = bucketModel.bizData;
            if (msgList == null) {
                continue;
            }

            for (SyncMsgDbModel syncMessage : msgList) {
                if (syncMessage == null) {
                    continue;
                }

                // needDispatch comes from markNeedDispatch, so only messages with a non-empty md
                // reach the dispatcher; every other message is only counted under "noNeedDisp".
                if (syncMessage.needDispatch) {
                    SyncDispatchHelper.dispatchMessage(syncMessage);
                } else {
                    SyncFastDiagnose.checkDoMonitorByThreadId(0, null, "noNeedDisp", null);
                }
            }
        }
    }

    @Override
    public void handleOpCode(Object data) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(data, this, changeQuickRedirect, "2", Object.class, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        ProtoSyncOpCode9001 topicSync9001 = (ProtoSyncOpCode9001) data;

        if (topicSync9001 == null) {
            return;
        }
        List<ProtoTopicSyncData> topicDataList = topicSync9001.topic_sync_data;
        if (topicDataList == null) {
            return;
        }
        for (ProtoTopicSyncData topicData : topicDataList) {
            if (topicData == null) {
                continue;
            }
            //下行缺少以下两个字段时，取本地配置，无本地配置则设置为默认值
            if (topicData.delete_over_threshold == null || topicData.max_delete_msg_id == null) {
                // Both fields are replaced together even when only one is missing. If
                // delete_over_threshold is true and max_delete_msg_id is null, a stored biz with
                // ifDelete false turns it into false.
                Biz bizItem =BizConfigStoreFactory.getStore(topicSync9001.app_name).getBiz(topicData.biz_name);
                if (bizItem != null) {
                    topicData.delete_over_threshold = bizItem.ifDelete;
                    topicData.max_delete_msg_id = bizItem.maxDeleteMsgId;
                } else {
                    topicData.delete_over_threshold = false;
                    topicData.max_delete_msg_id = 0L;
                }
            }

            // 更新配置，将分布式配置信息更新到本地
            BizConfigStoreFactory.getStore(topicSync9001.app_name).updateBizConfig(topicData.biz_type, topicData.biz_name, topicData.multi_device, topicSync9001.principal_type, topicData.persistent_biz, topicData.delete_over_threshold, topicData.max_delete_msg_id);
        }
    }

    /**
     * 将服务器数据，转换成应用层数据
     *
     * @param pbModel pb数据
     */
    @Override
    public ProcessedDownstreamPacket handleDownstreamData(Object pbModel) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(pbModel, this, changeQuickRedirect, "3", Object.class, ProcessedDownstreamPacket.class);
            if (proxy.isSupported) {
                return (ProcessedDownstreamPacket) proxy.result;
            }
        }
        ProtoSyncOpCode9001 message = (ProtoSyncOpCode9001) pbModel;
        if (message == null) {
            return null;
        }
        if (isInvalidPacket(message.app_name, message.principal_id, message.topic_sync_data)) {
            SyncFastDiagnose.doMonitorByThreadId();
            return null;
        }

        //判断是否丢弃本次数据包
        if (shouldDropPacket(message.principal_id, false, message.topic_sync_data, message.app_name)) {
            SyncFastDiagnose.doMonitorByThreadId();
            return null;
        }

        ProcessedDownstreamPacket processedDownstreamPacket = new ProcessedDownstreamPacket();

        // Principal, sys id and app name come from the message; no client or server timestamp is
        // set for this opcode.
        processedDownstreamPacket.principalIdType = message.principal_type;
        processedDownstreamPacket.principalId = message.principal_id;
        processedDownstreamPacket.statisticsList = new ArrayList();

        processedDownstreamPacket.sysId = message.sys_id;
        processedDownstreamPacket.appName = message.app_name;

        // Topic data becomes buckets first, filling statisticsList, and buildBizDataList then
        // builds the final bizDataList from those buckets.
        List<SyncMsgBucketModel> bucketList = buildBucketList(message.topic_sync_data, message.principal_id, false, null, processedDownstreamPacket.statisticsList, message.app_name, false, 0L);

        int topicCount = message.topic_sync_data == null ? 0 : message.topic_sync_data.size();
        processedDownstreamPacket.bizDataList = buildBizDataList(bucketList, null, null, message.principal_id, message.app_name);
        processedDownstreamPacket.serverIp = message.server_ip;
        return processedDownstreamPacket;
    }

    /**
     * 解析PB数据
     *
     * @param pbData PB原始字节数组
     */
    @Override
    public Object parseOpCode(byte[] pbData) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(pbData, this, changeQuickRedirect, "4", byte[].class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        try {
            ProtoSyncOpCode9001 data9001 = PbCodec.decode(pbData, ProtoSyncOpCode9001.class);
            if (data9001 != null) {
                return data9001;
            }
            LogUtils.w(TAG, "opCode9001 no data!");
            recordPbError("pbError", "UNKNOWN", null, "3005");
        } catch (Exception e) {
            LogUtils.e(TAG, "handle9001: [ Exception=" + e + " ]");
            recordPbError("pbError", "UNKNOWN", null, "3005");
            SyncFastDiagnose.doMonitorByThreadId("pbDataError", e + "", e.getMessage());
        }
        return null;
    }

    @Override
    public boolean isValidKey(String sKey) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(sKey, this, changeQuickRedirect, "6", String.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return !TextUtils.isEmpty(sKey);
    }

    @Override
    public void markNeedDispatch(SyncMsgDbModel msgDbModel, long localSyncKey) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msgDbModel, localSyncKey, SyncMsgDbModel.class, Long.TYPE, Void.TYPE}, this, changeQuickRedirect, "7");
            if (proxy.isSupported) {
                return;
            }
        }
        msgDbModel.needDispatch = !TextUtils.isEmpty(msgDbModel.md);
    }

    @Override
    public Message buildResponse(List syncBucketList, Boolean isSync, Integer curPrincipalIdType, String curPrincipalId, ProcessedDownstreamPacket processedDownstreamPacket) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{syncBucketList, isSync, curPrincipalIdType, curPrincipalId, processedDownstreamPacket, List.class, Boolean.class, Integer.class, String.class, ProcessedDownstreamPacket.class, Message.class}, this, changeQuickRedirect, "10");
            if (proxy.isSupported) {
                return (Message) proxy.result;
            }
        }
        if (syncBucketList == null || syncBucketList.isEmpty()) {
            return null;
        }
        List<SyncMsgDbModel> syncList = ((SyncMsgBucketModel) syncBucketList.get(0)).bizData;
        if (syncList == null || syncList.isEmpty()) {
            return null;
        }
        // 构建响应PB
        ProtoSyncOpCode9002 message = new ProtoSyncOpCode9002();
        List<ProtoTopicSyncInfo> topicInfoList = new ArrayList<>();
        for (SyncMsgDbModel topic : syncList) {
            ProtoTopicSyncInfo topicSyncInfo = new ProtoTopicSyncInfo();
            topicSyncInfo.biz_type = BizConfigStoreFactory.getStore(processedDownstreamPacket.appName).getBizType(topic.biz);
            // A non-numeric sKey throws NumberFormatException out of this method.
            topicSyncInfo.sync_key = Long.parseLong(topic.sKey);
            // A missing hm leaves has_more null in the reply instead of defaulting it.
            topicSyncInfo.has_more = topic.hm == null ? null : Boolean.valueOf(topic.hm);
            topicSyncInfo.topic_id = topic.topicId;
            topicInfoList.add(topicSyncInfo);
        }
        message.topic_sync_info = topicInfoList;
        message.principal_id = curPrincipalId;
        message.principal_type = curPrincipalIdType;
        message.app_name = processedDownstreamPacket.appName;
        // The full message is logged only in debug mode.
        if (EnvConfigHelper.isDebugMode()) {
            LogUtils.d(TAG, "getResponsePBData:" + message);
        }
        return message;
    }

    @Override
    public boolean isValid(SyncMsgDbModel msgDbModel) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(msgDbModel, this, changeQuickRedirect, "5", SyncMsgDbModel.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return msgDbModel != null;
    }

    @Override
    public long queryLocalSyncKey(String bizName, String userId, String appName) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bizName, userId, appName, String.class, String.class, String.class, Long.TYPE}, this, changeQuickRedirect, "8");
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        return -16L;
    }

    @Override
    public int getResponseOpCode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "9", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return 9002;
    }
}
