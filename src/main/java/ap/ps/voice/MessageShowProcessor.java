/*
 * Decides, for each ready push item, whether its notification is shown in the current process or
 * handed to the main process through the IPushDirectMainProcess binder client. doProcess accepts
 * only ReadyData and routes type 0 to processPushMessage and type 1 to processSyncMessage. When
 * the client binder is missing or dead, messages are queued with their enqueue time, badge counts
 * are accumulated, and a bind to PushDirectMainProcessService is started. The queue and badge
 * total are drained through flushPendingPushMessageQueue and flushPendingBadge once a live client
 * is passed in. The three display flags are shared state that can be refreshed from the client
 * before a direct display.
 */
package ap.ps.voice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import ap.ps.notification.NoticeExtParser;
import ap.ps.notification.PushMessageState;
import ap.ps.notification.PushOperationHandler;
import ap.ps.notification2.BehaviorMonitor;
import ap.ps.task.ShowMessageTask;
import app.push.tasks.PushDirectInitTask;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.rome.pushservice.direct.IPushDirectMainProcess;
import com.alipay.mobile.rome.pushservice.direct.MessageShowServiceConnection;
import com.alipay.mobile.rome.pushservice.direct.PushDirectMainProcessService;
import com.alipay.pushsdk.VoiceBroadcastUtils;
import com.alipay.pushsdk.direct.data.IPushProcessData;
import com.alipay.pushsdk.direct.data.ReadyData;
import com.alipay.pushsdk.direct.processor.IPushProcessor;
import com.alipay.pushsdk.util.PushLogUtils;
import com.alipay.pushsdk.util.PushWorkQueue;
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 在独立Push进程中执行PUSH展现的逻辑
 * 能力: 可在Push进程展现的消息, 主进程客户端存活时直接在Push进程展现;
 * 其他消息在主进程客户端存活时转发到主进程展现, 否则先放入待发送队列并绑定PushDirectMainProcessService
 * @see MessageShowServiceConnection
 * @see MessageShowDeathRecipient
 */
public final class MessageShowProcessor implements IPushProcessor {
    /**
     * Client that doNormalMessage passes to processPushMessage; null or a dead binder makes
     * needBindService return true.
     */
    public IPushDirectMainProcess mainProcessClient;

    /**
     * Each entry pairs SystemClock.elapsedRealtime at enqueue with the message, so
     * flushPendingPushMessageQueue can drop entries older than MESSAGE_TIMEOUT_MS.
     */
    public LinkedBlockingQueue<Pair<Long, Bundle>> pendingMessages;
    /**
     * Badge increments from messages shown while no live client was available; flushPendingBadge
     * reads and resets it in one atomic step.
     */
    public AtomicInteger pendingBadgeCount;

    /**
     * Indexes 0, 1 and 2 are passed as the three PushMessageDirectDisplay flags and are logged as
     * notification, sound and vibration; the default enables only the first.
     */
    public boolean[] notificationSwitchers;

    public MessageShowDeathRecipient pushHandler;
    public MessageShowServiceConnection serviceConnection;

    // 1 days
    public static final long MESSAGE_TIMEOUT_MS = TimeUnit.HOURS.toMillis(24);

    public MessageShowProcessor() {
        pendingMessages = new LinkedBlockingQueue<Pair<Long, Bundle>>();
        pendingBadgeCount = new AtomicInteger(0);

        notificationSwitchers = new boolean[] {true, false, false};

        // Both helpers are built with a reference to this processor, so they share its queue,
        // badge counter and client field.
        pushHandler = new MessageShowDeathRecipient(this);
        serviceConnection = new MessageShowServiceConnection(this);
    }

    /**
     * 是否可以在独立的Push进程中直接展现该PUSH消息
     */
    public static boolean canShowInPush(TraceLogger logger, Bundle data) {
        // True only when push_show_style parses to 0 or 2 and push_show_ext is empty or parses to
        // a state that is neither business nor pending. Style "2" with no ext gives true and style
        // "1" gives false. A non-numeric style throws NumberFormatException, and a null bundle
        // throws on getString; both are logged and give false.
        try {
            String style = data.getString("push_show_style");
            if (style != null) {
                int styleValue = Integer.parseInt(style);
                if (styleValue == 0
                    || styleValue == 2) {
                    String ext = data.getString("push_show_ext");
                    if (!TextUtils.isEmpty(ext)) {
                        PushMessageState state = NoticeExtParser.parse(ext);
                        return !state.business && !state.pending;
                    }
                    return true;
                }
            }
        } catch (Throwable error) {
            logger.error("PushDirect.MessageShowProcessor", "canShowNotificationInPushProcess, unexpected error", error);
        }
        return false;
    }

