/*
 * Implements the long-link sync service as a lazily created singleton. It starts and stops the
 * sync stack, routes received messages and commands to native code or a Java dispatcher, keeps
 * per-business sync keys, and registers business, send and state callbacks. SwitchStrategy
 * switches choose the native or Java path on each call. initialize runs the setup steps in a fixed
 * order, and release tears down the SDK and the event handler. User-info and foreground/background
 * changes are queued on the long-link executor, while the other calls run on the caller's thread.
 */
package com.alipay.mobile.rome.syncservice.service;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.common.netsdkextdependapi.thread.NwThreadUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.longlinkservice.ILongLinkSyncService;
import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.ISyncStateCallback;
import com.alipay.mobile.rome.longlinkservice.ISyncUpCallback;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncInitInfo;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncUpMessage;
import com.alipay.mobile.rome.longlinkservice.syncmodel.UpdateBizSyncKeyVo;
import com.alipay.mobile.rome.syncadapter.api.AmnetAdapterService;
import com.alipay.mobile.rome.syncsdk.SyncSDKLifecycle;
import com.alipay.mobile.rome.syncsdk.config.LongLinkAppInfo;
import com.alipay.mobile.rome.syncsdk.config.SwitchStrategy;
import com.alipay.mobile.rome.syncsdk.connection.LinkManager;
import com.alipay.mobile.rome.syncsdk.connection.LinkState;
import com.alipay.mobile.rome.syncsdk.diagnose.SyncFastDiagnose;
import com.alipay.mobile.rome.syncsdk.jni.SyncNativeDelegate;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncsdk.util.SyncExecuteTask;
import com.alipay.mobile.rome.syncservice.bizconfig.BizConfigStoreFactory;
import com.alipay.mobile.rome.syncservice.dispatch.BizMessageDispatcher;
import com.alipay.mobile.rome.syncservice.event.IdleTask;
import com.alipay.mobile.rome.syncservice.event.LongLinkEventHandle;
import com.alipay.mobile.rome.syncservice.init.SyncInitTask;
import com.alipay.mobile.rome.syncservice.jni.SyncService;
import com.alipay.mobile.rome.syncservice.mpaas.MpaasApiUtils;
import com.alipay.mobile.rome.syncservice.registry.ServiceRegistry;
import com.alipay.mobile.rome.syncservice.state.SyncStateRegistry;
import com.alipay.mobile.rome.syncservice.sync.db.mgr.DatabaseNameRecovery;
import com.alipay.mobile.rome.syncservice.sync.register.SyncRegisterManagerFactory;
import com.alipay.mobile.rome.syncservice.sync2.LinkSyncManager2;
import com.alipay.mobile.rome.syncservice.synckey.SyncKeyManager;
import com.alipay.mobile.rome.syncservice.up.SyncUplinkCallbackType;
import com.alipay.mobile.rome.syncservice.up.SyncUplinkHandler;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
public class MPaaSLongLinkSyncServiceImpl implements ILongLinkSyncService {
    /**
     * Guards initialize and release. It is checked once without the lock for a fast exit, then
     * again inside synchronized(this), so concurrent calls run onCreate or onDestroy at most once
     * per change. It is set before onCreate runs, and onCreate catches its own errors, so a failed
     * start still leaves it true.
     */
    public boolean initialized = false;

    // 单例
    public static MPaaSLongLinkSyncServiceImpl instance;

    /**
     * Returns the shared instance and creates it on first use. The unlocked check serves the
     * common case. The second check under the class lock keeps two racing first callers from each
     * building an instance.
     */
    public static final ILongLinkSyncService getInstance() {

        if (instance != null) {

            return instance;
        }

        synchronized (MPaaSLongLinkSyncServiceImpl.class) {

            if (instance == null) {

                instance = new MPaaSLongLinkSyncServiceImpl();
            }
        }
        return instance;
    }

