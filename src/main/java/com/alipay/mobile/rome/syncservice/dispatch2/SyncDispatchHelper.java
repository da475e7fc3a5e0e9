/*
 * Static helpers for the sync service's downlink path: they copy SharedPreferences between files,
 * store incoming sync messages in the local database, route them to registered business
 * dispatchers or a holding bucket, and report monitoring events and database failures. insertToDb
 * stores a message or skips it as a duplicate, and on a database error calls recordSyncMsgMonitor
 * and sendDbStatus. dispatchMessage may queue a SendMsgToPushTask on a worker thread before it
 * triggers BizMessageDispatcher. The record* methods build MonitorLoggerModel entries when a
 * strategy switch reads "1", then log a comma-joined line through logSyncProto. Every public
 * method first offers the call to PatchProxy whenever changeRedirect is set, and returns early if
 * the proxy reports it handled the call.
 */
package com.alipay.mobile.rome.syncservice.dispatch2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.netsdkextdependapi.monitorinfo.MonitorInfoUtil;
import com.alipay.mobile.common.netsdkextdependapi.monitorinfo.MonitorLoggerModel;
import com.alipay.mobile.common.netsdkextdependapi.thread.NwThreadUtil;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncadapter.api.IPCAdapterService;
import com.alipay.mobile.rome.syncsdk.SyncConfigStrategy;
import com.alipay.mobile.rome.syncsdk.config.SwitchStrategy;
import com.alipay.mobile.rome.syncsdk.diagnose.SyncFastDiagnose;
import com.alipay.mobile.rome.syncsdk.util.AppContextHelper;
import com.alipay.mobile.rome.syncsdk.util.EnvConfigHelper;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncservice.bizconfig.BizConfigStoreFactory;
import com.alipay.mobile.rome.syncservice.dispatch.BizMessageDispatcher;
import com.alipay.mobile.rome.syncservice.model.ResultCodeEnum;
import com.alipay.mobile.rome.syncservice.model.SyncOperationResult;
import com.alipay.mobile.rome.syncservice.sync.db.mgr.SyncDbManager;
import com.alipay.mobile.rome.syncservice.sync.model.SyncMsgDbModel;
import com.alipay.mobile.rome.syncservice.sync2.LinkSyncManager2;
import com.alipay.mobile.rome.syncservice.util.PbCodec;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds only static methods and state; the public no-argument constructor is never needed to use
 * them.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
public class SyncDispatchHelper {
    /**
     * Shared redirect hook checked at the top of every method. While it is null, each method runs
     * its own body.
     */
    public static ChangeQuickRedirect changeRedirect;

    public SyncDispatchHelper() {
    }

