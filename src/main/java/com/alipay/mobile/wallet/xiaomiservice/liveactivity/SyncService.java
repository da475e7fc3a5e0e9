/*
 * Connects the wallet's live-activity feature to the long-link sync service. The registration
 * method attaches a callback that acknowledges each incoming message and passes any non-empty
 * payload to the caller's callback on the main thread. The sending method serializes a card id and
 * out-biz id into a JSON payload and sends it upstream. Both methods share one static service
 * reference: registration looks it up on every call, while sending looks it up only when it is
 * still null. Failures are logged and reported as exception events instead of being thrown.
 */
package com.alipay.mobile.wallet.xiaomiservice.liveactivity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.LongLinkSyncService;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncUpMessage;
import com.alipay.mobile.wallet.manufacture.liveactivity.data.NotificationSyncUpPayload;
import com.alipay.mobile.wallet.manufacture.liveactivity.util.BehaviorLogger;
import com.alipay.mobile.wallet.xiaomiservice.inter.SyncResultCallback;
import com.alipay.mobile.wallet.xiaomiservice.util.Constants;

@MpaasClassInfo(BundleName = "android-phone-wallet-xiaomiservice", ExportJarName = "unknown", Level = "base-component", Product = "厂商技术")
public class SyncService {
    private static final String TAG = "xiaomi_live_activity_syncService";

    /**
     * Package-private and static, so it is shared by every instance. Each registration overwrites
     * it, and the send path fills it only when it is null.
     */
    static LongLinkSyncService longLinkSyncService;

    private static SyncService INSTANCE;

    /**
     * Bound to the main looper when the class loads, so posted runnables run on the UI thread
     * whatever thread posts them.
     */
    private static Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

    public static SyncService getInstance() {
        // Locking on the class object makes the null check and the creation atomic, so concurrent
        // first callers all get the same instance.
        synchronized (SyncService.class) {
            if (null == INSTANCE)
                INSTANCE = new SyncService();
            return INSTANCE;
        }
    }

    /**
     * 线程切换，同步到ui线程。
     */
    public final void postMainThread(final SyncResultCallback callback, final String msg) {
        try {
            LoggerFactory.getTraceLogger().info(TAG, "postMainThread:");
            // The callback runs later, outside this try block. An exception it throws is not
            // caught here, because the catch below only covers the act of posting.
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.syncResult(msg);
                }
            });
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "cutMainThread:", e);
            BehaviorLogger.sendLiveActivityExceptionEvent(e, Constants.XIAOMI_MANUFACTURE);
        }
    }

    /**
     * 注册同步回调
     */
    public void syncDownMessage(final SyncResultCallback callback) {
        try {
            // Fetched again on every registration. If the service is not found, nothing is
            // registered and the caller's callback never fires.
            longLinkSyncService = (LongLinkSyncService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(LongLinkSyncService.class.getName());
            if (longLinkSyncService == null) {
                LoggerFactory.getTraceLogger().info(TAG, "linkSyncService == null");
                return;
            }
            ISyncCallback iSyncCallback = new ISyncCallback() {
                // Commands are ignored, so only messages reach the caller's callback.
                @Override
                public void onReceiveCommand(SyncCommand syncCommand) {

                }

                @Override
                public void onReceiveMessage(SyncMessage syncMessage) {
                    try {
                        if (null == syncMessage) {
                            LoggerFactory.getTraceLogger().error(TAG, "SyncMessage is null");
                            return;
                        }
                        LoggerFactory.getTraceLogger().info(TAG, "receive sync message: " + syncMessage.toString());
                        // The message is acknowledged before its payload is checked. A message
                        // with empty data is therefore still reported as received, but it is not
                        // delivered.
                        longLinkSyncService.reportMsgReceived(syncMessage.userId, syncMessage.biz, syncMessage.id);
                        if (TextUtils.isEmpty(syncMessage.msgData)) {
                            LoggerFactory.getTraceLogger().info(TAG, "receive sync message: message.msgData is null");
                            return;
                        }
                        // Only msgData is handed on; the user id, biz and message id are not
                        // passed to the callback.
                        postMainThread(callback, syncMessage.msgData);
                    } catch (Exception e) {
                        LoggerFactory.getTraceLogger().error(TAG, "onReceiveMessage:", e);
                        BehaviorLogger.sendLiveActivityExceptionEvent(e, Constants.XIAOMI_MANUFACTURE);
                    }
                }
            };
            // The biz is registered before its callback is attached to the same name.
            longLinkSyncService.registerBiz(Constants.BIZ_SYNC_UP_NAME);
            longLinkSyncService.registerBizCallback(Constants.BIZ_SYNC_UP_NAME, iSyncCallback);

        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "registerSync:", e);
            BehaviorLogger.sendLiveActivityExceptionEvent(e, Constants.XIAOMI_MANUFACTURE);
        }

    }

    /**
     * 发送上行同步消息
     */
    public void syncUpMessage(String cardId, String outBizId) {
        try {
            // Only outBizId is appended to this log line; cardId is not.
            LoggerFactory.getTraceLogger().info(TAG, "syncUpMessage: cardId :,outBizId:" + outBizId);
            if (null == longLinkSyncService) {
                LoggerFactory.getTraceLogger().info(TAG, "syncUpMessage longLinkSyncService == null");
                // If this lookup also returns null, the sendSyncMsg call below throws a
                // NullPointerException, which the catch block logs and reports.
                longLinkSyncService = (LongLinkSyncService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(LongLinkSyncService.class.getName());
            }
            SyncUpMessage syncMessage = new SyncUpMessage();
            NotificationSyncUpPayload upPayload = new NotificationSyncUpPayload();
            upPayload.activityId = cardId;
            upPayload.outBizId = outBizId;
            upPayload.manufacture = Constants.XIAOMI_MANUFACTURE;
            syncMessage.msgData = JSON.toJSONString(upPayload);
            syncMessage.biz = Constants.BIZ_SYNC_DOWN_NAME;
            syncMessage.sendTime = 0;
            // 10 * 60 * 1000 is 600000, which is ten minutes if the field is read as milliseconds.
            syncMessage.expireTime = 10 * 60 * 1000;
            LoggerFactory.getTraceLogger().info(TAG, "syncUpMessage: syncMessage :" + syncMessage.toString());
            // The returned id is only logged, so the caller gets no result and cannot tell whether
            // the send succeeded.
            String msgId = longLinkSyncService.sendSyncMsg(syncMessage);

            LoggerFactory.getTraceLogger().info(TAG, "syncUpMessage: msgId :" + msgId);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "syncUpMessage:", e);
            BehaviorLogger.sendLiveActivityExceptionEvent(e, Constants.XIAOMI_MANUFACTURE);
        }
    }
}