    @Override
    public void initialize(Bundle extras) {
        if(initialized) {
            return;
        }
        synchronized (this) {
            if (!initialized) {
                initialized = true;
                onCreate();
            }
        }
    }

    @Override
    public void release(Bundle extras) {
        // Mirrors initialize: only an initialized service runs onDestroy, and the flag is cleared
        // first, so a second release does nothing. Errors thrown during teardown are logged and
        // never reach the caller.
        try {
            if(initialized) {
                synchronized (this) {
                    if(initialized) {
                        initialized = false;
                        onDestroy();
                    }
                }
            }
        }catch (Throwable t){
            LogUtils.e(TAG, "release exception = " + t.toString(), t);
        }
    }

    private static final String TAG = "LongLinkSyncServiceImpl";



    /**
     * Builds the sync stack in this order: native adapter, database file rename ahead of SDK init,
     * SDK, event handler, business config store, API utilities, idle task, native sync algorithm,
     * queued init task, and finally registration with the service registry. Any Throwable skips
     * the remaining steps, including registration, and is reported through send4001 with code
     * 3104.
     */
    public final void onCreate() {
        try {
            // 开始初始化
            LogUtils.i(TAG, "onCreate");
            // 加载nativeAdapter
            AmnetAdapterService.getInstance();

            // 重命名数据库文件
            DatabaseNameRecovery.rename();
            // SyncSdk 初始化
            SyncSDKLifecycle.getInstance().onInitialize();
            // 事件处理初始化
            LongLinkEventHandle.getInstance().init();
            // bizConfig db初始化
            LongLinkAppInfo appInfo = LongLinkAppInfo.getInstance();
            // Uses whatever app name LongLinkAppInfo holds at this moment, such as one set earlier
            // through setInitInfo.
            BizConfigStoreFactory.init(appInfo.getAppName());
            MpaasApiUtils.init();
            //注册idle task
            NwThreadUtil.addIdleTask(new IdleTask(), "sync_idle_task", 0);
            //sync algorithm 初始化
            SyncNativeDelegate.initialize();

            // The init task is submitted through executeSerialLL, not run inline, so onCreate can
            // return before it completes. The updateUserInfo and foreground/background tasks go
            // through the same executeSerialLL call.
            SyncExecuteTask.executeSerialLL(SyncInitTask.task);
            //注册服务到服务管理器
            ServiceRegistry.Holder.INSTANCE.register(MPaaSLongLinkSyncServiceImpl.this);
            // 初始化结束
            LogUtils.i(TAG, "init finished");
        } catch (Throwable t) {
            LogUtils.e(TAG, "failed to sync init. e=" + t.toString(), t);
            try {
                // The report has its own try, so a failure while reporting is only logged and
                // never escapes onCreate.
                LinkSyncManager2.getInstance().send4001(t + "", null, null, "3104");
            } catch (Throwable t2) {
                LogUtils.e(TAG, "send4001 exception, e=" + t2.toString(), t2);
            }
        }
    }

    /**
     * Finishes the SDK first and the event handler second, the reverse of their start order in
     * onCreate.
     */
    private void onDestroy() {
        LogUtils.i(TAG, "onDestroy");
        // Sync SDK 销毁
        SyncSDKLifecycle.getInstance().onFinish();
        // 事件处理lifecycle
        LongLinkEventHandle.getInstance().finish();
    }

    @Override
    public void updateUserInfo(final String userId, final String sessionId) {
        // Returns at once. The user id and session id are applied later on the long-link executor
        // by the $1 task.
        SyncExecuteTask.executeSerialLL(new MPaaSLongLinkSyncServiceImpl$1(this, userId, sessionId));
    }

    @Override
    public void appToBackground() {
        // Queues the $2 task, which sends the user-leave hint to the event handler off the
        // caller's thread.
        SyncExecuteTask.executeSerialLL(new MPaaSLongLinkSyncServiceImpl$2(this));
    }

    @Override
    public void appToForeground() {
        // Queues the $3 task for the back-to-foreground notification.
        SyncExecuteTask.executeSerialLL(new MPaaSLongLinkSyncServiceImpl$3(this));
    }

