/*
 * Listens for pushed sync messages and turns each valid entry into a live-activity card sent
 * through LiveActivity. init calls initActivity, which stores the application base context in the
 * static mContext and registers an anonymous SyncResultCallback with SyncService. For each
 * message, the callback parses TemplateData entries, logs a request event for each one, and drops
 * expired entries. It stops if notifications are off; otherwise it extracts the entry's payload
 * and transmits it. The permission check reads mContext, so before initActivity has run it reports
 * -1, and checkNotificationAccess treats that as no access. Three config strings gate this flow:
 * one disables init, one ignores messages and one skips expiry checks.
 */
package com.alipay.mobile.wallet.xiaomiservice.liveactivity;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.active.ActiveHandler;
import com.alipay.mobile.wallet.manufacture.liveactivity.data.TemplateData;
import com.alipay.mobile.wallet.manufacture.liveactivity.util.BehaviorLogger;
import com.alipay.mobile.wallet.manufacture.utils.ConfigUtils;
import com.alipay.mobile.wallet.xiaomiservice.inter.SyncResultCallback;
import com.alipay.mobile.wallet.xiaomiservice.util.Constants;
import com.alipay.mobile.wallet.xiaomiservice.util.DataParse;

import java.util.List;

@MpaasClassInfo(BundleName="android-phone-wallet-xiaomiservice", ExportJarName="unknown", Level="base-component", Product="厂商技术")
public class LiveActivityService implements ActiveHandler {
    public static ChangeQuickRedirect instantRunRedirect;
    private static final String TAG = "xiaomi_live_activity_LiveActivityService";
    /**
     * Shared between the static methods and the callback; written only by initActivity and read by
     * getNotifyPermissionState and the callback.
     */
    static Context mContext;

    public LiveActivityService() {
        if (instantRunRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void destroy() {
        // Apart from the redirect check, destroy does nothing and leaves the registered listener
        // in place.
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "5", void.class).isSupported) {
            return;
        }
    }


