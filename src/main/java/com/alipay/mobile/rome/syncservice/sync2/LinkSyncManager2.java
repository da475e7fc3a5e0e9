/*
 * Routes outgoing sync protocol requests to the numbered operation handlers held by the shared
 * OperationManager, then builds, sends or forwards their packets. Most public methods look up a
 * handler by numeric code, check its concrete type, and either call its generic send or build a
 * payload and send it. The 2003, 2004 and 5001 paths catch build or send failures and report them
 * back to the server through send4001 with error code "3020". collectSync1001Info gathers the
 * stored sync key of every configured business for a 1001 request. The RPC variants and the
 * spanner path check configuration switches before sending anything.
 */
package com.alipay.mobile.rome.syncservice.sync2;

import android.text.TextUtils;

import com.alipay.mobile.common.netsdkextdependapi.appinfo.AppInfoUtil;
import com.alipay.mobile.common.netsdkextdependapi.processinfo.ProcessInfoUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.SyncConfigStrategy;
import com.alipay.mobile.rome.syncsdk.config.LongLinkAppInfo;
import com.alipay.mobile.rome.syncsdk.diagnose.SyncFastDiagnose;
import com.alipay.mobile.rome.syncsdk.util.EnvConfigHelper;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncservice.control.LinkServiceManagerHelper2;
import com.alipay.mobile.rome.syncservice.operation.Operation;
import com.alipay.mobile.rome.syncservice.operation.Operation2003;
import com.alipay.mobile.rome.syncservice.operation.Operation2004;
import com.alipay.mobile.rome.syncservice.operation.Operation3001;
import com.alipay.mobile.rome.syncservice.operation.Operation4001;
import com.alipay.mobile.rome.syncservice.operation.Operation4012;
import com.alipay.mobile.rome.syncservice.operation.Operation5001;
import com.alipay.mobile.rome.syncservice.operation.Operation6001;
import com.alipay.mobile.rome.syncservice.operation.OperationManager;
import com.alipay.mobile.rome.syncservice.synckey.SyncKeyManager;
import com.alipay.mobile.rome.syncservice.bizconfig.AppSyncStore;
import com.alipay.mobile.rome.syncservice.bizconfig.BizConfigStoreFactory;
import com.alipay.mobile.rome.syncservice.codec.PbCodec;
import com.alipay.mobile.rome.syncservice.sync.model.SyncUplinkMsgItem;
import com.alipay.mobilesync.core.model.spcode.pb.ProtoBizError;
import com.alipay.mobilesync.core.model.spcode.pb.ProtoSyncOpCode4001;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
public final class LinkSyncManager2 {
    /**
     * Shared OperationManager captured at construction. Every method resolves its handler from it
     * by numeric opcode, so a code with no registered handler turns that method into a no-op.
     */
    public OperationManager operationManager;
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    public static volatile LinkSyncManager2 instance;

