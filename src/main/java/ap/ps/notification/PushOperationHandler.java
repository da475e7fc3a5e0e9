/*
 * Carries out notification removal requests that arrive as a Bundle with an "op_type" key.
 * handleOperation runs under a lock on NotificationUtil.class, so two handlers never run their
 * operations at once. It supports removing a business's notifications and stored records for a
 * user, removing box messages by message id, and removing all box messages. Each path ends in
 * cancelNotification, which turns a stored numeric id into a system cancel and then asks
 * NotificationGroupHelper to recheck group summaries. Notification ids come from stored records or
 * from string hash codes, and store records are deleted after their notifications are cancelled.
 */
package ap.ps.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobile.rome.pushservice.impl.PushSystemNotificationProxy;
import com.alipay.pushsdk.push.PushAppInfo;
import com.alipay.pushsdk.util.PushLogUtils;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

import app.push.json.BizMsgRecord;
import app.push.json.MsgIdMapping;
import ap.ps.notification2.BehaviorMonitor;
import ap.ps.notification2.NotificationGroupHelper;
import ap.ps.store.BizMsgStore;
import ap.ps.store.MsgIdMapStore;

import java.util.ArrayList;

public final class PushOperationHandler {
    public static final String LOG_TAG;
    // Hot-patch redirect; when set, a patch may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only inside handleOperation; a null or empty bundle makes that call do nothing.
     */
    public Bundle bundle;
    public Context context;

    static {
        // The tag is the fixed prefix joined to the simple class name.
        LOG_TAG = "AlipayPush_".concat(PushOperationHandler.class.getSimpleName());
    }