    /**
     * Shared path for both reportMsgReceived overloads. A null message is dropped. A message
     * missing userId, biz or id is only logged and recorded as a dispatch failure. Otherwise the
     * per-biz enableCppDispatch switch picks native or Java dispatch.
     */
    public final void handleMsgReceived(SyncMessage msg) {
        if (msg == null) {
            LogUtils.i(TAG, "[handleMsgReceived] msy maybe null, so return.");
            return;
        }
        LogUtils.i(TAG, "[handleMsgReceived]  [ userId=" + msg.userId + " ] [ biz=" + msg.biz + " ] [ id=" + msg.id + " ] [sOpcode=" + msg.sOpcode + "]");
        if (TextUtils.isEmpty(msg.userId) || TextUtils.isEmpty(msg.biz) || TextUtils.isEmpty(msg.id)) {
            LogUtils.e(TAG, "reportMsgReceived: [ userId or biz or id=null ]");
            SyncFastDiagnose.doMonitor("disp", SyncFastDiagnose.buildTraceId(msg.id, msg.biz),
                    "fail", "userId", msg.userId);
        } else {
            try {
                if (SwitchStrategy.enableCppDispatch(msg.biz)) {
                    SyncService.reportBusinessMessageReceived(msg);
                } else {
                    BizMessageDispatcher.dispatchMessage(msg);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "[handleMsgReceived] [ Exception=" + e + " ]");
                // Exceptions from either dispatcher are reported with code 3106, the same code
                // used for command failures.
                LinkSyncManager2.getInstance().send4001(e+"", null, null, "3106");
                // The trace id is picked from the comma parts. For id "a,b,c" ids has three parts
                // and tempId is "b"; for "a" it stays "a".
                String[] ids = msg.id.split(",");
                // 有多段时取第二段作为traceId
                String tempId =  ids.length>1 ? ids[1] : ids[0];
                SyncFastDiagnose.doMonitor("disp", SyncFastDiagnose.buildTraceId(tempId, msg.biz),
                        "fail", e + "", e.getMessage());
            }
        }
    }

    @Override
    public void reportMsgReceived(final SyncMessage msg) {
        handleMsgReceived(msg);
    }

    @Override
    public void reportMsgReceived(String userId, String biz, String id) {
        SyncMessage msg = new SyncMessage();
        msg.userId = userId;
        msg.biz = biz;
        msg.id = id;
        msg.sOpcode = 0;
        // handleMsgReceived checks the fields, then picks native or Java dispatch per the biz
        // switch.
        handleMsgReceived(msg);
    }

    @Override
    public void reportCmdReceived(final String userId, final String biz, final String id) {
        // Wraps the fields in a SyncCommand and defers to the object overload, which does the
        // validation.
        SyncCommand cmd = new SyncCommand();
        cmd.userId = userId;
        cmd.biz = biz;
        cmd.id = id;
        reportCmdReceived(cmd);
    }

