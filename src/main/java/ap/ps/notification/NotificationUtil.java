/*
 * Builds string maps and sends monitoring events for push notification show, cancel, open, close
 * and result outcomes, records revert behavior, resolves the notification icon, stores a
 * message-id mapping, and reverts an already shown notification found by the messageKey extra.
 * revertNotification drives the revert path: it checks a remote config switch, scans the active
 * status bar notifications, asks shouldClearAllNotifications whether delete mode should cancel
 * everything, and falls back to getRevertDefaultResult when nothing matches or an error occurs.
 * The two result loggers merge buildResultMap and buildNotificationInfoMap output into one map
 * whose String values are copied into an AntEvent. appIconRes is process-wide state filled on the
 * first getNoticeIcon call and reused afterwards.
 */
package ap.ps.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.rome.pushservice.impl.PushSystemNotificationProxy;
import com.alipay.mobile.rome.pushservice.model.ImportanceNotificationInfo;
import com.alipay.mobile.rome.pushservice.model.ImportantNotificationResult;
import com.alipay.mobile.rome.pushservice.model.statusbarnotification.StatusBarNotificationCancelRequest;
import com.alipay.mobile.rome.pushservice.model.statusbarnotification.StatusBarNotificationShowRequest;
import com.alipay.pushsdk.push.PushRegisterAndBindManager;
import com.alipay.pushsdk.util.PushLogUtils;
import com.alipay.pushsdk.util.PushUtil;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

import app.push.json.MsgIdMapping;
import app.push.notification.NotificationRecord;
import ap.ps.store.MsgIdMapStore;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helpers for push notification display, revert and monitor logging.
 */
public abstract class NotificationUtil {
    /**
     * -1 means the icon is not resolved yet; once getNoticeIcon stores any other value, later
     * calls return it without touching the context.
     */
    public static int appIconRes = -1;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 取一条通知内容
     *
     * @param pushMsg the push msg
     * @return notice info map
     */
    public static HashMap buildNotificationInfoMap(ImportanceNotificationInfo pushMsg) {
        // When changeQuickRedirect is non-null and the proxy reports the call as supported, its result is returned
        // and the body below is skipped. Every method in this class opens with the same guard,
        // each under its own index string.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(pushMsg, null, changeQuickRedirect, "0", ImportanceNotificationInfo.class, HashMap.class);
            if (proxyResult.isSupported) {
                return (HashMap) proxyResult.result;
            }
        }

        // Keys are title and content, plus bizMonitor only when that map is non-null, serialized
        // to a single JSON string so every value stays a String for the event loggers. pushMsg
        // must be non-null.
        HashMap resultMap = new HashMap();
        resultMap.put("title", pushMsg.title);
        resultMap.put("content", pushMsg.content);
        Map<String, String> bizMap = pushMsg.bizMonitor;
        if (bizMap != null) {
            resultMap.put("bizMonitor", JSON.toJSONString(bizMap));
        }