    public LinkSyncManager2() {
        operationManager = OperationManager.Holder.INSTANCE;
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static LinkSyncManager2 getInstance() {
        if (instance == null) {
            synchronized (LinkSyncManager2.class) {
                if (instance == null)
                    instance = new LinkSyncManager2();
            }
        }
        return instance;
    }

    /**
     * Returns a zero-length array rather than null when the 3001 handler is missing or has another
     * type. The log line shows which of the two cases happened.
     */
    public byte[] build3001Data() {
        final Operation operation3001 = operationManager.getOperation(3001);
        byte[] data = new byte[0];
        if (null != operation3001 && operation3001 instanceof Operation3001) {
            data = ((Operation3001) operation3001).buildData();
        } else if (operation3001 == null) {
            LogUtils.w("LinkSyncManager2", "[build3001Data] operation is null");
        } else {
            LogUtils.w("LinkSyncManager2",
                    "[build3001Data] ClassCastError: " + operation3001.getClass().getName() + " can't be cast to '"
                            + "Operation3001" + "'");
        }
        return data;
    }

    /**
     * Keys in the result are prefixed "1_" for primary tags and "2_" for secondary tags, and each
     * value is the formatted stored sync key. For example, primary tag 5 with key 42 gives "1_5" →
     * formatSyncKey(42). A tag found in both lists yields two entries. Any Throwable makes the
     * method return null.
     */
    public Map<String, String> collectSync1001Info() {
        try {
            final String principalId = LongLinkAppInfo.getInstance().getUserId();
            final StringBuilder sb = new StringBuilder();
            // A non-empty user id counts as logged in. Only then are user-scoped business types
            // added to the secondary list.
            final boolean isLogin = !TextUtils.isEmpty(principalId);
            final AppSyncStore appSyncStore = BizConfigStoreFactory.getStore(LongLinkAppInfo.getInstance().getAppName());
            List<Integer> secondaryBizTags;
            if (isLogin) {
                // The list is copied so that adding user types never alters the store's own lists.
                // The logged-out branch reads deviceBizTypes directly and does not modify it.
                secondaryBizTags = new ArrayList<>();
                secondaryBizTags.addAll(appSyncStore.userBizTypes);
                secondaryBizTags.addAll(appSyncStore.deviceBizTypes);
            } else {
                secondaryBizTags = appSyncStore.deviceBizTypes;
            }
            List<Integer> primaryBizTags = appSyncStore.getPrimaryBizTypes(isLogin);
            sb.append("collectSync1001Info total:").append(primaryBizTags.size() + secondaryBizTags.size()).append(" [");
            HashMap<String, String> bizSyncKeys = new HashMap<>();
            // With no businesses at all, a single placeholder entry "0_0" → "0" is sent instead of
            // an empty map.
            if (secondaryBizTags.isEmpty() && primaryBizTags.isEmpty()) {
                bizSyncKeys.put("0_0", "0");
                sb.append("no biz");
            } else {
                // main biz
                for (Integer key : primaryBizTags) {
                    long syncKey = SyncKeyManager.getInstance().getSyncKey(appSyncStore.getBizName(key), LongLinkAppInfo.getInstance().getAppName());
                    bizSyncKeys.put("1_" + key, PbCodec.formatSyncKey(syncKey));
                    sb.append(key).append(":").append(syncKey).append(",");
                }
                // secondary biz
                for (Integer key : secondaryBizTags) {
                    long syncKey = SyncKeyManager.getInstance().getSyncKey(appSyncStore.getBizName(key), LongLinkAppInfo.getInstance().getAppName());
                    bizSyncKeys.put("2_" + key, PbCodec.formatSyncKey(syncKey));
                    sb.append(key).append(":").append(syncKey).append(",");
                }
            }
            LogUtils.i("LinkSyncManager2", sb + "]");
            return bizSyncKeys;
        } catch (Throwable e) {
            LogUtils.e("LinkSyncManager2", "collectSync1001Info: " + " [ Exception=" + e + " ]");
        }
        return null;
    }

    /**
     * Only logs the request. No packet is built or sent.
     */
    public void refreshBiz(String bizName) {
        LogUtils.w("LinkSyncManager2", "refreshBiz: 1005 (abandoned)" + "[ biz=" + bizName + "]");
    }

    public void send4001(String errorMsg, String biz, String principalId, String errorCode) {
        // The sync key -1 tells the five-argument overload to look the key up itself when the
        // business can be resolved.
        send4001(errorMsg, biz, principalId, errorCode, -1);
    }

    public void send4001(String errorMsg, String biz, String principalId, String errorCode, long syncKey) {
        final Operation operation4001 = operationManager.getOperation(4001);
        byte[] data = null;
        if (null != operation4001 && operation4001 instanceof Operation4001) {
            try {
                String appName = LongLinkAppInfo.getInstance().getAppName();
                // A numeric biz string is parsed directly, e.g. "12" → 12. Otherwise the name is
                // resolved through the app's business config store. An unknown name or an empty
                // biz keeps -1.
                int bizType = -1;
                if (!TextUtils.isEmpty(biz)) {
                    try {
                        bizType = Integer.parseInt(biz);
                    } catch (NumberFormatException e) {
                        Integer i = BizConfigStoreFactory.getStore(appName).getBizType(biz);
                        if (i != null) {
                            bizType = i;
                        }
                    }
                }
                ProtoSyncOpCode4001 syncOpCode = new ProtoSyncOpCode4001();
                // A stored user sync key is fetched only when the caller passed -1 and the
                // business was resolved. An explicit key, or an unresolved business, is sent
                // unchanged.
                if (syncKey == -1 && bizType != -1 && !TextUtils.isEmpty(biz)) {
                    syncKey = SyncKeyManager.getInstance().getUserSyncKey(biz, principalId, LongLinkAppInfo.getInstance().getAppName());
                }
                // The request always carries exactly one error entry.
                List<ProtoBizError> biz_error = new ArrayList<ProtoBizError>();
                ProtoBizError protoBizError = new ProtoBizError();
                protoBizError.biz_type = bizType;
                protoBizError.sync_key = syncKey;
                protoBizError.error = errorMsg;
                protoBizError.error_code = errorCode;
                biz_error.add(protoBizError);
                syncOpCode.biz_error = biz_error;
                syncOpCode.principal_id = principalId;
                syncOpCode.app_name = LongLinkAppInfo.getInstance().getAppName();
                // If encoding or any earlier step throws, data stays null and is still passed to
                // sendData after the catch.
                data = PbCodec.encode(syncOpCode, 4001);
            } catch (Exception e) {
                LogUtils.e("Operation4001", "send4001 " + "Exception[" + e + "]");
            }
            ((Operation4001) operation4001).sendData(data);
        }
    }

    //for spanner
    public void sendPacket2Spanner(String syncoplogid, boolean upload) {
        // With upload true the is2Spanner switch is bypassed. With upload false the packet goes
        // out only when that environment switch is on.
        if (!upload) {
            boolean is2Spanner = EnvConfigHelper.is2Spanner();
            LogUtils.i("LinkSyncManager2", "sendPacket2Spanner:" + syncoplogid + " is2Spanner:" + is2Spanner);
            //是否开启了短链放流
            if (!is2Spanner) {
                return;
            }
        }
        // An empty log id sends nothing. The payload itself is empty, and the id travels only in
        // the ext map.
        if (!TextUtils.isEmpty(syncoplogid)) {
            Map<String, String> ext = new HashMap<String, String>();
            ext.put("syncoplogid", syncoplogid);
            LinkServiceManagerHelper2.getInstance().sendPacket2Spanner(new byte[0], ext);
        }
    }

    /**
     * Uses the generic send of whatever handler is registered under 1001. A missing handler is
     * silently ignored, and the 3001, 3002 and 6001 senders behave the same way.
     */
    public void sendSync1001() {
        Operation operation = operationManager.getOperation(1001);
        if (operation != null) {
            operation.send();
        }
    }

    public void sendSync3001() {
        Operation operation = operationManager.getOperation(3001);
        if (operation != null) {
            operation.send();
        }
    }

    public void sendSync3002() {
        Operation operation = operationManager.getOperation(3002);
        if (operation != null) {
            operation.send();
        }
    }

    /**
     * @param biz     业务类型
     */
    public void sendSync4012(String biz, List<Long> syncKeys, long port, long port1, long port2, String service) {
        // Builds the payload and sends it on the same 4012 handler. A missing or differently typed
        // handler means nothing is sent.
        final Operation operation = operationManager.getOperation(4012);
        if (null != operation && operation instanceof Operation4012) {
            byte[] data = ((Operation4012) operation).buildData(biz, syncKeys, port, port1, port2, service);
            ((Operation4012) operation).sendData(data);
        }
    }

    /**
     * 内部抓取使用RPC抓消息
     */
    public void sendSync4012InRpc(String biz, List<Long> syncKeys, long port, long port1, long port2, String service) {
        // The payload is identical to sendSync4012's, but it goes out through the helper's RPC
        // uplink tagged with opcode 4012 instead of the handler's sendData. All of this happens
        // only when the fetch-in-RPC switch is on.
        if (!SyncConfigStrategy.isEnableSyncFetchInRpc()) {
            return;
        }

        final Operation operation = operationManager.getOperation(4012);
        if (null != operation && operation instanceof Operation4012) {
            byte[] bytes = ((Operation4012) operation).buildData(biz, syncKeys, port, port1, port2, service);
            LinkServiceManagerHelper2.getInstance().sendPacketUplinkSyncInRpc(4012, bytes);
        }
    }

    /**
     * instanceof is false for null, so a missing 5001 handler is skipped without logging.
     */
    public void sendSync5001Msg(int bizType, List<SyncUplinkMsgItem> syncUplinkMsgItemList) {
        final Operation operation5001 = operationManager.getOperation(5001);
        if (operation5001 instanceof Operation5001) {
            try {
                byte[] data = ((Operation5001) operation5001).buildData(bizType, syncUplinkMsgItemList);
                ((Operation5001) operation5001).sendData(data);
            } catch (Throwable e) {
                // The failure is recorded in three steps: a diagnostic monitor event, an error
                // log, and a 4001 report with code "3020". Because biz and principal are null, the
                // report carries business type -1 and sync key -1, and no key lookup happens.
                SyncFastDiagnose.doMonitorByThreadId(null, "" + e, e.getMessage());
                LogUtils.e("Operation5001", "sendOperationCode 5001 " + "[ Exception=" + e + " ]");
                getInstance().send4001("5001: " + e, null, null, "3020");
            }
        }

    }

    /**
     * Follows the same build, send and report-on-failure pattern as sendSync5001Msg, using the
     * 2003 handler with the business tag and handled connection id.
     */
    public void sendSyncHandledAck2003(String bizTag, int handledConnId) {
        Operation operation2003 = operationManager.getOperation(2003);
        if (operation2003 instanceof Operation2003) {
            try {
                byte[] data = ((Operation2003) operation2003).buildData(bizTag, handledConnId);
                ((Operation2003) operation2003).sendData(data);
            } catch (Throwable e) {
                SyncFastDiagnose.doMonitorByThreadId(null, "" + e, e.getMessage());
                LogUtils.e("Operation2003", "sendOperationCode 2003 " + "[ Exception=" + e + " ]");
                getInstance().send4001("2003: " + e, null, null, "3020");
            }
        }
    }

    /**
     * Follows the same pattern again with the 2004 handler. Failures are reported through 4001
     * with the "2004: " prefix.
     */
    public void sendSyncMsg2004(String biz, String msg) {
        Operation operation2004 = operationManager.getOperation(2004);
        if (operation2004 instanceof Operation2004) {
            try {
                byte[] data = ((Operation2004) operation2004).buildData(biz, msg);
                ((Operation2004) operation2004).sendData(data);
            } catch (Throwable e) {
                SyncFastDiagnose.doMonitorByThreadId(null, "" + e, e.getMessage());
                LogUtils.e("Operation2004", "sendOperationCode 2004 " + "[ Exception=" + e + " ]");
                getInstance().send4001("2004: " + e, null, null, "3020");
            }
        }
    }

    public void sendSync6001() {
        Operation operation = operationManager.getOperation(6001);
        if (operation != null) {
            operation.send();
        }
    }


    /**
     * Three gates are checked in order before sending: the fetch-in-RPC switch, the background
     * restriction, and process age.
     */
    public void sendSync6001InRpc() {
        if (!SyncConfigStrategy.isEnableSyncFetchInRpc()){
            return;
        }

        //disable发送
        if (SyncConfigStrategy.isDisableSendRpcBackground() && AppInfoUtil.isInBackground()) {
            // Skipped only when both the background-disable switch is on and the app is currently
            // in the background.
            LogUtils.i("LinkSyncManager2", "sendSync6001InRpc, disable send rpc in background");
            return;
        }


        //启动超过5s，跳过不执行
        if (System.currentTimeMillis() - ProcessInfoUtil.getProcessStartTime() > 5*1000) {
            // Reached when more than 5000 ms have passed since process start. For example, 6000 ms
            // elapsed skips the send, while exactly 5000 ms still sends.
            LogUtils.i("LinkSyncManager2", "sendSync6001InRpc, more than 5s since process startup: " + ProcessInfoUtil.getProcessStartTime());
            return;
        }

        // Unlike the 2003, 2004 and 5001 paths, an exception here is only logged and no 4001
        // report is sent.
        try {
            Operation operation = operationManager.getOperation(6001);
            if (null != operation && operation instanceof Operation6001) {
                ((Operation6001) operation).sendInRpc();
            }
        } catch (Throwable e) {
            LogUtils.e("LinkSyncManager2", "sendSync6001InRpc exception", e);
        }
    }
}