    public PushOperationHandler(Context context, Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context, bundle});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.bundle = bundle;
    }

    /**
     * Takes the id as a decimal string. A null, non-numeric or "0" value leaves the id at 0 and
     * nothing happens: parsing "abc" throws, the catch keeps id at 0 and the cancel is skipped.
     * Negative ids, as produced by hash codes, are still cancelled.
     */
    public static void cancelNotification(NotificationManager notificationManager, String notificationId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{notificationManager, notificationId,
                NotificationManager.class, String.class, void.class}, null, redirect, "2").isSupported) {
            return;
        }
        PushLogUtils.i(LOG_TAG, "invoke cancelNotification");
        int id = 0;
        try {
            id = Integer.parseInt(notificationId);
        } catch (NumberFormatException ignored) {
        }
        if (id != 0) {
            PushSystemNotificationProxy.getInstance().cancel(id);
            // Group summaries are rechecked after every single cancel, so a summary whose last
            // child was just removed can be cleared.
            NotificationGroupHelper.notifyNotificationUpdated(notificationManager);
        }
    }

    /**
     * Cancels each stored notification of one business and sub-business pair, then the
     * notification whose id is the sum of the two ids' hash codes. Null entries in the query
     * result are skipped.
     */
    public static void cancelBizNotifications(NotificationManager notificationManager, String bizId, String subBizId, String userId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{notificationManager, bizId, subBizId, userId,
                NotificationManager.class, String.class, String.class, String.class, void.class},
                null, redirect, "3").isSupported) {
            return;
        }
        ArrayList<BizMsgRecord> records = BizMsgStore.getInstance().queryByBizIdSubBizId(bizId, subBizId, userId);
        int size = records.size();
        int index = 0;
        while (index < size) {
            BizMsgRecord bizMsgRecord = records.get(index);
            index++;
            if (bizMsgRecord != null) {
                cancelNotification(notificationManager, bizMsgRecord.noticeId);
            }
        }
        // The hash sum can overflow int and wrap; it is still passed on as a plain string.
        cancelNotification(notificationManager, String.valueOf(bizId.hashCode() + subBizId.hashCode()));
    }

    /**
     * Reads a remote switch that defaults to "Y". If reading it throws, the method still answers
     * true, so all mappings are processed.
     */
    public static boolean shouldProcessWithMsgBoxNfc() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "5", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try {
            return TextUtils.equals("Y", TianyanLoggingStatus.getConfigValueByKey("sPush_processWithMsgBoxNfc", "Y"));
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().info(LOG_TAG, "processWithMsgBoxNfc, error=" + th);
            return true;
        }
    }

    /**
     * Cancels a business's notifications for a user and then trims its stored records. An empty
     * bizId does nothing. Exceptions are logged and end the call, so records are deleted only if
     * every cancel before them succeeded.
     */
    public final void cancelNotifications(String bizId, String subBizId, boolean removeAll, String userId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{bizId, subBizId, Boolean.valueOf(removeAll), userId,
                String.class, String.class, boolean.class, String.class, void.class},
                this, redirect, "4").isSupported) {
            return;
        }
        String tag = LOG_TAG;
        if (!TextUtils.isEmpty(bizId)) {
            BizMsgStore store = BizMsgStore.getInstance();
            try {
                NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
                // The notification keyed by the business id's hash code alone is cancelled first,
                // before any sub-business.
                cancelNotification(notificationManager, String.valueOf(bizId.hashCode()));
                ArrayList<String> subBizIds = store.querySubBizIds(bizId, userId);
                // With sub-business cancel enabled, a stored subBizId cancels just that pair, a
                // null subBizId cancels every stored pair, and a subBizId that is not stored
                // cancels none. With it disabled, every stored pair is cancelled whatever subBizId
                // is.
                if (BehaviorMonitor.isSubBizCancelEnabled()) {
                    if (subBizIds.contains(subBizId)) {
                        cancelBizNotifications(notificationManager, bizId, subBizId, userId);
                    } else if (subBizId == null) {
                        int size = subBizIds.size();
                        int i = 0;
                        while (i < size) {
                            String storedSubBizId = subBizIds.get(i);
                            i++;
                            cancelBizNotifications(notificationManager, bizId, storedSubBizId, userId);
                        }
                    }
                } else {
                    int size2 = subBizIds.size();
                    int i2 = 0;
                    while (i2 < size2) {
                        String storedSubBizId = subBizIds.get(i2);
                        i2++;
                        cancelBizNotifications(notificationManager, bizId, storedSubBizId, userId);
                    }
                }
                // Records are removed for the one pair when a subBizId is given; without one, the
                // whole business is removed only when removeAll is true, otherwise the records
                // stay.
                if (!TextUtils.isEmpty(subBizId)) {
                    store.deleteByBizIdSubBizId(bizId, subBizId, userId);
                } else if (removeAll) {
                    store.removeBiz(bizId, userId);
                }
                if (LogUtil.canLog(3)) {
                    LogUtil.LogOut(3, tag, "onReceive cancelNotification done");
                }
            } catch (Exception e) {
                if (LogUtil.canLog(3)) {
                    LogUtil.LogOut(3, tag, "onReceive cancelNotification occur ex=" + e.toString());
                }
            }
        }
    }

    public final void handleOperation() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        // The lock is held through every store and cancel call below, so the whole operation is
        // serialized with any other code holding the same lock.
        synchronized (NotificationUtil.class) {
            if (this.bundle != null && !this.bundle.isEmpty()) {
                String opType = this.bundle.getString("op_type");
                LoggerFactory.getTraceLogger().info(LOG_TAG, "action = " + opType);
                // The msgid store is initialized before the op type is checked, so it happens even
                // for unknown op types.
                MsgIdMapStore.getInstance().ensureInitialized();
                if ("removeBizMsg".equals(opType)) {
                    String userId = this.bundle.getString("userId");
                    LoggerFactory.getTraceLogger().info(LOG_TAG, "userId = " + userId);
                    // With no userId in the bundle, it is taken from the push app info in the push
                    // process or from the account service in the main process; in any other
                    // process it stays empty.
                    if (TextUtils.isEmpty(userId)) {
                        try {
                            if (LoggerFactory.getProcessInfo().isPushProcess()) {
                                userId = new PushAppInfo(this.context).getUserId();
                            } else if (LoggerFactory.getProcessInfo().isMainProcess()) {
                                userId = ((AccountService) AlipayApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(AccountService.class.getName())).getCurrentLoginUserId();
                                if (LogUtil.canLog(3)) {
                                    LogUtil.LogOut(3, LOG_TAG, "onReceive got userId from AccountService, do not print");
                                }
                            }
                        } catch (Exception e) {
                            if (LogUtil.canLog(3)) {
                                LogUtil.LogOut(3, LOG_TAG, "onReceive cannot get userId from AccountService:" + Log.getStackTraceString(e));
                            }
                        }
                    }
                    // Without a user, nothing is removed; both branches return, with the log only
                    // when debug logging is on.
                    if (TextUtils.isEmpty(userId)) {
                        if (LogUtil.canLog(3)) {
                            LogUtil.LogOut(3, LOG_TAG, "onReceive cancelNotification userId got Empty, just return");
                            return;
                        }
                        return;
                    }
                    String bizId = this.bundle.getString("bizId");
                    String subBizId = this.bundle.getString("subBizId");
                    boolean removeAll = this.bundle.getBoolean("isRemoveAll", false);
                    String[] bizIdGroup = this.bundle.getStringArray("bizIdGroup");
                    // A business group list takes precedence: bizId and subBizId are then ignored
                    // and each listed business is removed with a null sub-business.
                    if (bizIdGroup != null) {
                        for (String groupBizId : bizIdGroup) {
                            // "social" is always removed in full, whatever the bundle's removeAll
                            // flag says.
                            if ("social".equals(groupBizId)) {
                                cancelNotifications(groupBizId, null, true, userId);
                            } else {
                                cancelNotifications(groupBizId, null, removeAll, userId);
                            }
                        }
                    } else {
                        cancelNotifications(bizId, subBizId, removeAll, userId);
                    }
                    LoggerFactory.getTraceLogger().info(LOG_TAG, "pBizId = " + bizId + " pSubBizId = " + subBizId + " removeAll = " + removeAll);
                } else if ("removeBoxMsg".equals(opType)) {
                    // Unlike the msg-box switch, a failed read here leaves removal disabled.
                    boolean removeBoxMsgEnabled = false;
                    try {
                        removeBoxMsgEnabled = TextUtils.equals("Y", TianyanLoggingStatus.getConfigValueByKey("sPush_removeBoxMsg", "Y"));
                    } catch (Throwable th) {
                        LoggerFactory.getTraceLogger().info(LOG_TAG, "processRemoveBoxMsg, error=" + th);
                    }
                    // The log says removeBoxMsg is no longer handled; the method returns while
                    // still holding no further work.
                    if (!removeBoxMsgEnabled) {
                        LogUtil.LogOut(1, LOG_TAG, "不再处理removeBoxMsg");
                        return;
                    }
                    ArrayList<String> msgIds = this.bundle.getStringArrayList("tMsgId");
                    if (msgIds != null && msgIds.size() > 0) {
                        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
                        int size = msgIds.size();
                        for (int i = 0; i < size; i++) {
                            // Each id is handled on its own, so a failure on one message is logged
                            // and the loop goes on with the next.
                            String msgId = msgIds.get(i);
                            try {
                                MsgIdMapStore store = MsgIdMapStore.getInstance();
                                MsgIdMapping mapping;
                                // The lookup key is the message id with "N" appended; the store's
                                // own lock is taken just for the query.
                                synchronized (store) {
                                    mapping = store.queryByKey(msgId + "N");
                                }
                                if (mapping != null) {
                                    cancelNotification(notificationManager, mapping.notificationId);
                                    // The mapping is removed only after its notification is
                                    // cancelled; ids with no mapping are skipped.
                                    MsgIdMapStore.getInstance().removeByMsgId(msgId);
                                }
                            } catch (Exception e) {
                                if (LogUtil.canLog(3)) {
                                    LogUtil.LogOut(3, LOG_TAG, "onReceive removeBoxMessage occur ex=" + e.toString());
                                }
                            }
                        }
                    }
                } else if (TextUtils.equals("removeAllBoxMsg", opType)) {
                    NotificationManager notificationManager2 = (NotificationManager) this.context.getSystemService("notification");
                    try {
                        // When the switch is on, every mapping is cleared; otherwise only mappings
                        // of types "M", "S" and "mock" are.
                        ArrayList<MsgIdMapping> mappings = shouldProcessWithMsgBoxNfc() ? MsgIdMapStore.getInstance().queryAll() : MsgIdMapStore.getInstance().queryByTypes(new String[]{"M", "S", "mock"});
                        int size2 = mappings.size();
                        for (int i2 = 0; i2 < size2; i2++) {
                            MsgIdMapping msgIdMapping = mappings.get(i2);
                            // Unlike the per-message loop, one failing mapping ends the whole loop
                            // here, and mappings after it stay in the store.
                            cancelNotification(notificationManager2, msgIdMapping.notificationId);
                            MsgIdMapStore.getInstance().removeByMsgId(msgIdMapping.msgId);
                        }
                    } catch (Exception e) {
                        if (LogUtil.canLog(3)) {
                            LogUtil.LogOut(3, LOG_TAG, "onReceive removeBoxMessage occur ex=" + e.toString());
                        }
                    }
                }
            }
        }
    }
}