        return resultMap;
    }

    public static HashMap buildResultMap(ImportantNotificationResult result) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(result, null, changeQuickRedirect, "1", ImportantNotificationResult.class, HashMap.class);
            if (proxyResult.isSupported) {
                return (HashMap) proxyResult.result;
            }
        }

        // All values are Strings: the boolean and int fields pass through String.valueOf, so
        // success true and resultCode 0 become "true" and "0", which lets the logging loops cast
        // each value back to String.
        HashMap resultMap = new HashMap();
        resultMap.put("success", String.valueOf(result.success));
        resultMap.put("resultCode", String.valueOf(result.resultCode));
        resultMap.put("resultMsg", result.resultMsg);

        return resultMap;
    }

    /**
     * Fallback result for revertNotification: either revert mode yields 1, while a null info or
     * any other mode yields 0.
     */
    public static int getRevertDefaultResult(NoticeInfo info) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(info, null, changeQuickRedirect, "2", NoticeInfo.class, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }

        // revertMode: 2 = delete, 1 = cover
        if (null != info) {
            if (2 == info.revertMode) {
                LogCatLog.d("n", "revertMessage defaultResult, REVERT_MODE_DELETE");
                return 1;
            } else if (1 == info.revertMode) {
                LogCatLog.d("n", "revertMessage defaultResult, REVERT_MODE_COVER");
                return 1;
            }
        }
        return 0;
    }

    /**
     * Sends a broadcast to the leopard app when a push for it arrives.
     */
    public static void dispatchLeopardPushCallback(Context context, NoticeInfo noticeInfo, String source, String appDisplayMode, boolean isForeground) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, noticeInfo, source, appDisplayMode, isForeground, Context.class, NoticeInfo.class, String.class, String.class, boolean.class, void.class}, null, changeQuickRedirect, "3");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Only a notice whose appId equals the fixed id produces a broadcast; a null context or
        // notice returns without doing anything.
        if (null == context || null == noticeInfo || !TextUtils.equals("leopard", noticeInfo.appId)) {
            return;
        }

        try {
            Intent intent = new Intent("com.pelrilia.leopard.action.APUSH_RECEIVED");
            // setPackage restricts delivery to receivers inside this app's own package.
            intent.setPackage(context.getPackageName());
            intent.putExtra("msgId", noticeInfo.msgKey);
            intent.putExtra("title", noticeInfo.title);
            intent.putExtra("content", noticeInfo.text);
            intent.putExtra("msgData", noticeInfo.msgData);
            intent.putExtra("tMsgId", noticeInfo.tMsgId);
            intent.putExtra("appId", noticeInfo.appId);
            intent.putExtra("source", source);
            intent.putExtra("appDisplayMode", appDisplayMode);
            intent.putExtra("isForeground", isForeground);
            PushMessageState state = noticeInfo.state;
            // noticeExt is added only when the notice carries a state, as that state's toString
            // form.
            if (state != null) {
                intent.putExtra("noticeExt", state.toString());
            }
            // The broadcast goes through the AOP entry wrapper; any Throwable from building extras
            // or sending is caught and only logged, so callers never see it.
            DexAOPEntry.android_content_Context_sendBroadcast_proxy(context, intent);
            PushLogUtils.i("LeopardPushCallbackDispatcher", "dispatch leopard push callback, msgId: " + noticeInfo.msgKey + ", source: " + source + ", appDisplayMode: " + appDisplayMode + ", isForeground: " + isForeground);
        } catch (Throwable t) {
            PushLogUtils.e("LeopardPushCallbackDispatcher", "dispatch leopard push callback error", t);
        }
    }

    public static int getNoticeIcon(Context ctx) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(ctx, null, changeQuickRedirect, "4", Context.class, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }

        // The lookup runs only while the cache still holds -1.
        if (appIconRes == -1) {

            ApplicationInfo mApplicationInfo = ctx.getApplicationInfo();
            // The application icon is stored first so it remains the cached value if the
            // reflective lookup below fails.
            appIconRes = mApplicationInfo.icon;
            if (LogUtil.canLog(Log.INFO)) {
                LogUtil.LogOut(Log.INFO, "NotificationLazyUtil", "getNoticeIcon app-IconId=" + appIconRes);
            }
            try {
                String filedIconStr = "appicon_push";
                if (LoggerFactory.getDeviceProperty().isHuaweiDevice()) {
                    filedIconStr = "appicon_push_hw";
                }
                if (!PushRegisterAndBindManager.getInstance().isShowSmallIconWithTransparent()) {
                    filedIconStr = "appicon";
                }
                PushLogUtils.i("NotificationLazyUtil", "collect NotificationLazyUtil::getNoticeIcon filedIconStr: " + filedIconStr);
                // Reads the static int field appicon from the app package's generated R$drawable
                // class by reflection; a missing class or field, a wrong type or a null value
                // throws, is caught, and leaves the application icon cached, so no retry happens
                // on later calls.
                String st1 = ctx.getPackageName() + ".R$drawable";
                Class r = Class.forName(st1);
                Field field = r.getField("appicon");
                appIconRes = (Integer) field.get(null);
                if (LogUtil.canLog(Log.INFO)) {
                    LogUtil.LogOut(Log.INFO, "NotificationLazyUtil", "getNoticeIcon appIconPush=" + appIconRes);
                }
            } catch (Exception exc) {
                LoggerFactory.getTraceLogger().warn("NotificationLazyUtil", "getNoticeIcon: [ Exception=" + exc + " ]");
            }
        }

        return appIconRes;
    }

    /**
     * Log cancel notification.
     *
     * @param request   the request
     * @param errorCode the error code
     */
    public static void logCancelNotification(StatusBarNotificationCancelRequest request, int errorCode) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request, errorCode, StatusBarNotificationCancelRequest.class, Integer.TYPE, void.class}, null, changeQuickRedirect, "5");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // request must be non-null; the event carries a fixed id, biz type Push and logger level
        // 2, like the other AntEvent methods here.
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("10101516");
        builder.setBizType("Push");
        builder.setLoggerLevel(2);
        builder.addExtParam("push_bizCode", request.bizCode);
        builder.addExtParam("push_notificationId", String.valueOf(request.notificationId));
        builder.addExtParam("push_errorCode", String.valueOf(errorCode));

        // Each bizMonitorParams entry becomes an ext param of the same name, added after the fixed
        // push_ fields.
        if (null != request.bizMonitorParams) {
            Iterator<String> it = request.bizMonitorParams.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                builder.addExtParam(key, request.bizMonitorParams.get(key));
            }
        }

        builder.build().send();
    }

    public static void logNotificationOpened(NotificationRecord record, Map<String, String> bizMap) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{record, bizMap, NotificationRecord.class, Map.class, void.class}, null, changeQuickRedirect, "6");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Same field layout as logNotificationClosed, differing only in the event id; record must
        // be non-null, while bizMap is optional.
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("10101515");
        builder.setBizType("Push");
        builder.setLoggerLevel(2);
        builder.addExtParam("push_bizCode", record.bizCode);
        builder.addExtParam("push_notificationId", String.valueOf(record.notificationId));
        builder.addExtParam("push_title", record.title);
        builder.addExtParam("push_content", record.content);
        builder.addExtParam("push_url", record.url);

        // Biz entries are copied key by key, and a null value is passed through unchanged.
        if (null != bizMap) {
            Set<String> keySet = bizMap.keySet();
            for (String key : keySet) {
                String value = bizMap.get(key);
                builder.addExtParam(key, value);
            }
        }

        builder.build().send();
    }

    public static void logNotificationClosed(NotificationRecord record, Map<String, String> bizMap) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{record, bizMap, NotificationRecord.class, Map.class, void.class}, null, changeQuickRedirect, "7");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Mirror of logNotificationOpened under its own event id.
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("10101514");
        builder.setBizType("Push");
        builder.setLoggerLevel(2);
        builder.addExtParam("push_bizCode", record.bizCode);
        builder.addExtParam("push_notificationId", String.valueOf(record.notificationId));
        builder.addExtParam("push_title", record.title);
        builder.addExtParam("push_content", record.content);
        builder.addExtParam("push_url", record.url);

        if (null != bizMap) {
            Set<String> keySet = bizMap.keySet();
            for (String key : keySet) {
                String value = bizMap.get(key);
                builder.addExtParam(key, value);
            }
        }

        builder.build().send();
    }

    /**
     * Log important notification result.
     *
     * @param bizCode           the biz code
     * @param result            the result
     * @param notificationStyle the notification style
     */
    public static void logImportantNotificationResult(String bizCode, ImportantNotificationResult result, String notificationStyle) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bizCode, result, notificationStyle, String.class, ImportantNotificationResult.class, String.class, void.class}, null, changeQuickRedirect, "8");
            if (proxyResult.isSupported) {
                return;
            }
        }

        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("10101584");
        builder.setBizType("Push");
        builder.setLoggerLevel(2);

        // All fields are gathered into one map before the copy loop; the buildResultMap keys are
        // added after bizCode and notificationStyle, and a null style is logged as an empty
        // string. Example: bizCode "b", style null, success true, resultCode 0 give bizCode=b,
        // notificationStyle= , success=true, resultCode=0 and resultMsg as given.
        Map resultMap = new HashMap();
        resultMap.put("bizCode", bizCode);
        resultMap.put("notificationStyle", notificationStyle != null ? notificationStyle : "");
        resultMap.putAll(buildResultMap(result));
        Set<String> keySet = resultMap.keySet();
        for (String key : keySet) {
            // The cast holds because every value placed in the map is a String or null.
            String value = (String) resultMap.get(key);
            builder.addExtParam(key, value);
        }

        builder.build().send();
    }

    /**
     * 行为埋点
     *
     * @param revertType the revert type
     * @param noticeInfo the reverted notice
     */
    public static void logRevertBehavior(int revertType, NoticeInfo noticeInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{revertType, noticeInfo, Integer.TYPE, NoticeInfo.class, void.class}, null, changeQuickRedirect, "9");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // A null notice logs nothing.
        if (null == noticeInfo) {
            return;
        }

        // Any failure while building or sending the behavior record is caught and written to
        // logcat, so the revert path that called this continues.
        try {
            String shortMsgKey = noticeInfo.msgKey;
            // 记录行为埋点
            Behavor behavor = new Behavor();
            behavor.setBehaviourPro("Push");
            behavor.setSeedID("msg_revert_info");
            behavor.addExtParam("actionName", "msgRevert");
            behavor.addExtParam("templateId", noticeInfo.templateCode);
            behavor.addExtParam("revertMsgK", noticeInfo.revertMessageKey);
            // revertMode is the mode stored on the notice, while revertType is the mode the caller
            // applied; revertNotification passes the same value for both.
            behavor.addExtParam("revertMode", String.valueOf(noticeInfo.revertMode));
            behavor.addExtParam("revertType", String.valueOf(revertType));
            behavor.addExtParam("shortkey", shortMsgKey);
            LoggerFactory.getBehavorLogger().event(null, behavor);
            LogCatLog.d("n", "revertMessage log, key=" + shortMsgKey);
        } catch (Throwable t) {
            LogCatLog.e("n", "revertMessage log ,err=" + t);
        }
    }

    /**
     * Log show notification.
     *
     * @param request   the request
     * @param errorCode the error code
     */
    public static void logShowNotification(StatusBarNotificationShowRequest request, int errorCode) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request, errorCode, StatusBarNotificationShowRequest.class, Integer.TYPE, void.class}, null, changeQuickRedirect, "10");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Unlike the cancel event, no notification id is recorded, only bizCode, the error code
        // and the biz params.
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("10101513");
        builder.setBizType("Push");
        builder.setLoggerLevel(2);
        builder.addExtParam("push_bizCode", request.bizCode);
        builder.addExtParam("push_errorCode", String.valueOf(errorCode));

        if (null != request.bizMonitorParams) {
            Iterator<String> it = request.bizMonitorParams.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                builder.addExtParam(key, request.bizMonitorParams.get(key));
            }
        }
        builder.build().send();
    }

    /**
     * Log show notification result.
     *
     * @param bizCode           the biz code
     * @param push              the push
     * @param result            the result
     * @param notificationStyle the notification style
     * @param showSysNotify     the show sys notify
     */
    public static void logShowNotificationResult(String bizCode, ImportanceNotificationInfo push, ImportantNotificationResult result, String notificationStyle, boolean showSysNotify) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bizCode, push, result, notificationStyle, showSysNotify, String.class, ImportanceNotificationInfo.class, ImportantNotificationResult.class, String.class, boolean.class, void.class}, null, changeQuickRedirect, "11");
            if (proxyResult.isSupported) {
                return;
            }
        }

        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("10101583");
        builder.setBizType("Push");
        builder.setLoggerLevel(2);

        // Insertion order sets precedence: notice fields go in after the result fields and
        // showSysNotify goes in last, so a later key replaces an earlier one with the same name.
        // push and result must be non-null.
        Map resultMap = new HashMap();
        resultMap.put("bizCode", bizCode);
        resultMap.put("notificationStyle", notificationStyle != null ? notificationStyle : "");
        resultMap.putAll(buildResultMap(result));
        resultMap.putAll(buildNotificationInfoMap(push));
        // Stored as "true" or "false" so every value remains a String for the cast in the loop.
        resultMap.put("showSysNotify", Boolean.toString(showSysNotify));

        Set<String> keySet = resultMap.keySet();
        for (String key : keySet) {
            String value = (String) resultMap.get(key);
            builder.addExtParam(key, value);
        }

        builder.build().send();
    }

    /**
     * Returns 0 when no revert is done, 1 when the target was cancelled or the fallback reports a
     * revert mode, or, in cover mode, the id of the active notification whose messageKey matched.
     */
    public static int revertNotification(Context context, NoticeInfo noticeInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, noticeInfo, Context.class, NoticeInfo.class, int.class}, null, changeQuickRedirect, "12");
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }

        try {
            // 撤回消息
            // revertModel: 0:默认不处理; 1:覆盖模式; 2:删除模式;
            LogCatLog.d("n", "NotificationRevertManager entered.");

            if (null != noticeInfo && null != context) {
                // Only a non-empty revertMessageKey combined with mode 1 or 2 enters the revert
                // path; any other combination returns 0.
                if (!TextUtils.isEmpty(noticeInfo.revertMessageKey)
                        && (1 == noticeInfo.revertMode || 2 == noticeInfo.revertMode)) {

                    //获取执行逻辑的配置
                    LogCatLog.d("n", "NotificationRevertManager get configService.");
                    // Remote switch checked before any notification is touched: "continue" forces
                    // 0 and "return" forces 1, while any other value, including null, proceeds to
                    // the scan.
                    String revertMsgRollBack = TianyanLoggingStatus.getConfigValueByKey("push_revert_msg_rollback_type", null);
                    LogCatLog.d("n", "NotificationRevertManager revertMsgRollBack:" + revertMsgRollBack);
                    if (TextUtils.equals(revertMsgRollBack, "continue")) {
                        return 0;
                    }

                    if (TextUtils.equals(revertMsgRollBack, "return")) {
                        return 1;
                    }

                    LogCatLog.d("n", "NotificationRevertManager revert message " + noticeInfo.revertMode + " " + noticeInfo.revertMessageKey + " " + noticeInfo.msgKey);
                    NotificationManager systemService = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                    // Without a manager or without active notifications the fallback decides,
                    // which yields 1 for both valid modes here.
                    if (null == systemService) {
                        LogCatLog.d("n", "NotificationRevertManager notificationManager null");
                        return getRevertDefaultResult(noticeInfo);
                    }

                    StatusBarNotification[] activeNotifications = systemService.getActiveNotifications();
                    if (null == activeNotifications || 0 == activeNotifications.length) {
                        LogCatLog.d("n", "no active notifications");
                        return getRevertDefaultResult(noticeInfo);
                    }

                    boolean shouldClearAllNotifications = false;
                    // The brand and missing-key check runs once, before the loop, and only in
                    // delete mode.
                    if (noticeInfo.revertMode == 2) {
                        shouldClearAllNotifications = shouldClearAllNotifications(activeNotifications);
                    }

                    int length = activeNotifications.length;
                    // Stops at the first active notification whose extras messageKey equals
                    // revertMessageKey; since that key is non-empty here, a notification lacking
                    // the extra never matches.
                    for (int i = 0; i < length; ++i) {
                        StatusBarNotification activeNotification = activeNotifications[i];
                        if (null == activeNotification || null == activeNotification.getNotification()) {
                            continue;
                        }
                        Notification ntf = activeNotification.getNotification();
                        PushLogUtils.d("n", "already show notification getId:" + activeNotification.getId() + " getKey:" + activeNotification.getKey());

                        if (ntf != null && ntf.extras != null) {
                            String messageKey = ntf.extras.getString("messageKey");
                            PushLogUtils.d("n", "already show notification messageKey is:" + messageKey);
                            if (!TextUtils.equals(noticeInfo.revertMessageKey, messageKey)) {
                                continue;
                            }

                            if (noticeInfo.revertMode == 2) {
                                // Delete mode cancels either every notification through the proxy
                                // or only the matched id, then logs behavior type 2 and returns 1.
                                if (shouldClearAllNotifications) {
                                    PushLogUtils.d("n", "clear all notifications");
                                    PushSystemNotificationProxy.getInstance().cancelAll();
                                } else {
                                    PushLogUtils.d("n", "clear one specified  notification");
                                    PushSystemNotificationProxy.getInstance().cancel(activeNotification.getId());
                                }
                                logRevertBehavior(2, noticeInfo);
                                LogCatLog.i("APushService", "revert info: " + PushUtil.toJsonString(noticeInfo));
                                return 1;
                            } else if (noticeInfo.revertMode == 1) {
                                logRevertBehavior(1, noticeInfo);
                                LogCatLog.i("APushService", "revert info: " + PushUtil.toJsonString(noticeInfo));
                                PushLogUtils.d("n", "recover message notification id:" + activeNotification.getId());
                                return activeNotification.getId();
                            }

                        }
                    }

                    PushLogUtils.d("n", "revert notification is not show, return");
                    // A full scan without a match also falls back to the default result.
                    return getRevertDefaultResult(noticeInfo);

                }
                LogCatLog.d("n", "NotificationRevertManager revert not revert message " + noticeInfo.revertMode);
                return 0;
            }
            LogCatLog.d("n", "NotificationRevertManager noticeInfo: " + (null == noticeInfo) + " context:" + (null == context));
            return 0;
        } catch (Exception e) {
            // Any Exception, including from the config lookup or the manager, is turned into the
            // fallback result instead of propagating.
            PushLogUtils.e("n", "revertNotification error", e);
            return getRevertDefaultResult(noticeInfo);
        }
    }

    public static void saveMsgIdMap(int notificationId, NoticeInfo noticeInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{notificationId, noticeInfo, Integer.TYPE, NoticeInfo.class, void.class}, null, changeQuickRedirect, "13");
            if (proxyResult.isSupported) {
                return;
            }
        }

        // noticeInfo and its state must be non-null; a null one throws inside the try, is caught,
        // and nothing is saved.
        try {
            MsgIdMapping msgIdMapping = new MsgIdMapping();
            // The int id is stored as its decimal string.
            msgIdMapping.notificationId = "" + notificationId;
            msgIdMapping.msgId = noticeInfo.msgKey;
            // An empty tMsgId becomes "mock_" plus the id, for example 57 gives mock_57, and an
            // empty state url becomes "mock".
            msgIdMapping.tMsgId = TextUtils.isEmpty(noticeInfo.tMsgId) ? "mock_" + notificationId : noticeInfo.tMsgId;
            msgIdMapping.imageUrl = noticeInfo.state.imageUrl;
            msgIdMapping.url = !TextUtils.isEmpty(noticeInfo.state.url) ? noticeInfo.state.url : "mock";

            LoggerFactory.getTraceLogger().info("PushDisplayUtils", "saveMsgIdMap tMsgId=" + msgIdMapping.tMsgId);
            MsgIdMapStore.getInstance().save(msgIdMapping);
        } catch (Exception exc) {
            LoggerFactory.getTraceLogger().warn("PushDisplayUtils", "save BizIdMap error");
        }
    }

    /**
     * Returns true only when the device passes the brand rule and at least one active notification
     * has extras without a messageKey; an empty array returns false.
     */
    public static boolean shouldClearAllNotifications(StatusBarNotification[] activeNotifications) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(activeNotifications, null, changeQuickRedirect, "14", StatusBarNotification[].class, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }

        if (0 != activeNotifications.length) {

            // The manufacturer is lower-cased so it compares against lower-case names; an empty
            // value is left as it is.
            String manufacture = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacture)) {
                manufacture = manufacture.toLowerCase();
                LogCatLog.d("n", "NotificationRevertManager manufacture " + manufacture);
            }
            boolean shouldClearAllNotifications = false;
            // Five built-in manufacturer names switch clearing on by default.
            if (TextUtils.equals(manufacture, "oppo") || TextUtils.equals(manufacture, "vivo") || TextUtils.equals(manufacture, "realme") || TextUtils.equals(manufacture, "oneplus") || TextUtils.equals(manufacture, "iqoo")) {
                LogCatLog.d("n", "NotificationRevertManager fit default brand ");
                shouldClearAllNotifications = true;
            }

            // the configured brand list overrides the default brands
            String phonBrandsList = TianyanLoggingStatus.getConfigValueByKey("push_revert_msg_rollback_phone_brand", null);
            // A non-empty config list replaces the default decision outright, so a device among
            // the defaults but absent from the list gets false; if parsing fails, the default
            // decision stands.
            if (!TextUtils.isEmpty(phonBrandsList)) {
                try {
                    List<Object> brands = JSON.parseArray(phonBrandsList);
                    // contains compares with equals, so only list entries equal to the lower-cased
                    // manufacturer string match.
                    shouldClearAllNotifications = brands.contains(manufacture);
                    LogCatLog.d("n", "NotificationRevertManager fit custom brand ");
                } catch (Exception e) {
                    LogCatLog.e("n", "NotificationRevertManager fit custom brand error:", e);
                }
            }

            if (shouldClearAllNotifications) {
                // The scan continues after a hit; one notification whose extras lack a non-empty
                // messageKey is enough for true, and notifications with null extras are skipped.
                boolean hasNotificationWithoutKey = false;
                for (StatusBarNotification sbn : activeNotifications) {
                    if (null == sbn || null == sbn.getNotification()) {
                        continue;
                    }
                    Notification ntf = sbn.getNotification();
                    if (ntf != null && ntf.extras != null && TextUtils.isEmpty(ntf.extras.getString("messageKey"))) {
                        LogCatLog.d("n", "clearAllNotifications true");
                        hasNotificationWithoutKey = true;
                    }
                }
                return hasNotificationWithoutKey;
            }
        }

        return false;
    }
}