    /**
     * 主进程客户端不存活时需要bind service
     */
    public static boolean needBindService(TraceLogger logger, IPushDirectMainProcess mainProcessClient) {
        // A client whose binder is absent, no longer alive or failing a ping counts as
        // unavailable, so true sends callers down the bind-and-queue path.
        IBinder serviceBinder = (mainProcessClient != null) ? mainProcessClient.asBinder() : null;
        if (serviceBinder == null || !serviceBinder.isBinderAlive() || !serviceBinder.pingBinder()) {
            return true;
        }
        logger.debug("PushDirect.MessageShowProcessor", "needBindService, main-process client is alive");

        return false;
    }

    /**
     * The remote config value picks the strategy. "always" starts a foreground service before
     * binding. "onlyBindFail" starts one only after a failed bind and then binds again. Any other
     * value, including null, binds once.
     */
    public final void bindService(TraceLogger logger, Context context) throws Throwable {
        String configType = TianyanLoggingStatus.getConfigValueByKey("push_OptimizeBindService_10_6_36",null);
        logger.debug("PushDirect.MessageShowProcessor",
                "bindService, main-process client is not alive, start bind service,optimizeBindServiceType="+configType);
        Intent serviceIntent = new Intent(context, PushDirectMainProcessService.class);
        // Restricts the explicit intent to this app's own package.
        serviceIntent.setPackage(context.getPackageName());
        if(TextUtils.equals(configType,"always")){
            startForegroundService(context, serviceIntent);
        }
        BehaviorMonitor.logEvent("bindService");
        boolean bindFlag;
        // On API 34 and above the raw flag value 513 is passed instead of BIND_AUTO_CREATE.
        if (Build.VERSION.SDK_INT >= 34) {
            // Android 14 及以上使用不同的绑定标志
            bindFlag = context.bindService(serviceIntent, serviceConnection, 513);
        } else {
            bindFlag = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        // Returning on success skips the onlyBindFail fallback below.
        if (bindFlag) {
            logger.debug("PushDirect.MessageShowProcessor", "bindService, target service bind successful");
            return;
        } else {
            logger.error("PushDirect.MessageShowProcessor", "bindService, failed to bind target service");
            BehaviorMonitor.logEvent("bindServiceFail");
        }

        if(TextUtils.equals(configType,"onlyBindFail")){
            //bind fail, need startForegroundService,
            logger.info("PushDirect.MessageShowProcessor", "bindService, bind fail need startForeground");
            boolean isForegroundServiceSuc = startForegroundService(context, serviceIntent);
            if (isForegroundServiceSuc) {
                //try bind again and must bind flag is 1
                boolean bindRet = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                logger.info("PushDirect.MessageShowProcessor", "bindService, rebind result: "+bindRet);
                return;
            }
        }

    }

    /**
     * Gives true only on Android O or above when NotificationChannelHelper returns a non-null
     * component. Below O it does nothing and gives false, and any thrown error is logged and also
     * gives false. The "startForeground" extra is written into the caller's intent, which
     * bindService reuses for binding.
     */
    public static boolean startForegroundService(Context context, Intent serviceIntent){
        boolean isForegroundServiceSuc = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serviceIntent.putExtra("startForeground", true);
                ComponentName componentName = NotificationChannelHelper.startForegroundPushService(context, serviceIntent);
                if (componentName != null) {
                    BehaviorMonitor.logEvent("startForegroundServiceSuccess");
                    LogCatLog.i("PushDirect.MessageShowProcessor", "bindService: startForegroundService success, componentName: " + componentName);
                    isForegroundServiceSuc = true;
                } else {
                    LogCatLog.e("PushDirect.MessageShowProcessor", "bindService: startForegroundService failed");
                    BehaviorMonitor.logEvent("startForegroundServiceFail");
                }
            }
        } catch (Throwable th) {
            LogCatLog.e("PushDirect.MessageShowProcessor", th);
        }
        return isForegroundServiceSuc;
    }


    /**
     * 处理同步消息
     * @param data 消息体
     */
    public static void processSyncMessage(TraceLogger logger, Context context, Bundle data) throws Throwable {
        // Outside the main process the operation runs synchronously through PushOperationHandler.
        // In the main process a ShowMessageTask built with argument 2 is queued on the URGENT
        // executor. If the scheduler service cannot be found, the message is logged and dropped.
        if (context == null || data == null) {
            logger.error("PushDirect.MessageShowProcessor", "processSyncMessage, context or data is null");
            return;
        }
        if (!LoggerFactory.getProcessInfo().isMainProcess()) {
            PushOperationHandler handler = new PushOperationHandler(context, data);
            handler.handleOperation();
            logger.debug("PushDirect.MessageShowProcessor", "processSyncMessage, sync message has been proceed, data: "+data);
            return;
        }

        TaskScheduleService taskScheduler = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
            .findServiceByInterface(TaskScheduleService.class.getName());
        if (taskScheduler != null) {
            ThreadPoolExecutor executor = taskScheduler.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
            ShowMessageTask showMessageTask = new ShowMessageTask(context, data, logger, 2);
            executor.execute(showMessageTask);
        } else {
            logger.error("PushDirect.MessageShowProcessor", "processSyncMessage, task scheduler is null and throw it, data: "+data);
        }
    }

    /**
     * 处理PUSH消息的展现
     * @param data 消息体
     */
    public final void doNormalMessage(ReadyData data) {
        // Errors from either path, including bind failures thrown from processPushMessage, stop
        // here and are only logged.
        TraceLogger logger = LoggerFactory.getTraceLogger();
        try {
            // Type 0 is a push message and type 1 a sync message; any other type is logged and
            // ignored.
            switch(data.type) {
                case 0: // 推送消息
                    processPushMessage(logger, mainProcessClient, LoggerFactory.getLogContext().getApplicationContext(), data.data);

                    break;
                case 1: // 同步消息
                    processSyncMessage(logger, LoggerFactory.getLogContext().getApplicationContext(), data.data);

                    break;
                default:
                    logger.error("PushDirect.MessageShowProcessor", "doNormalMessage, unexpected type, type: "+data.type);
            }
        } catch (Throwable error) {
            logger.error("PushDirect.MessageShowProcessor", "doNormalMessage, unhandled error." , error);
        }
    }
    

    @Override
    public final IPushProcessData doProcess(IPushProcessData data,
                                      IPushProcessor processor) {
        // Always returns null, whatever the input. Null or non-ReadyData input is only logged.
        TraceLogger logger = LoggerFactory.getTraceLogger();
        try {
            if (data == null) {
                logger.error("PushDirect.MessageShowProcessor", "doProcess, empty data");
                return null;
            }

            if (!(data instanceof ReadyData)) {
                logger.error("PushDirect.MessageShowProcessor", "doProcess, invalid data type, data: "
                        +data.getClass());
                return null;
            }

            doNormalMessage((ReadyData) data);
        } catch (Throwable error) {
            logger.error("PushDirect.MessageShowProcessor", "doProcess, unhandled error." , error);
        }

        return null;
    }

    /** The message's badge count, or -1 when it does not parse. */
    private static int parseBadgeCount(String badge) {
        // A null badge also maps to -1, because Integer.parseInt throws NumberFormatException for
        // null.
        try {
            return Integer.parseInt(badge);
        } catch(NumberFormatException error) {
            return -1;
        }
    }

    /**
     * With a null client the pending count is left untouched. Otherwise it is reset to zero and
     * the sum is sent. For example, pending 3 and new 2 calls addBadge(5). Only a total of exactly
     * zero is skipped, so pending 0 with new -1 from an unparsable badge still calls addBadge(-1).
     */
    public final void flushPendingBadge(TraceLogger logger, IPushDirectMainProcess mainProcessClient, final int newBadgeCount) {
        if (mainProcessClient == null) {
            logger.error("PushDirect.MessageShowProcessor", "flushPendingBadge, client is null");
            return;
        }

        int badgeCount = pendingBadgeCount.getAndSet(0);
        badgeCount += newBadgeCount;
        if (badgeCount == 0) return;

        logger.debug("PushDirect.MessageShowProcessor",
                "flushPendingBadge, client start to add badge, badge count: "+badgeCount
                        +", new badge count: "+newBadgeCount);
        mainProcessClient.addBadge(badgeCount);
    }

    public final void flushPendingPushMessageQueue(TraceLogger logger, IPushDirectMainProcess mainProcessClient) {
        if (mainProcessClient == null) {
            logger.error("PushDirect.MessageShowProcessor", "flushPendingPushMessageQueue, client is null");
            return;
        }

        Pair<Long, Bundle> item;
        // Read once before draining, so every entry is aged against the same instant.
        long currentTime = SystemClock.elapsedRealtime();
        while((item = pendingMessages.poll()) != null) {
            long interval = currentTime - item.first;
            // Entries older than 24 hours (86,400,000 ms) are logged and discarded. The rest are
            // posted in queue order.
            if (interval > MESSAGE_TIMEOUT_MS) {
                logger.error("PushDirect.MessageShowProcessor",
                        "flushPendingPushMessageQueue, push message is outdated and throw, interval: "+interval+", data: "+item.second);
            } else {
                logger.debug("PushDirect.MessageShowProcessor",
                        "flushPendingPushMessageQueue, client start to send push message, interval: "
                                +interval+", data: "+item.second);
                mainProcessClient.postNotification(item.second);
            }
        }
    }

    /**
     * Null or empty data skip the in-process checks and go straight to dispatchPushMessage. A
     * message that can be shown here and passes BehaviorMonitor.checkChannel is displayed in this
     * process without checking client liveness, and the method returns. All other messages fall
     * through to dispatchPushMessage.
     */
    public final void processPushMessage(TraceLogger logger, IPushDirectMainProcess mainProcessClient, Context context, Bundle data) throws Throwable {
        if (data == null || data.isEmpty()) {
            LoggerFactory.getTraceLogger().info("PushDirect.MessageShowProcessor", "processPushMessage, data null");
            dispatchPushMessage(logger, mainProcessClient, context, data);
            return;
        }
        boolean canShowInPush = canShowInPush(logger, data);

        LoggerFactory.getTraceLogger().info("PushDirect.MessageShowProcessor", "processPushMessage,canShowInPush="+canShowInPush);
        if (canShowInPush) {
            final String channel = data.getString("push_channel");
            String badge = data.getString("push_show_badge");
            LoggerFactory.getTraceLogger().info("PushDirect.MessageShowProcessor", "processPushMessage, channel="+channel+",badge="+badge);

            if (BehaviorMonitor.checkChannel("messageShowProcessor", channel, badge)) {
                String isOpenViaBehavior = "0";
                try {
                    String isSwitch = "hw_pushsdk_load_process_behavor_switch";
                    // Reads a multi-process preference that defaults to "1" when the key is
                    // absent. If the read throws, the value stays "0" and no init task is posted.
                    SharedPreferences pref = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(LoggerFactory.getLogContext().getApplicationContext(),"Monitor_SyncConfigInterProcess", Context.MODE_MULTI_PROCESS);
                    isOpenViaBehavior = pref.getString(isSwitch, "1");
                    LoggerFactory.getTraceLogger().info("PushServiceUtil", "isHWPushSdkLoadProSwitchBehavorOpen,value=" + isOpenViaBehavior);

                } catch (Throwable e){

                    LoggerFactory.getTraceLogger().error("PushServiceUtil","isHWPushSdkLoadProSwitchBehavorOpen, error="+e);

                }



                // Any case of "1" posts PushDirectInitTask(1) before the message is displayed.
                if ("1".equalsIgnoreCase(isOpenViaBehavior)) {
                    PushWorkQueue.post(new PushDirectInitTask(1));

                }

                //展现消息
                try {
                    logger.debug("PushDirect.MessageShowProcessor", "processPushMessageHwTouchuan, show notification in push process, data: "+data);
                    // Display errors are caught and logged, and the method still returns, so such
                    // a message is not forwarded to the main process either.
                    syncNotificationSwitchers(logger, mainProcessClient);
                    new PushMessageDirectDisplay(context, data, notificationSwitchers[0],
                            notificationSwitchers[1], notificationSwitchers[2]).showMsg();
                } catch(Throwable error) {
                    LoggerFactory.getTraceLogger().error("PushDirect.MessageShowProcessor", "processPushMessageHwTouchuan,err="+error);
                }

                return;
            }
        }

        dispatchPushMessage(logger, mainProcessClient, context, data);
    }

    /**
     * A message that can be shown here is displayed directly, either with a live client or, when
     * the option allows, while a bind starts. Anything else is posted to a live client or queued
     * pending a bind.
     */
    public final void dispatchPushMessage(TraceLogger logger, IPushDirectMainProcess mainProcessClient, Context context, Bundle data) {
        try {
            PushLogUtils.i("PushDirect.MessageShowProcessor", "processPushMessage, show notification in push process, data: "+data);

            boolean canShowInPush = canShowInPush(logger, data);
            if (canShowInPush) {
                // With a live client the message is shown here, and then the accumulated badges
                // plus this message's badge are flushed at once.
                if (!needBindService(logger, mainProcessClient)) {
                    PushLogUtils.i("PushDirect.MessageShowProcessor", "processPushMessage, show notification in push process, data: "+data);

                    syncNotificationSwitchers(logger, mainProcessClient);
                    PushMessageDirectDisplay display = new PushMessageDirectDisplay(context, data, notificationSwitchers[0],
                            notificationSwitchers[1], notificationSwitchers[2]);

                    display.showMsg();

                    // A message whose voice output is delayed does not have its badge flushed
                    // here.
                    if (!display.isVoiceDelayed()) {
                        flushPendingBadge(logger, mainProcessClient, parseBadgeCount(display.noticeInfo.badge));
                    }

                    return;
                }

                PushLogUtils.i("PushDirect.MessageShowProcessor",
                        "processPushMessage, need to show notification in main process, service is dead, data: "+data);
                boolean makeFirstPushShowInPushProcess = true;
                try {
                    // Only the exact value "Y" keeps the option on; the default is "Y", and a
                    // lookup error leaves it on.
                    String push_makeFirstPushShowInPushProcess = TianyanLoggingStatus.getConfigValueByKey("sPush_makeFirstPushShowInPushProcess","Y");
                    makeFirstPushShowInPushProcess = TextUtils.equals(push_makeFirstPushShowInPushProcess,"Y");
                }catch(Throwable e){
                    LoggerFactory.getTraceLogger().info("PushDirect.MessageShowProcessor", "makeFirstPushShowInPushProcess, error="+e);
                }
                if(makeFirstPushShowInPushProcess){
                    // The bind is started before display, and the message is shown here rather
                    // than queued. The display flags are not refreshed on this path, so they keep
                    // their last values. The badge goes to pendingBadgeCount for a later
                    // flushPendingBadge.
                    bindService(logger, context);
                    PushMessageDirectDisplay display = new PushMessageDirectDisplay(context, data,
                        notificationSwitchers[0], notificationSwitchers[1], notificationSwitchers[2]);
                    display.showMsg();

                    if (!display.isVoiceDelayed()) {
                        pendingBadgeCount.addAndGet(parseBadgeCount(display.noticeInfo.badge));
                    }

                    return;
                }
            }

            // Reached by messages that cannot be shown in this process, or by any message when the
            // first-push option is off.
            boolean bindService = needBindService(logger, mainProcessClient);


            if (bindService) {
                // A message is rejected only when the size already exceeds 500, so the queue can
                // hold at most 501 entries.
                if (pendingMessages.size() > 500) {
                    PushLogUtils.w("PushDirect.MessageShowProcessor",
                            "processPushMessage, beyond limit and throw, data: "+data+", size: "+pendingMessages.size());
                    return;
                }

                long currentTime = SystemClock.elapsedRealtime();
                pendingMessages.add(new Pair<Long, Bundle>(currentTime, data));

                PushLogUtils.i("PushDirect.MessageShowProcessor", "processPushMessage, add message to pending queue, data: "+data);
                // Every queued message triggers another bind attempt.
                bindService(logger, context);

            } else {
                // Older queued messages are posted first, so delivery keeps arrival order.
                if (pendingMessages.size() > 0) {
                    flushPendingPushMessageQueue(logger, mainProcessClient);
                }
                PushLogUtils.i("PushDirect.MessageShowProcessor", "processPushMessage, client start to send push message, data: "+data);
                mainProcessClient.postNotification(data);
            }
        } catch (Throwable error) {
            // For voice broadcast messages, a failure point is recorded under push_msg_key with a
            // tag that ends in the exception's simple class name. For example, a
            // NullPointerException gives
            // "PushDirect.MessageShowProcessor.processPushMessage.NullPointerException".
            PushLogUtils.w("PushDirect.MessageShowProcessor", "processPushMessage, unexpected error, data: "+data,  error);

            String exceptionDPKey = ".processPushMessage." + error.getClass().getSimpleName();
            if (data != null) {
                String extraStr = data.getString("push_show_ext");
                if (VoiceBroadcastUtils.isVoiceBroadcastMessage(extraStr)) {
                    VoiceBroadcastUtils.logFailedPoint(data.getString("push_msg_key"),"PushDirect.MessageShowProcessor" + exceptionDPKey);
                }
            }

        }
    }

    /**
     * On Android O and above it returns at once, so the array keeps its current values. Below O it
     * replaces the whole array with the client's copy.
     */
    public final void syncNotificationSwitchers(TraceLogger logger, IPushDirectMainProcess mainProcessClient) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return;
            }

            // Without a client, or on a RemoteException, the previous values are kept.
            if (mainProcessClient == null) {
                return;
            }
            notificationSwitchers = mainProcessClient.getNotificationSwitchers();

            logger.info("PushDirect.MessageShowProcessor", "syncNotificationSwitchers, notification: "+notificationSwitchers[0]
                    +", sound: "+notificationSwitchers[1]
                    +", vibration: "+notificationSwitchers[2]);
        } catch (RemoteException error) {
            logger.error("PushDirect.MessageShowProcessor", "syncNotificationSwitchers", error);
        }
    }
}