    /**
     * Copies only String, Integer, Boolean, Float and Long entries; any other value type (for
     * example a string set) is silently skipped. Keys already in dest that are absent from src are
     * left in place, and matching keys are overwritten.
     */
    public static void copySharedPreferences(String src, String dest) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{src, dest, String.class, String.class, void.class}, (Object)null, changeRedirect, "0").isSupported) {
            Context context = TransportEnvUtil.getContext();
            SharedPreferences srcPref = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(context, src, 0);
            Editor destPrefEditor = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(context, dest, 0).edit();
            Map<String, ?> map = srcPref.getAll();
            Iterator iterator = map.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry entry = (Entry)iterator.next();
                String key = (String)entry.getKey();
                Object value = entry.getValue();
                if (value instanceof String) {
                    destPrefEditor.putString(key, (String)value);
                } else if (value instanceof Integer) {
                    destPrefEditor.putInt(key, (Integer)value);
                } else if (value instanceof Boolean) {
                    destPrefEditor.putBoolean(key, (Boolean)value);
                } else if (value instanceof Float) {
                    destPrefEditor.putFloat(key, (Float)value);
                } else if (value instanceof Long) {
                    destPrefEditor.putLong(key, (Long)value);
                }
            }

            // apply() commits asynchronously, so the success log below can appear before the
            // destination file is written.
            destPrefEditor.apply();
            LogUtils.i("FileHelper", "copy shared preference success [source:" + src + "][target:" + dest + "]");
        }
    }

    /**
     * Builds "subType,eventId,param1,param2" and appends ",record" when force is set; null
     * arguments appear as the text "null" through string concatenation.
     */
    public static void logSyncProto(String subType, String eventId, String param1, String param2, boolean force) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{subType, eventId, param1, param2, force, String.class, String.class, String.class, String.class, boolean.class, void.class}, (Object)null, changeRedirect, "1").isSupported) {
            String log = subType + "," + eventId + "," + param1 + "," + param2;
            if (force) {
                log = log + ",record";
            }

            LogUtils.i("MonitorSyncProto", log);
        }
    }

    /**
     * For a registered biz, messages that are not a replace type and carry an empty md are dropped
     * without dispatch. An unregistered biz is parked with BizMessageDispatcher.addToBucket unless
     * the C++ bucket switch handles it.
     */
    public static void dispatchMessage(SyncMsgDbModel syncMsgDbModel) {
        if (changeRedirect == null || !PatchProxy.proxy(syncMsgDbModel, (Object)null, changeRedirect, "2", SyncMsgDbModel.class, void.class).isSupported) {
            if (BizConfigStoreFactory.getConfig(syncMsgDbModel.appName).isBizRegistered(syncMsgDbModel.biz)) {
                String md = syncMsgDbModel.md;
                if (!PbCodec.isReplaceType(syncMsgDbModel.pf) && TextUtils.isEmpty(md)) {
                    return;
                }

                // The push copy is made only when C++ dispatch is off for this biz and reserv1 has
                // content. It runs on a normal worker thread, so it is not ordered with
                // triggerDispatch below.
                if (!SwitchStrategy.enableCppDispatch(syncMsgDbModel.biz) && !TextUtils.isEmpty(syncMsgDbModel.reserv1)) {
                    String sKey = String.valueOf(syncMsgDbModel.sKey);
                    SendMsgToPushTask task = new SendMsgToPushTask(sKey, syncMsgDbModel);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    NwThreadUtil.executeNormalTask(task);
                }

                // Dispatch is triggered by biz and appName rather than by this message, so the
                // dispatcher picks up whatever is pending for that business.
                BizMessageDispatcher.triggerDispatch(syncMsgDbModel.biz, syncMsgDbModel.appName);
            } else {
                ConcurrentHashMap<String, BizMessageDispatcher.BucketEntry> bucketMap = BizMessageDispatcher.bucketMap;
                // The switch is queried with an empty biz, so it acts as one global decision for
                // all unregistered businesses.
                if (SwitchStrategy.enableCppBucketProcess("")) {
                    return;
                }

                BizMessageDispatcher.addToBucket(syncMsgDbModel);
            }

        }
    }

    /**
     * Returns SUCCESS without inserting when the biz is unregistered, when the message is a
     * duplicate replace command, or when it has no md and is not a replace type. Only a registered
     * message with data, or a replace message, reaches insertDownlinkMsgItem.
     */
    public static SyncOperationResult insertToDb(SyncMsgDbModel param) {
        if (changeRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(param, (Object)null, changeRedirect, "3", SyncMsgDbModel.class, SyncOperationResult.class);
            if (proxyResult.isSupported) {
                return (SyncOperationResult)proxyResult.result;
            }
        }

        // sendNum is reset to 0 on every insert attempt, whatever value the caller set.
        param.sendNum = Integer.valueOf(0);
        if (EnvConfigHelper.isDebugMode()) {
            // In debug mode the whole model is logged through its toString. Otherwise only biz and
            // sKey are logged.
            LogUtils.i("RecvMsg", "insertToDB[" + param + "]");
        } else {
            LogUtils.i("RecvMsg", "insertToDB biz:" + param.biz + " sKey:" + param.sKey);
        }

        boolean isReplaceMsg = false;
        SyncMsgDbModel queryMsgDbModel;
        try {
            // For replace-type messages the latest stored row for this user, biz and appName is
            // looked up. A duplicate sKey still triggers dispatch, so earlier pending work is
            // delivered, but nothing new is stored.
            isReplaceMsg = PbCodec.isReplaceType(param.pf);
            if (isReplaceMsg) {
                queryMsgDbModel = SyncDbManager.getInstance(AppContextHelper.getApplicationContext()).queryMsgByBiz(param.userId, param.biz, param.appName);
                if (queryMsgDbModel != null && PbCodec.isDuplicateKey(queryMsgDbModel.sKey, param.sKey)) {
                    LogUtils.w("RecvMsg", "insertToDB: already has this command: [ sKey=" + param.sKey + " ][ biz=" + param.biz + " ]");
                    SyncFastDiagnose.addParam3ByThreadId("cmdExisted");
                    BizMessageDispatcher.triggerDispatch(param.biz, param.appName);
                    return new SyncOperationResult(ResultCodeEnum.SUCCESS);
                }
            }
        } catch (Exception e) {
            // A failure in the duplicate check is only logged; control continues to the insert,
            // with isReplaceMsg holding whatever was set before the exception.
            LogUtils.e("RecvMsg", "insertToDB: [ Exception=" + e + " ]");
            SyncFastDiagnose.addExtParamByThreadId("insertToDB:" + e, e.getMessage());
        }

        try {
            if (BizConfigStoreFactory.getConfig(param.appName).isBizRegistered(param.biz)) {
                if (!TextUtils.isEmpty(param.md) || isReplaceMsg) {
                    SyncOperationResult insertResult = SyncDbManager.getInstance(AppContextHelper.getApplicationContext()).insertDownlinkMsgItem(param);
                    // On an ERROR result three reports go out before the result is returned: a
                    // db_exception monitor, a SYNC_EXP_DB event stamped with the current time, and
                    // a status message carrying the failing table and reason.
                    if (insertResult.getResultCode() == ResultCodeEnum.ERROR) {
                        SyncConfigStrategy.monitor("db_exception", 10, "3");
                        recordSyncMsgMonitor("SYNC_EXP_DB", "" + System.currentTimeMillis(), param.biz, param.sKey, (Map)null);
                        sendDbStatus(insertResult.getTableName(), insertResult.getReason(), param.biz, param.userId, PbCodec.parseKey(param.sKey));
                    }

                    return insertResult;
                }

                // Reached only for a registered biz whose message has an empty md and is not a
                // replace type; the method then falls through to SUCCESS.
                LogUtils.i("RecvMsg", "syncPacket.md  is null or syncPacket.pf <= 0, msg will not insert to db.");
                SyncFastDiagnose.addParamByThreadId((String)null, "nullData", "mdNull or pf<=0");
            }
        } catch (Exception e) {
            LogUtils.e("RecvMsg", "insertToDB: [ Exception=" + e + " ]");
            SyncFastDiagnose.addExtParamByThreadId("insertToDB:" + e, e.getMessage());
            // Any exception during registration check or insert becomes an ERROR result tagged
            // with table name "sync_dispatch" and the exception text as reason.
            return (new SyncOperationResult(ResultCodeEnum.ERROR, "" + e)).setTableName("sync_dispatch");
        }

        return new SyncOperationResult(ResultCodeEnum.SUCCESS);
    }

    /**
     * force is true only for subType "SYNC_2007", which is then recorded even when the message
     * strategy is off. subType must be non-null because equals is called on it.
     */
    public static void recordMonitor(String subType, String eventId, String param1, String param2, Map<String, String> ext) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{subType, eventId, param1, param2, ext, String.class, String.class, String.class, String.class, Map.class, void.class}, (Object)null, changeRedirect, "4").isSupported) {
            boolean force = subType.equals("SYNC_2007");
            recordMonitorInfo(subType, eventId, param1, param2, ext, force);
        }
    }

    /**
     * The arguments shift one slot into the model: eventId becomes param1, param1 becomes param2,
     * and param2 becomes param3. The log line through logSyncProto is written whether or not the
     * monitor entry is recorded.
     */
    public static void recordMonitorInfo(String subType, String eventId, String param1, String param2, Map<String, String> ext, boolean force) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{subType, eventId, param1, param2, ext, force, String.class, String.class, String.class, String.class, Map.class, boolean.class, void.class}, (Object)null, changeRedirect, "5").isSupported) {
            if ("1".equals(SyncConfigStrategy.getSyncMsgStrategy()) || force) {
                MonitorLoggerModel model = new MonitorLoggerModel();
                model.setBizType("MISC");
                model.setSubType(subType);
                model.setParam1(eventId);
                model.setParam2(param1);
                model.setParam3(param2);
                if (ext != null) {
                    Iterator iterator = ext.entrySet().iterator();

                    while(iterator.hasNext()) {
                        Entry<String, String> entry = (Entry)iterator.next();
                        model.addExtParam((String)entry.getKey(), (String)entry.getValue());
                    }
                }

                MonitorInfoUtil.record(model);
            }

            logSyncProto(subType, eventId, param1, param2, force);
        }
    }

    /**
     * Gated by the sync info strategy rather than the message strategy. It never forces recording
     * and never attaches extra parameters.
     */
    public static void recordSyncInfo(String subType, String eventId, String param1, String param2) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{subType, eventId, param1, param2, String.class, String.class, String.class, String.class, void.class}, (Object)null, changeRedirect, "6").isSupported) {
            if ("1".equals(SyncConfigStrategy.getSyncInfoStrategy())) {
                MonitorLoggerModel model = new MonitorLoggerModel();
                model.setBizType("syncproto");
                model.setSubType(subType);
                model.setParam1(eventId);
                model.setParam2(param1);
                model.setParam3(param2);
                MonitorInfoUtil.record(model);
            }

            logSyncProto(subType, eventId, param1, param2, false);
        }
    }

    /**
     * Like recordMonitorInfo, but with bizType "syncproto" and no force flag, so nothing is
     * recorded unless the message strategy is "1".
     */
    public static void recordSyncMsgMonitor(String subType, String eventId, String param1, String param2, Map<String, String> ext) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{subType, eventId, param1, param2, ext, String.class, String.class, String.class, String.class, Map.class, void.class}, (Object)null, changeRedirect, "7").isSupported) {
            if ("1".equals(SyncConfigStrategy.getSyncMsgStrategy())) {
                MonitorLoggerModel model = new MonitorLoggerModel();
                model.setBizType("syncproto");
                model.setSubType(subType);
                model.setParam1(eventId);
                model.setParam2(param1);
                model.setParam3(param2);
                if (ext != null) {
                    Iterator iterator = ext.entrySet().iterator();

                    while(iterator.hasNext()) {
                        Entry<String, String> entry = (Entry)iterator.next();
                        model.addExtParam((String)entry.getKey(), (String)entry.getValue());
                    }
                }

                MonitorInfoUtil.record(model);
            }

            logSyncProto(subType, eventId, param1, param2, false);
        }
    }

    /**
     * Fills the eventId slot with the fixed value "syncprod", so recordMonitorInfo places eventId
     * in param2 and param1 in param3.
     */
    public static void recordSyncProd(String subType, String eventId, String param1, Map<String, String> ext, boolean force) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{subType, eventId, param1, ext, force, String.class, String.class, String.class, Map.class, boolean.class, void.class}, (Object)null, changeRedirect, "8").isSupported) {
            recordMonitorInfo(subType, "syncprod", eventId, param1, ext, force);
        }
    }

    /**
     * Sends a status report only when the C++ SDK switch is off; biz, uid and id are passed as
     * null, which sendDbStatus turns into id -1.
     */
    public static void reportDbFailure(String tableName, String errorMsg) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{tableName, errorMsg, String.class, String.class, void.class}, (Object)null, changeRedirect, "9").isSupported) {
            if (!SwitchStrategy.enableCppSDK()) {
                sendDbStatus(tableName, errorMsg, (String)null, (String)null, (Long)null);
            }
        }
    }

    /**
     * Builds "info[table, rowCount, size] errorMsg" and sends it through LinkSyncManager2.send4001
     * with code "3001". A null id is sent as -1.
     */
    public static void sendDbStatus(String tableName, String errorMsg, String biz, String uid, Long id) {
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{tableName, errorMsg, biz, uid, id, String.class, String.class, String.class, String.class, Long.class, void.class}, (Object)null, changeRedirect, "10").isSupported) {
            SyncDbManager syncDBManager = SyncDbManager.getInstance(AppContextHelper.getApplicationContext());
            long num = syncDBManager.queryTotalCount();
            long dbLength = syncDBManager.getDBLength();
            StringBuilder builder = new StringBuilder();
            builder.append("info[").append(tableName).append(", ").append(num).append(", ");
            String readableSize;
            // Sizes under 1000 bytes are printed as whole bytes, e.g. "512 B".
            if (dbLength < 1000L) {
                readableSize = dbLength + " B";
            } else {
                double d = (double)dbLength;
                // exp is the power of 1000 below the size. For 1,500,000 bytes,
                // log(1.5e6)/log(1000) ≈ 2.06, so exp is 2, the unit is charAt(1) = 'M', value =
                // 1.5, and the text is "1.5 MB".
                int exp = (int)(Math.log(d) / Math.log(1000.0D));
                String unit = "" + "kMGTPE".charAt(exp - 1);
                // An English locale keeps the decimal separator a dot whatever the device locale
                // is.
                Locale locale = Locale.ENGLISH;
                double value = d / Math.pow(1000.0D, (double)exp);
                Object[] args = new Object[2];
                Double.isNaN(d);
                Double.isNaN(d);
                args[0] = value;
                args[1] = unit;
                readableSize = String.format(locale, "%.1f %sB", args);
            }

            builder.append(readableSize).append("] ").append(errorMsg);
            String msg = builder.toString();
            LinkSyncManager2 linkSyncManager2 = LinkSyncManager2.getInstance();
            long id2 = id == null ? -1L : id;
            linkSyncManager2.send4001(msg, biz, uid, "3001", id2);
        }
    }

    /**
     * Forwards a message key and its reserv1 payload to the push channel.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
    public static final class SendMsgToPushTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
        public static ChangeQuickRedirect changeRedirect;
        /**
         * Message key string; dispatchMessage passes the sKey value here.
         */
        public final String key;
        /**
         * Model whose reserv1 field supplies the payload sent to push.
         */
        public final SyncMsgDbModel model;

        /**
         * When the redirect returns constructor code, both fields are taken from it and afterSuper
         * runs; otherwise the arguments are stored directly.
         */
        public SendMsgToPushTask(String key, SyncMsgDbModel model) {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{key, model});
                if (code != null) {
                    this.key = (String) code.getFieldValue(0);
                    this.model = (SyncMsgDbModel) code.getFieldValue(1);
                    code.afterSuper(this);
                    return;
                }
            }
            this.key = key;
            this.model = model;
        }

        /**
         * Sends with type "message", the key and model.reserv1, reading reserv1 when the task runs
         * rather than when it is created.
         */
        private void __run_stub_private() {
            if (changeRedirect == null || !PatchProxy.proxy(this, changeRedirect, "2", void.class).isSupported) {
                IPCAdapterService.getInstance().sendMsgToPush("message", key, model.reserv1);
            }
        }

        @Override
        public void __run_stub() {
            if (changeRedirect == null || !PatchProxy.proxy(this, changeRedirect, "1", void.class).isSupported) {
                __run_stub_private();
            }
        }

        @Override
        public void run() {
            if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 1 of DexAOPCenter.sFlag is set, the run is handed to DexAOPEntry's
            // background proxy and this method does not send by itself.
            if ((DexAOPCenter.sFlag & 1) != 0) {
                DexAOPEntry.bg_java_lang_Runnable_run_proxy(SendMsgToPushTask.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
