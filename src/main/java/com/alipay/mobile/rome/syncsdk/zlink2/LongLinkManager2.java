/*
 * Sits between the long-link connection layer and one registered ILongLinkCallBack2, kept in a
 * process-wide singleton. Inbound events such as link state, received packets and the short-link
 * switch are forwarded to that callback. When no callback is registered, each forwarding method
 * falls back to null, an empty string or a no-op, sometimes with diagnostics. Outbound packets go
 * straight to AmnetAdapterService. The in-RPC fetch path instead runs on a lazily built thread
 * pool, and its response is fed back through AmnetCallbackImpl as if it had arrived on the link.
 * Forwarding only yields real results after init has stored a callback.
 */
package com.alipay.mobile.rome.syncsdk.zlink2;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.common.netsdkextdependapi.rpc.SyncRpcUtil;
import com.alipay.mobile.common.transport.TransportStrategy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncadapter.api.AmnetAdapterService;
import com.alipay.mobile.rome.syncsdk.SyncConfigStrategy;
import com.alipay.mobile.rome.syncsdk.pool.HandleRpcThreadPoolImpl;
import com.alipay.mobile.rome.syncsdk.connection.LinkManager;
import com.alipay.mobile.rome.syncsdk.connection.LinkState;
import com.alipay.mobile.rome.syncsdk.constant.LinkConstants;
import com.alipay.mobile.rome.syncsdk.diagnose.SyncFastDiagnose;
import com.alipay.mobile.rome.syncsdk.executor.HandleRpcThreadPool;
import com.alipay.mobile.rome.syncsdk.util.AppContextHelper;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncsdk.zlink2.adaptor.AmnetCallbackImpl;
import com.alipay.mobile.rome.syncservice.sync2.LinkSyncManager2;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * description: 链路接入管理类
 */

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk", BundleName = "android-phone-wallet-syncsdk")
public final class LongLinkManager2 {
    private static final String TAG = "LongLinkManager2";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    public static volatile LongLinkManager2 instance;
    /**
     * Static and shared by every instance; it stays null until the first enabled call to
     * sendPacketUplinkSyncInRpc creates it.
     */
    public static volatile HandleRpcThreadPool rpcThreadPool;

    /**
     * Set only through init and read without locking on every forwarding call; it may be null at
     * any time.
     */
    public volatile ILongLinkCallBack2 callback;

    public LongLinkManager2() {
    }