    /**
     *  校验是否已开启通知权限
     * @return      已开启返回 true，否则 false
     */
    public static boolean checkNotificationAccess() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, instantRunRedirect, "3", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        LoggerFactory.getTraceLogger().info(TAG, "checkNotificationAccess");
        try {
            // Only state 1 counts as granted, so both 0 and the unknown state -1 give false.
            return getNotifyPermissionState() == 1;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
            return false;
        }
    }


    /**
     *  校验消息是否仍在有效期内，降级配置开启时不校验
     * @return      未过期、未设置有效期或解析失败时返回 true
     */
    public static boolean checkSyncValid(String validTime) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(validTime, null, instantRunRedirect, "4", String.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        try {
            // Only the exact string "true" turns expiry checking off; a value such as "TRUE" does
            // not match.
            if (TextUtils.equals(ConfigUtils.getConfigStr(Constants.SYNC_VALID_TIME_DOWNGRADE_CONFIG, "false"), "true")) {
                return true;
            }
            // validTime is read as an epoch-millisecond deadline. For example, "1000" is long
            // past, so the result is false. Null or empty means no deadline and gives true.
            if (TextUtils.isEmpty(validTime) || System.currentTimeMillis() <= Long.parseLong(validTime)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "checkSyncValid:", e);
            // A non-numeric validTime throws NumberFormatException from parseLong and ends up
            // here, so the entry is treated as still valid.
            return true;
        }
    }

    /**
     *  get permission 0 关 1 开 -1 未知
     */
    public static int getNotifyPermissionState() {
        boolean bool;
        if (instantRunRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, instantRunRedirect, "6", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        LoggerFactory.getTraceLogger().info(TAG, "getNotifyPermissionState");
        // Returns -1 before initActivity has stored mContext, and also below API level 24.
        if (mContext == null || Build.VERSION.SDK_INT < 24) {
            return -1;
        }
        try {
            // The SDK check above is needed because areNotificationsEnabled only exists from API
            // 24. "notification" is the NotificationManager service name.
            bool = ((NotificationManager) mContext.getSystemService("notification")).areNotificationsEnabled();
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
            return -1;
        }
        if (bool) {
            return 1;
        }
        return 0;
    }

    /**
     * 初始化
     */
    public static void initActivity() {
        if (instantRunRedirect != null && PatchProxy.proxy(null, instantRunRedirect, "8", void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().info(TAG, "initActivity");
        // The switch is inverted: "true" skips init entirely, so mContext stays null and no
        // listener is registered.
        if (TextUtils.equals(ConfigUtils.getConfigStr(Constants.LIVE_ACTIVITY_SWITCH, "false"), "true")) {
            return;
        }
        // mContext is stored before the callback is registered, so the callback and the permission
        // check can use it.
        mContext = AlipayApplication.getInstance().getBaseContext();
        SyncResultCallback syncResultCallback = new SyncResultCallback() {
            public static ChangeQuickRedirect instantRunRedirect;

            {
                if (instantRunRedirect != null) {
                    ConstructorCode code = PatchProxy.proxy(instantRunRedirect, "0");
                    if (code != null) {
                        code.afterSuper(this);
                    }
                }
            }

            @Override
            public void syncResult(String msg) {
                if (instantRunRedirect != null && PatchProxy.proxy(msg, this, instantRunRedirect, "1", String.class, void.class).isSupported) {
                    return;
                }
                try {
                    LoggerFactory.getTraceLogger().info(LiveActivityService.TAG, "use syncDownMessage");
                    // A SYNC_SWITCH of "true" makes every incoming message be ignored.
                    if (!TextUtils.equals(ConfigUtils.getConfigStr(Constants.SYNC_SWITCH, "false"), "true")) {
                        // Permission is checked once per message, before the loop, and the same
                        // result applies to every entry.
                        boolean checkNotificationAccess = LiveActivityService.checkNotificationAccess();
                        List<TemplateData> templateDataList = DataParse.parseTemplateData(msg);
                        // A null parse result means nothing is logged or sent.
                        if (templateDataList != null) {
                            for (int i = 0; i < templateDataList.size(); i++) {
                                TemplateData tempData = templateDataList.get(i);
                                // The request event is logged for every entry before the validity
                                // check, including entries later dropped as expired.
                                BehaviorLogger.sendRequestLiveActivityEvent(tempData.sceneCode, tempData.appId, tempData.outBizScene, tempData.outBizId, Constants.XIAOMI_MANUFACTURE);
                                // Expired entries are skipped without a fail event, and the loop
                                // moves on to the next entry.
                                if (LiveActivityService.checkSyncValid(tempData.validTime)) {
                                    if (!checkNotificationAccess) {
                                        BehaviorLogger.sendLiveActivityFailEvent(Constants.NO_NOTIFICATION_ACCESS, tempData.appId, tempData.outBizScene, tempData.outBizId, Constants.XIAOMI_MANUFACTURE);
                                        // The return ends the whole loop, so later entries in the
                                        // same message get no request event and are not sent.
                                        return;
                                    } else {
                                        // The payload is looked up again in the raw message by
                                        // outBizId instead of being taken from tempData.
                                        String cardJson = DataParse.getPayLoadDataAsBizId(msg, tempData.outBizId);
                                        LiveActivity.transmitData(LiveActivityService.mContext, tempData.outBizId, cardJson);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception thrown by any entry stops processing of the remaining entries
                    // in that message.
                    LoggerFactory.getTraceLogger().error(LiveActivityService.TAG, "syncResult:", e);
                    BehaviorLogger.sendLiveActivityExceptionEvent(e, Constants.XIAOMI_MANUFACTURE);
                }
            }
        };
        // From here on, SyncService delivers down-synced messages to the callback.
        SyncService.getInstance().syncDownMessage(syncResultCallback);
    }

    @Override
    public void init() {
        // Runs initActivity unless the redirect reports the call as supported.
        if (instantRunRedirect == null || !PatchProxy.proxy(this, instantRunRedirect, "7", void.class).isSupported) {
            initActivity();
        }
    }
}