    /**
     * cmd must be non-null, because its fields are read before any check. An empty userId, biz or
     * id is logged and recorded as a dispatch failure, not dispatched.
     */
    @Override
    public void reportCmdReceived(final SyncCommand cmd) {
        // 命令请求
        LogUtils.i(TAG, "reportCmdReceived:  [ userId=" + cmd.userId + " ] [ biz=" + cmd.biz + " ] [ id=" + cmd.id + " ]");
        if (TextUtils.isEmpty(cmd.userId) || TextUtils.isEmpty(cmd.biz) || TextUtils.isEmpty(cmd.id)) {
            LogUtils.e(TAG, "reportCmdReceived: [ userId or biz or id=null ]");
            SyncFastDiagnose.doMonitor("disp", SyncFastDiagnose.buildTraceId(cmd.id, cmd.biz),
                    "fail", "userId", cmd.userId);
        } else {
            try {
                // With native dispatch on, the command is copied into a SyncMessage carrying only
                // userId, biz and id. It then reaches the same native entry point as received
                // messages.
                if (SwitchStrategy.enableCppDispatch(cmd.biz)) {
                    SyncMessage msg = new SyncMessage();
                    msg.userId = cmd.userId;
                    msg.biz = cmd.biz;
                    msg.id = cmd.id;
                    SyncService.reportBusinessMessageReceived(msg);
                } else {
                    BizMessageDispatcher.dispatchCommand(cmd);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "bizReportCmdReceived: [ Exception=" + e + " ]");
                LinkSyncManager2.getInstance().send4001(e+".", null, null, "3106");
                // With at least three parts the third becomes the trace id, so "a,b,c" gives "c".
                // With fewer, "a,b" falls back to "a".
                String[] ids = cmd.id.split(",");
                // 有三段以上时取第三段作为traceId
                String tempId = ids.length>2 ? ids[2] : ids[0];
                SyncFastDiagnose.doMonitor("disp", SyncFastDiagnose.buildTraceId(tempId, cmd.biz),
                        "fail", e+"", e.getMessage());
            }
        }
    }

    @Override
    public void reportBizRequest(final String requestId, final String appName, final String bizType, final Long contentType) {
    }

    @Override
    public void reportCommandHandled(String userId, final String biz, final String id) {
        // Packs the fields into a SyncCommand and uses the object overload.
        reportCommandHandled(new SyncCommand(userId, biz, id));
    }

    @Override
    public void reportCommandHandled(final SyncCommand comd) {
        LogUtils.i(TAG, "reportCommandHandled[ userId=" + comd.userId + " ] [ biz=" + comd.biz + " ] [ id=" + comd.id + " ]");
        if (TextUtils.isEmpty(comd.userId) || TextUtils.isEmpty(comd.biz) || TextUtils.isEmpty(comd.id)) {
            LogUtils.e(TAG, "reportCommandHandled: [ userId or biz or id=null ]");
            SyncFastDiagnose.doMonitor("disp", SyncFastDiagnose.buildTraceId(comd.id, comd.biz),
                    "handleFailed", "userId", comd.userId);
        } else {
            // The id needs at least three comma parts: the second is the message type and the
            // third is the new sync key. For "x,5,123" the biz key becomes 123 if that is larger
            // than the stored key, then ack 2003 is sent with type 5. A shorter id throws into the
            // catch, which reports 3106. The key update runs before the type is parsed, so a
            // non-numeric type still updates the key but sends no ack.
            try {
                    String[] ids = comd.id.split(",");
                    String msgType = ids[1];
                    String bizKey = ids[2];

                    //流程监控增加
                    SyncFastDiagnose.addTraceIdAndType(Integer.toString(2003), "cmd");
                    SyncFastDiagnose.addParam3(Integer.toString(2003), SyncFastDiagnose.buildTraceId(bizKey, comd.biz));

                    // 更新SyncKey
                    updateBizSyncKey(comd.userId!=null ? comd.userId:"", comd.biz, bizKey);

                LinkSyncManager2.getInstance().sendSyncHandledAck2003(comd.biz, Integer.valueOf(msgType));
            } catch (Exception e) {
                LogUtils.e(TAG, "reportCommandHandled: [ Exception=" + e + " ]");
                LinkSyncManager2.getInstance().send4001(e+"..", null, null, "3106");
                SyncFastDiagnose.doMonitorByThreadId(null, e+"",e.getMessage());
            }
        }
    }

    @Override
    public String getBizSyncKey(String userId, String biz) {
        // Defaults appName to the main app name from LongLinkAppInfo.
        return getBizSyncKey(userId, biz, LongLinkAppInfo.getInstance().getMainAppName());
    }