    /**
     * 单例
     */
    public static LongLinkManager2 getInstance() {
        // The first check skips locking once the instance exists; the second check, taken under
        // the class lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (LongLinkManager2.class) {
                if (instance == null) {
                    instance = new LongLinkManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null, not an empty map, when no callback is registered, so callers must handle null.
     */
    public Map<String, String> collectInitMergeInfo() {
        if (callback == null) {
            LogUtils.w(TAG, "collectInitMergeInfo： callback is null");
            return null;
        }
        return callback.collectInitMergeInfo();
    }

    /**
     * Returns an empty string when no callback is registered.
     */
    public String decodeBucket(byte[] head) {
        if (callback == null) {
            return "";
        }
        return callback.decodeBucket(head);
    }

    public ILongLinkCallBack2 getLongLinkCallback() {
        return callback;
    }

    //初始化
    public void init(ILongLinkCallBack2 impl) {
        // The field is assigned before the null check, so init(null) clears any callback
        // registered earlier.
        this.callback = impl;
        if (impl == null) {
            LogUtils.w(TAG, "init: [ callback=null ]");
            return;
        }
        LogUtils.i(TAG, "init");
    }

    public boolean isConnected() {
        // Only CONNECTED counts as connected; every other LinkState returns false.
        return LinkManager.getImpl().getLinkState() == LinkState.CONNECTED;
    }

    public boolean isOnlyBifrostH2() {
        // Any Throwable from the strategy lookup is logged and turned into false.
        try {
            return TransportStrategy.isEnabledOnlyUseBifrostH2(AppContextHelper.getApplicationContext());
        } catch (Throwable e) {
            LogUtils.e(TAG, "isOnlyBifrostH2 Exception: " + e.toString());
        }
        return false;
    }

    public boolean isUseEnhanceNetworkTunnel() {
        try {
            return TransportStrategy.isUseEnhanceNetworkFromMetaData(AppContextHelper.getApplicationContext());
        } catch (Throwable e) {
            LogUtils.e(TAG, "isOnlyBifrostH2 Exception: " + e.toString());
        }
        return false;
    }

    //连接建立成功
    public void onLinkOk() {
        if (callback == null) {
            LogUtils.e(TAG, "onLinkOk： [ longLinkCallback=null ] ");
            // Records the missing callback as a diagnostic parameter for the current thread before
            // returning.
            SyncFastDiagnose.addParam3ByThreadId("longlinkCallback_null");
            return;
        }
        LogUtils.d(TAG, "onLinkOk");
        callback.onLinkOk();
    }

    //链接状态通知
    public void onLinkState(LinkState state) {
        if (callback == null) {
            LogUtils.e(TAG, "onLinkState： [ longLinkCallback=null ] ");
            return;
        }
        callback.onLinkState(state);
    }

    //收到回包
    public void onReceiveData(byte[] data, String from) {
        if (callback == null) {
            LogUtils.e(TAG, "onReceiveData： [ longLinkCallback=null ] ");
            // A missing callback here means a received packet is lost, so it is reported with code
            // 3016 and a thread-scoped monitor event, not just logged.
            reportException("callbackIsNull", "3016");
            SyncFastDiagnose.doMonitorByThreadId("longlinkCallback_null", null, null);
            return;
        }
        // The shared static start time is stamped just before the callback parses the packet, so
        // parse timing is measured from this point.
        LinkConstants.DATA_PARSE_START_TIME = System.currentTimeMillis();
        callback.processPacketSync(data, from);
    }

    //切换至短链接模式
    public void openShortLinkMode() {
        if (callback == null) {
            LogUtils.w(TAG, "openShortLinkMode： callback is null");
            SyncFastDiagnose.doMonitorByThreadId(null, "longlinkCallback_null", "-");
            return;
        }
        callback.openShortLinkMode();
    }

    public String queryUserId() {
        if (callback == null) {
            LogUtils.w(TAG, "queryUserId： callback is null");
            return "";
        }
        return callback.queryUserId();
    }

    /**
     * Calls LinkSyncManager2.getInstance() and then send4001 through reflection. desc is passed
     * first, code fourth and null in both middle slots. Any failure, such as a missing method or
     * an exception inside send4001, is caught and only logged.
     */
    public void reportException(String desc, String code) {
        try {
            LogUtils.d(TAG, "reportException 4001(" + code + ": " + desc + ")");
            Method method = LinkSyncManager2.class.getDeclaredMethod("getInstance");
            Object obj = method.invoke(null);
            Method method2 = LinkSyncManager2.class.getDeclaredMethod("send4001", String.class, String.class,
                    String.class, String.class);
            method2.invoke(obj, desc, null, null, code);
        } catch (Throwable e) {
            LogUtils.e(TAG, "reportException Exception[" + e + "]");
        }
    }

    public void sendPacket2Spanner(byte[] data, Map<String, String> header) {
        // A null header drops the packet with only a warning.
        if (header == null) {
            LogUtils.w(TAG, "sendPacket2Spanner: header is null");
            return;
        }
        LogUtils.d(TAG, "sendPacket2Spanner dataLength:" + data.length + "  headerSize:" + header.size());
        AmnetAdapterService.getInstance().sendDataToSpanner(data, header);
    }

    public void sendPacketUplinkSync(byte[] data, Map<String, String> headContent, Map<String, String> sync2BizCustomHeaderMap) {
        if (data == null) {
            SyncFastDiagnose.checkDoMonitorByThreadId(1, "emptySendData", "info", "emptySendData");
            return;
        }

        // A null headContent is replaced with an empty map, so the adapter always gets a map.
        // sync2BizCustomHeaderMap is passed on unchanged, even when null.
        if (headContent == null) {
            headContent = new HashMap<String, String>();
        }
        SyncFastDiagnose.checkDoMonitorByThreadId(1, "ack", "info", "ack");
        AmnetAdapterService.getInstance().sendDataToBizSys(data, headContent, sync2BizCustomHeaderMap);
    }

    /**
     * 在Rpc请求中，发送同步拉取请求
     */
    public void sendPacketUplinkSyncInRpc(final int opCode, final byte[] data) {
        // The whole RPC fetch path is gated by this config switch; when it is off, the call
        // returns at once.
        if (!SyncConfigStrategy.isEnableSyncFetchInRpc()) {
            return;
        }
        // Null or zero-length data is rejected before any pool is created.
        if (data == null || data.length == 0) {
            LogUtils.w(TAG, "sendPacketUplinkSyncInRpc null");
            return;
        }
        // The volatile field is read once into a local. The pool is created under the class lock
        // only if it is still null, the same double-checked pattern used by getInstance.
        Executor executor = rpcThreadPool;
        if (executor == null) {
            synchronized (LongLinkManager2.class) {
                if (rpcThreadPool == null) {
                    try {
                        rpcThreadPool = new HandleRpcThreadPoolImpl("rpc");
                    } catch (Throwable e) {
                        LogUtils.e(TAG, "create HandleRpcThreadPoolImpl exception", e);
                    }
                }
                executor = rpcThreadPool;
            }
        }
        // The DexAOPEntry hook is told about the new runnable before the executor receives it.
        RpcRunnable runnable = new RpcRunnable(opCode, data);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
        executor.execute(runnable);
    }

    /**
     * 发送统计数据到Spanner
     */
    public void sendStatisticsInfo2Spanner(List<String> statisticsInfoList) {
        // Forwarded with no null check on the list.
        AmnetAdapterService.getInstance().sendStatisticsInfo2Spanner(statisticsInfoList);
    }

    /**
     * Carries one opcode and payload to a pool thread. It sends them as a sync message over RPC,
     * and a non-empty response enters the same accepted-data path that long-link packets use.
     */
    @MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk", BundleName = "android-phone-wallet-syncsdk")
    public static class RpcRunnable implements Runnable {

        public int mOpCode;
        public byte[] mData;

        public RpcRunnable(int opCode, byte[] data) {
            this.mOpCode = opCode;
            this.mData = data;
        }

        @Override
        public void run() {
            // Checked again here because the fields are public and could be changed after
            // construction.
            if (mData == null || mData.length == 0) {
                LogUtils.w(TAG, "RpcRunnable#run, data is null");
                return;
            }
            LogUtils.i(TAG, "RpcRunnable#run, opCode=" + mOpCode + ", length=" + mData.length);
            try {
                byte[] respData = SyncRpcUtil.sendSyncMsgInRpc(mOpCode, mData);
                // A null or empty RPC response ends the task quietly; nothing is delivered.
                if (respData == null || respData.length == 0) {
                    LogUtils.w(TAG, "RpcRunnable#run, response is empty");
                    return;
                }
                LogUtils.i(TAG, "RpcRunnable#run, opCode=" + mOpCode + ", response=" + respData.length);
                // The RECEIVE_FROM_RPC=T header lets downstream handlers tell this data came from
                // RPC, not from the link.
                Map<String, String> headMap = new HashMap<>();
                headMap.put("RECEIVE_FROM_RPC", "T");
                AmnetCallbackImpl.onAcceptedDataEvent((byte) 2, headMap, respData, 0.0);
            } catch (Throwable e) {
                LogUtils.e(TAG, "RpcRunnable#run, exception", e);
            }
        }
    }
}