    @Override
    public String getBizSyncKey(String userId, String biz, String appName) {
        String sKey = "";
        //判断参数是否合法
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(biz)) {
            LogUtils.e(TAG, "getBizSyncKey: [ userId or biz =null ]");
        } else {
            sKey = String.valueOf(SyncKeyManager.getInstance().getSyncKey(biz, userId, appName));
            LogUtils.i(TAG, "getBizSyncKey[ userId=" + userId + " ] [ biz=" + biz + " ] [ sKey=" + sKey+ " ]");
        }
        return sKey;
    }

    @Override
    public boolean sendSyncMsg(final String biz, final String msg) {
        LogUtils.i(TAG, "sendSyncMsg[ biz=" + biz + " ][ msg=" + msg + " ]");
        if (TextUtils.isEmpty(biz) || TextUtils.isEmpty(msg)) {
            LogUtils.e(TAG, "sendSyncMsg: [ biz or msg=null ]");
            return false;
        }
        // The limit is 8 * 1024 = 8192 in String length, not bytes. A length of 8192 passes and
        // 8193 returns false.
        if (msg.length() > 8 * 1024) {
            LogUtils.e(TAG, "sendSyncMsg: msg length exceeded [ length=" + msg.length() + " ]");
            return false;
        }
        // A true result only means the message was handed to the 2004 send. No delivery result
        // comes back here.
        LinkSyncManager2.getInstance().sendSyncMsg2004(biz, msg);
        return true;
    }

    @Override
    public void cancelSendSyncMsg(String userId, String biz, String msgId) {
    }

    @Override
    public void cancelSendSyncMsg(String biz, String msgId) {
    }

    @Override
    public boolean isConnected() {
        return getLinkState();
    }

    @Override
    public void updateBizSyncKey(final String userId, final String biz, final String sKey) {
        // Fills appName with the main app name before delegating.
        updateBizSyncKey(new UpdateBizSyncKeyVo(userId, biz, sKey, LongLinkAppInfo.getInstance().getMainAppName()));
    }
    @Override
    public void updateBizSyncKey(final UpdateBizSyncKeyVo updateBizSyncKeyVO) {
        if (updateBizSyncKeyVO == null) {
            LogUtils.w(TAG, "[updateBizSyncKey] updateBizSyncKeyVO is null.");
            return;
        }
        LogUtils.i(TAG, "[updateBizSyncKey] " + updateBizSyncKeyVO.toString());
        // userId, biz and sKey must all be non-empty, or nothing is stored.
        if (TextUtils.isEmpty(updateBizSyncKeyVO.userId)
                || TextUtils.isEmpty(updateBizSyncKeyVO.biz)
                || TextUtils.isEmpty(updateBizSyncKeyVO.sKey)) {
            LogUtils.e(TAG, "updateBizSyncKey: [ userId or biz or sKey=null ]");
        } else {
            long sKey;
            try {
                // An empty appName is replaced in place with the main app name, so the caller's
                // object changes.
                if (TextUtils.isEmpty(updateBizSyncKeyVO.appName)) {
                    updateBizSyncKeyVO.appName = LongLinkAppInfo.getInstance().getMainAppName();
                }
                // sKey must parse as a long. "abc", or a value above Long.MAX_VALUE, logs and
                // returns without any update.
                sKey = Long.parseLong(updateBizSyncKeyVO.sKey);
            } catch (NumberFormatException exception) {
                LogUtils.e(TAG, "updateBizSyncKey: [ NumberFormatException=" + exception + " ]");
                return;
            }

            // The two native cases differ. With the per-biz switch on, the key is flushed natively
            // and then also stored in Java below. With only the global bucket switch on, it is
            // flushed natively and the method returns, leaving the Java store unchanged.
            if (SwitchStrategy.enableCppProcess(updateBizSyncKeyVO.biz)) {
                SyncService.flushDownstreamSyncKey(updateBizSyncKeyVO.appName, updateBizSyncKeyVO.biz, updateBizSyncKeyVO.userId, sKey);
            } else if (SwitchStrategy.enableCppBucketProcess("")) {//开启bucket同步总开关的情况下无视某个业务的开关
                SyncService.flushDownstreamSyncKey(updateBizSyncKeyVO.appName, updateBizSyncKeyVO.biz, updateBizSyncKeyVO.userId, sKey);
                return;
            }

            long l_sKey = SyncKeyManager.getInstance().getSyncKey(updateBizSyncKeyVO.biz, updateBizSyncKeyVO.userId, updateBizSyncKeyVO.appName);
            // Keys only move forward. With 90 stored, a new key of 100 is stored, while 90 or 80
            // is ignored.
            if (sKey > l_sKey) {
                // 只在新的sync key更大时更新
                SyncKeyManager.getInstance().setSyncKey(updateBizSyncKeyVO.biz, sKey, updateBizSyncKeyVO.userId, updateBizSyncKeyVO.appName);
            }
        }
    }

    @Override
    public long queryBizMsgCount(String biz) {
        return 0L;
    }

    @Override
    public void registerBiz(String biz) {

    }

    @Override
    public void unregisterBiz(String biz) {

    }

    @Override
    public void reportSyncCoverageStatistic(String biz, String value) {
    }

    @Override
    public void registerBizCallback(final String biz, final ISyncCallback msgCallback) {
        // Runs the same checks as the three-argument overload, which it calls with the main app
        // name.
        if (TextUtils.isEmpty(biz) || msgCallback == null) {
            LogUtils.e(TAG, "registerBizCallback: [ biz=null or callback=null ]");
        } else {
            LogUtils.i(TAG, "[registerBizCallback]  biz=" + biz + " , callback=" + msgCallback.getClass().getName());
            registerBizCallback(biz, LongLinkAppInfo.getInstance().getMainAppName(), msgCallback);
        }
    }

    @Override
    public void registerBizCallback(final String biz, String appName, final ISyncCallback msgCallback) {
        if (TextUtils.isEmpty(biz) || msgCallback == null) {
            LogUtils.e(TAG, "registerBizCallback: [ biz=null or callback=null ]");
        } else {
            LogUtils.i(TAG, "[registerBizCallback] biz = " + biz + ", appName = " + appName);
            // The callback goes to both the Java registry for appName and the native side, with no
            // switch check. Unregister reaches native code only when enableCppSDK is on.
            SyncRegisterManagerFactory.getSyncRegisterManager(appName).registerBizCallback(biz, msgCallback);
            SyncService.registerDownstreamBusiness(appName, biz, msgCallback);
        }
    }

    @Override
    public void refreshBiz(String biz) {
        LogUtils.i(TAG, "refreshBiz[ biz=" + biz + " ]");
    }

    @Override
    public void unregisterBizCallback(String biz) {
        LogUtils.i(TAG, "unregisterBizCallback[ biz=" + biz + " ]");
        if (TextUtils.isEmpty(biz)) {
            LogUtils.e(TAG, "unregisterBizCallback: [ biz=null ]");
        } else {
            unregisterBizCallback(biz, LongLinkAppInfo.getInstance().getMainAppName());
        }
    }

    @Override
    public void unregisterBizCallback(String biz, String appName) {
        LogUtils.i(TAG, "unregisterBizCallback[ biz=" + biz + " ] [appName = " + appName + "] ");
        if (TextUtils.isEmpty(biz)) {
            LogUtils.e(TAG, "unregisterBizCallback: [ biz=null ]");
        } else {
            SyncRegisterManagerFactory.getSyncRegisterManager(appName).unregisterBizCallback(biz);
            if (SwitchStrategy.enableCppSDK()) {
                SyncService.unregisterDownstreamBusiness(appName, biz);
            }
        }
    }

    @Override
    public boolean getLinkState() {
        // Only CONNECTED counts as connected; every other LinkState yields false.
        LinkState state = LinkManager.getImpl().getLinkState();
        LogUtils.i(TAG, "getLinkState = " + state.toString());
        return state == LinkState.CONNECTED;
    }

    @Override
    public void setInitInfo(SyncInitInfo initInfo) {
        // initInfo must be non-null. Its four values overwrite the shared LongLinkAppInfo, whose
        // app name onCreate reads for the config store.
        LongLinkAppInfo longLinkAppInfo = LongLinkAppInfo.getInstance();
        longLinkAppInfo.setAppName(initInfo.appName);
        longLinkAppInfo.setProductId(initInfo.productId);
        longLinkAppInfo.setProductVersion(initInfo.productVersion);
        longLinkAppInfo.setExtParaMap(initInfo.extParaMap);
    }

    @Override
    public ISyncStateCallback.SyncState querySyncState() {
        return SyncStateRegistry.syncState;
    }

    @Override
    public void registerSyncStateCallback(ISyncStateCallback stateCallback) {
        LogUtils.i(TAG, "registerSyncStateCallback");
        Map<ISyncStateCallback, ISyncStateCallback> callbacks = SyncStateRegistry.callbacks;
        if (stateCallback == null) {
            LogUtils.e("SyncStateManager", "registerSyncStateCallback: [ callback null ]");
            return;
        }
        // The map is keyed by the callback itself, so registering the same callback twice leaves
        // one entry.
        callbacks.put(stateCallback, stateCallback);
        LogUtils.d("SyncStateManager", "registerSyncStateCallback: [ size=" + callbacks.size() + "]");
    }

    @Override
    public void unregisterSyncStateCallback(ISyncStateCallback stateCallback) {
        Map<ISyncStateCallback, ISyncStateCallback> callbacks = SyncStateRegistry.callbacks;
        if (stateCallback == null) {
            LogUtils.e("SyncStateManager", "unregisterSyncStateCallback: [ callback null ]");
            return;
        }
        // Removing a callback that was never registered changes nothing and just logs the same
        // size.
        callbacks.remove(stateCallback);
        LogUtils.d("SyncStateManager", "unregisterSyncStateCallback: [ size=" + callbacks.size() + "]");
    }

    @Override
    public void registerSendCallback(String biz, ISyncUpCallback callback) {
        registerSendCallback(biz, LongLinkAppInfo.getInstance().getMainAppName(), callback);
    }

    @Override
    public void registerSendCallback(String biz, String appName, ISyncUpCallback callback) {
        // biz and callback are not checked here. The native registration runs first, then the Java
        // registry for appName.
        SyncService.registerUpstreamBusiness(appName, biz, callback);
        SyncRegisterManagerFactory.getSyncRegisterManager(appName).registerSendCallback(biz, callback);
    }

    @Override
    public String sendSyncMsg(SyncUpMessage syncUpMsg) {
        LogUtils.i(TAG, "sendSyncUpMsg");
        if (syncUpMsg == null) {
            return null;
        }
        // With native upstream on, needResponse is forced to false and the result is always an
        // empty string, not a message id. Otherwise the Java handler sends with no callback and
        // its return value is passed through. A null message returns null.
        if (SwitchStrategy.enableCppUpstream()) {
            syncUpMsg.needResponse = false;
            SyncService.sendUpstreamMessage(syncUpMsg);//不需要回调的消息回调不会生效
            return "";
        }
        return SyncUplinkHandler.getInstance().sendSyncUplinkMsg(syncUpMsg, SyncUplinkCallbackType.TYPE_NONE);
    }

    @Override
    public String sendSyncMsgNeedCallback(SyncUpMessage syncUpMsg) {
        LogUtils.i(TAG, "sendSyncMsgNeedCallback");
        if (syncUpMsg == null) {
            return null;
        }
        // Same split as sendSyncMsg, except needResponse is true and the Java path uses the normal
        // callback type.
        if (SwitchStrategy.enableCppUpstream()) {
            syncUpMsg.needResponse = true;
            SyncService.sendUpstreamMessage(syncUpMsg);
            return "";
        }

        return SyncUplinkHandler.getInstance().sendSyncUplinkMsg(syncUpMsg, SyncUplinkCallbackType.TYPE_NORMAL);
    }

}
