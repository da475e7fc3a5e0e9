/*
 * Decides how an important notification for a business code is shown and keeps track of the one
 * currently on screen. showNotification checks the calling thread, the arguments and the allowlist
 * built in the constructor. It then closes whatever currentBizInfo holds and picks a style from
 * the lock, screen and permission state. The fullscreen path records the entry and launches a page
 * through startApp, the float path adds a view to the WindowManager, and either may be preceded by
 * a system notification. currentBizInfo is shared by these paths and by removeCurrentNotification,
 * which closes an entry according to its style and then clears the field.
 */
package ap.ps.important;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import ap.ps.notification.NotificationUtil;
import ap.ps.notification2.BehaviorMonitor;
import ap.ps.voice.NotificationChannelHelper;

import com.alibaba.fastjson.JSON;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.beehive.eventbus.EventBusManager;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.notification.DefaultChannel;
import com.alipay.mobile.rome.pushservice.callback.IImportantNotificationPermissionCallback;
import com.alipay.mobile.rome.pushservice.callback.IShowImportantNotificationCallback;
import com.alipay.mobile.rome.pushservice.callback.IShowImportantNotificationExtraCallback;
import com.alipay.mobile.rome.pushservice.impl.PushSystemNotificationProxy;
import com.alipay.mobile.rome.pushservice.importantnotification.ImportantNotificationActivity;
import com.alipay.mobile.rome.pushservice.importantnotification.ImportantNotificationContainerView;
import com.alipay.mobile.rome.pushservice.model.ImportanceNotificationInfo;
import com.alipay.mobile.rome.pushservice.model.ImportantNotificationResult;
import com.alipay.mobile.rome.pushservice.model.ImportantNotificationResultCode;
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 重要消息通知管理类
 */
@SuppressWarnings("unused")
public final class ImportantNotificationManager {

    /**
     * 全屏通知
     */
    private static final byte STYLE_FULLSCREEN = 1;
    /**
     * 顶部悬浮通知
     */
    private static final byte STYLE_FLOAT = 2;

    private static final String TAG = "Push_ImportantNotificationManager";


    /**
     * 允许接入重要弹窗通知的业务
     */
    public ArrayList allowedBizCodes;
    /**
     * 当前的 {@link ImportantNotificationBizInfo}
     */
    public Pair currentBizInfo;

    /**
     * Singleton created by getInstance; volatile so a thread that reads a non-null reference also
     * sees the fields the constructor set.
     */
    public static volatile ImportantNotificationManager instance;


    public ImportantNotificationManager() {
        // Builds the allowlist from the remote config key. A null value gives the single default
        // code, an empty string leaves the list empty so every bizCode is rejected, and a JSON
        // array replaces the default entirely.
        allowedBizCodes = new ArrayList<>();
        String origin = TianyanLoggingStatus.getConfigValueByKey("Push_ImportantNotification_BizList_10_6_66", null);
        if (origin == null) {
            allowedBizCodes.add("ChatRTC");
        } else if (!TextUtils.isEmpty(origin)) {
            // Example: a value of ["A","B"] yields [A, B] without the default code, while an
            // unparsable value is logged and leaves the list empty.
            try {
                // 如果配置了则完全使用配置的
                List<String> codes = JSON.parseArray(origin, String.class);
                // An empty array also leaves the list empty, which rejects every bizCode.
                if (codes != null && !codes.isEmpty()) {
                    allowedBizCodes.addAll(codes);
                }
            } catch (Throwable e) {
                LogCatLog.e(TAG, e);
            }
        }
    }

    /**
     * DCL
     */
    public static ImportantNotificationManager getInstance() {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the second check inside the lock keeps two threads that both saw null from
        // each building one.
        if (null == instance) {
            synchronized (ImportantNotificationManager.class) {
                if (null == instance) {
                    instance = new ImportantNotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 显示通知
     */
    public ImportantNotificationResult showNotification(String bizCode,
                                                        ImportanceNotificationInfo info,
                                                        IShowImportantNotificationCallback callback,
                                                        IShowImportantNotificationExtraCallback extraCallback) {
        LogCatLog.d(TAG, "showNotification: bizCode=" + bizCode + ",callback=" + callback);

        ImportantNotificationResult result;

        // 线程检查、回调检查
        result = ImportantNotificationManager.checkShowPrecondition(bizCode, callback);
        // Only bizCode and callback are null-checked here, so info and extraCallback may still be
        // null past this point. A failure is logged with no style and no system flag.
        if (!result.success) {
            NotificationUtil.logShowNotificationResult(bizCode, info, result, null, false);
            return result;
        }

        // 接入重要弹窗方判断
        if (!allowedBizCodes.contains(bizCode)) {
            // An unknown bizCode is rejected before any UI state is touched, so a notification
            // already on screen stays there.
            result = new ImportantNotificationResult(false, ImportantNotificationResultCode.INVALID_BIZ_CODE);
            NotificationUtil.logShowNotificationResult(bizCode, info, result, null, false);
            return result;
        }

        // The finally block reads these three values, so every path past this point, including the
        // returns inside the branches and the SYSTEM_ERROR path, is logged exactly once.
        ImportantNotificationResult finalResult = null;
        String finalStyle = null;
        boolean finalIsSystem = false;

        try {
            Context context = LoggerFactory.getLogContext().getApplicationContext();
            if (LoggingUtil.isDebuggable(context)) {
                DexAOPEntry.android_widget_Toast_show_proxy(Toast.makeText(context, "showNotification: " + "debug mode", Toast.LENGTH_SHORT));
            }

            // 先销毁旧的通知
            removeCurrentNotification(currentBizInfo == null ? null : (ImportantNotificationBizInfo) currentBizInfo.second);

            // By now the previous entry has been asked to close. inKeyguardRestrictedInputMode is
            // true while the lock screen is up.
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                // 【锁屏界面】
                finalStyle = "fullscreen";
                LogCatLog.i(TAG, "showNotification: is screen locked");
                // Because && binds tighter, this reads as !lockscreenAllowed || (enabled &&
                // !fullscreenAllowed). Either way a fullscreen attempt follows, so a locked device
                // can get both a system notification and the fullscreen page.
                if (!BehaviorMonitor.isLockscreenNotificationAllowed(context)
                        || BehaviorMonitor.isNotificationEnabled(context) && !BehaviorMonitor.isFullscreenAllowed(context)) {
                    LogCatLog.i(TAG, "showNotification: show system notification");
                    showSystemNotification(context, bizCode, info);
                    finalIsSystem = true;
                }

                finalResult = showFullscreenNotification(bizCode, info, callback, extraCallback);
                return finalResult;
            } else {
                // 【未锁屏界面】
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // With the keyguard not showing, isInteractive separates a screen that is on from
                // one that is off.
                boolean isScreenOn = powerManager.isInteractive();
                if (isScreenOn) {
                    // 【亮屏状态】
                    if (BehaviorMonitor.hasDrawOverlaysPermission(LoggerFactory.getLogContext().getApplicationContext())) {
                        // 如果【满足全屏通知】条件则直接显示全屏、否则【显示顶部悬浮通知】
                        LogCatLog.i(TAG, "showNotification: has draw overlays permission");

                        // With overlay permission, the fullscreen style needs notifications
                        // enabled and fullscreen allowed. Failing either falls back to the
                        // floating banner, and this branch never posts a system notification.
                        if (BehaviorMonitor.isNotificationEnabled(context) && BehaviorMonitor.isFullscreenAllowed(context)) {
                            // 全屏
                            finalResult = showFullscreenNotification(bizCode, info, callback, extraCallback);
                            // finalStyle is assigned after the show call in both of these
                            // branches, so an exception thrown inside the call is logged with a
                            // null style.
                            finalStyle = "fullscreen";
                            return finalResult;
                        } else {
                            // 顶部悬浮
                            finalResult = showTopFloatNotification(bizCode, info, callback, context);
                            finalStyle = "topFloat";
                            return finalResult;
                        }
                    } else {
                        // Without overlay permission the banner cannot be added, so the fullscreen
                        // page is always tried. It is preceded by a system notification whenever
                        // notifications are enabled.
                        finalStyle = "fullscreen";
                        LogCatLog.i(TAG, "showNotification: screen is on, but no draw overlays permission");
                        if (BehaviorMonitor.isNotificationEnabled(context)) {
                            showSystemNotification(context, bizCode, info);
                            finalIsSystem = true;
                        }

                        finalResult = showFullscreenNotification(bizCode, info, callback, extraCallback);
                        return finalResult;
                    }
                } else {
                    // 【灭屏状态】
                    finalStyle = "fullscreen";
                    LogCatLog.i(TAG, "showNotification: is screen off");
                    // Screen off: the system notification is added only when notifications are
                    // enabled but fullscreen is not allowed, and a fullscreen attempt follows in
                    // both cases.
                    if (BehaviorMonitor.isNotificationEnabled(context) && !BehaviorMonitor.isFullscreenAllowed(context)) {
                        showSystemNotification(context, bizCode, info);
                        finalIsSystem = true;
                    }

                    finalResult = showFullscreenNotification(bizCode, info, callback, extraCallback);
                    return finalResult;
                }
            }
        } catch (Throwable e) {
            // Any exception, whether from a system service or from the show methods, becomes
            // SYSTEM_ERROR instead of reaching the caller.
            LogCatLog.e(TAG, e);
            finalResult = new ImportantNotificationResult(false, ImportantNotificationResultCode.SYSTEM_ERROR);
            return finalResult;
        } finally {
            NotificationUtil.logShowNotificationResult(bizCode, info, finalResult, finalStyle, finalIsSystem);
        }

    }

    /**
     * 显示全屏通知
     *
     * @param bizCode   业务标识
     * @param info      通知数据
     * @param callback  创建展示的 view，返回的 view 不能为null
     * @param extraView 额外回调，随业务信息保存
     */
    public ImportantNotificationResult showFullscreenNotification(String bizCode, ImportanceNotificationInfo info, IShowImportantNotificationCallback callback, IShowImportantNotificationExtraCallback extraView) {
        LogCatLog.d(TAG, "showFullscreenNotification: bizCode=" + bizCode);

        // Fullscreen views receive a null extras map, unlike the float style, which gets corner
        // radius and margin.
        View view = callback.onCreateView(STYLE_FULLSCREEN, null);
        // On a missing view the method returns before touching currentBizInfo, so the entry closed
        // earlier in showNotification is not replaced.
        if (BehaviorMonitor.hasNullElement(view)) {
            LogCatLog.e(TAG, "showFullscreenNotification: fullscreen view is null");
            return new ImportantNotificationResult(false, ImportantNotificationResultCode.VIEW_ERROR);
        }

        // The entry keeps the view and both callbacks. Because it is stored before startApp,
        // currentBizInfo already describes this notification when the page is launched, and its
        // style later selects the event-bus close path.
        ImportantNotificationBizInfo bizInfo = new ImportantNotificationBizInfo();
        bizInfo.bizCode = bizCode;
        bizInfo.info = info;
        bizInfo.view = view;
        bizInfo.style = STYLE_FULLSCREEN;
        bizInfo.callback = callback;
        bizInfo.extraCallback = extraView;
        currentBizInfo = new Pair(bizCode, bizInfo);

        // The page is opened through the framework's startApp with actionType and bizCode in the
        // params. SUCCESS is returned as soon as startApp returns, without waiting for the page to
        // appear.
        Bundle params = new Bundle();
        params.putString("actionType", "showImportantNotification");
        params.putString("bizCode", bizCode);
        String h5AppId = "20002161";
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, h5AppId, params);

        return new ImportantNotificationResult(true, ImportantNotificationResultCode.SUCCESS);
    }

    /**
     * 在屏幕顶部悬浮显示通知
     *
     * @param bizCode  业务标识
     * @param info     通知数据
     * @param callback 创建展示的 view
     * @param context  用于添加悬浮窗的 context
     */
    public ImportantNotificationResult showTopFloatNotification(String bizCode, ImportanceNotificationInfo info, IShowImportantNotificationCallback callback, Context context) {
        LogCatLog.i(TAG, "showTopFloatNotification: show top float view");

        Map<String, Integer> extraMap = new HashMap<>();
        // 8 dp is converted to pixels once and used for both corner radius and margin; at a
        // density of 3.0 both become 24 px.
        int dp = DensityUtil.dip2px(context, 8);
        extraMap.put("cornerRadius", dp);
        extraMap.put("margin", dp);
        View view = callback.onCreateView(STYLE_FLOAT, extraMap);
        if (BehaviorMonitor.hasNullElement(view)) {
            LogCatLog.e(TAG, "showTopFloatNotification: top float view is null");
            return new ImportantNotificationResult(false, ImportantNotificationResultCode.VIEW_ERROR);
        }

        // Unlike the fullscreen entry, the float entry keeps no extra callback.
        ImportantNotificationBizInfo bizInfo = new ImportantNotificationBizInfo();
        bizInfo.bizCode = bizCode;
        bizInfo.info = info;
        bizInfo.view = view;
        bizInfo.style = STYLE_FLOAT;
        bizInfo.callback = callback;
        bizInfo.extraCallback = null;
        currentBizInfo = new Pair(bizCode, bizInfo);

        int viewType;
        // API 26 and above require TYPE_APPLICATION_OVERLAY for app overlay windows, while older
        // versions use TYPE_SYSTEM_ALERT. Both need the draw-overlays permission, which
        // showNotification checks before taking this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            viewType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            viewType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // FLAG_NOT_FOCUSABLE keeps key input and focus with the window underneath, so the banner
        // does not take input from the app behind it.
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        int format = PixelFormat.TRANSLUCENT;
        // The window is full width, as tall as its content, and pinned to the top-start corner at
        // offset (0,0).
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, viewType, flags, format);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.x = 0; // 相对于gravity所在角落位置的坐标x
        layoutParams.y = 0; // 相对于gravity所在角落位置的坐标y

        // The caller's view is wrapped in the container, and the container is what gets added.
        // removeCurrentNotification relies on this by removing view.getParent() rather than the
        // view itself.
        ImportantNotificationContainerView containerView = new ImportantNotificationContainerView(view, callback);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(containerView, layoutParams);

        {
            // 曝光埋点
            AntEvent.Builder eventBuilder = new AntEvent.Builder();
            // The exposure event is sent only after addView returned, carrying bizCode plus the
            // fields NotificationUtil extracts from info.
            eventBuilder.setEventID("1002117");
            eventBuilder.setBizType("Push");
            eventBuilder.setLoggerLevel(2);
            Map<String, String> argsMap = new HashMap<>();
            argsMap.put("bizCode", bizCode);
            argsMap.putAll(NotificationUtil.buildNotificationInfoMap(info));
            for (String key : argsMap.keySet()) {
                eventBuilder.addExtParam(key, argsMap.get(key));
            }
            eventBuilder.build().send();
        }

        return new ImportantNotificationResult(true, ImportantNotificationResultCode.SUCCESS);
    }

    /**
     * 展示系统通知
     *
     * @param bizCode 业务标识
     * @param info    通知数据
     */
    public static void showSystemNotification(Context context, String bizCode, ImportanceNotificationInfo info) {
        LogCatLog.i(TAG, "showSystemNotification: start" + ",bizCode=" + bizCode + ",info=" + info);
        try {
            // check
            if (TextUtils.isEmpty(info.title) || TextUtils.isEmpty(info.content)) {
                return;
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            // These hold the channel's settings so they can be restored after posting. They stay 0
            // when no channel is found, and the restore step then skips that channel too, because
            // it looks it up again by id.
            int oldLockScreenVisibility = 0, oldImportance = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 【获取默认通道】
                NotificationChannel channel = NotificationChannelHelper.getChannelById(notificationManager, DefaultChannel.getChannelId());
                // The default channel is raised to public lock-screen visibility and high
                // importance just for this post.
                if (null != channel) {
                    // 【设置锁屏可见、设置重要程度 high】
                    oldLockScreenVisibility = NotificationChannelHelper.getChannelLockscreenVisibility(channel);
                    oldImportance = NotificationChannelHelper.getChannelImportance(channel);
                    NotificationChannelHelper.setChannelLockscreenPublic(channel);
                    NotificationChannelHelper.setChannelHighImportance(channel);
                }
                // 【设置通道】new一个builder
                builder = NotificationChannelHelper.newNotificationBuilder(context, DefaultChannel.getChannelId());
            } else {
                builder = new Notification.Builder(context);
            }

            // action
            Intent pushIntent = new Intent(context, ImportantNotificationActivity.class);
            pushIntent.putExtra("bizCode", bizCode);
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may be the application context
            // rather than an activity.
            pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Request code 0 with FLAG_UPDATE_CURRENT makes every post reuse the same
            // PendingIntent and overwrite its bizCode extra with the latest value. FLAG_IMMUTABLE
            // stops the sender of the intent from changing those extras.
            PendingIntent pushPendingIntent = PendingIntent.getActivity(context, 0, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // title
            String title = info.title;
            if (LoggingUtil.isDebuggable(context)) {
                // debug 包加名字后缀
                title += " (\u81ea\u5efa\u901a\u9053)";
            }

            // 设置builder
            builder.setSmallIcon(NotificationUtil.getNoticeIcon(context)).setTicker(info.content)
                    .setContentTitle(title).setContentText(info.content).setContentIntent(pushPendingIntent)
                    .setAutoCancel(true).setWhen(System.currentTimeMillis()).setShowWhen(true);

            // 【展示通知】
            PushSystemNotificationProxy.getInstance().notify(100001, builder.build());

            // The fixed id 100001 is passed on every call. Right after posting, the earlier
            // channel visibility and importance are written back.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 恢复默认通道属性
                NotificationChannel channel = NotificationChannelHelper.getChannelById(notificationManager, DefaultChannel.getChannelId());
                if (null != channel) {
                    LogCatLog.i(TAG, "showSystemNotification: reset channel property");
                    NotificationChannelHelper.setChannelLockscreenVisibility(channel, oldLockScreenVisibility);
                    NotificationChannelHelper.setChannelImportance(channel, oldImportance);
                }
            }
        } catch (Throwable e) {
            // Failures are logged and swallowed, so callers cannot tell whether the system
            // notification was posted.
            LogCatLog.e(TAG, e);
        }
    }


    /**
     * The thread is checked before nulls, so a call from a worker thread returns THREAD_ERROR even
     * when arguments are also null. The varargs let a caller pass any set of objects for the null
     * check.
     */
    public static ImportantNotificationResult checkShowPrecondition(Object... args) {
        // 线程检查
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return new ImportantNotificationResult(false, ImportantNotificationResultCode.THREAD_ERROR);
        }

        // null检查
        if (BehaviorMonitor.hasNullElement(args)) {
            return new ImportantNotificationResult(false, ImportantNotificationResultCode.INVALID_INPUT_PARAMS);
        }

        return new ImportantNotificationResult(true, ImportantNotificationResultCode.SUCCESS);
    }

    /**
     * 业务方主动关闭重要消息/或者系统触发的关闭
     */
    @SuppressWarnings("unused")
    public void removeCurrentNotification(ImportantNotificationBizInfo removeBizInfo) {
        // A null argument skips the close step but still clears currentBizInfo, which is how
        // showNotification handles having no current entry.
        try {
            if (removeBizInfo != null) {
                // Fullscreen pages are not closed directly; closing depends on a subscriber to the
                // named event posted on the event bus.
                if (removeBizInfo.style == STYLE_FULLSCREEN) {
                    LogCatLog.i(TAG, "removeNotificationIfNeed: post close event");
                    EventBusManager.getInstance().postByName("PushCloseFullScreenPage");
                } else if (removeBizInfo.style == STYLE_FLOAT) {
                    LogCatLog.i(TAG, "removeNotificationIfNeed: remove view from windowManager");
                    Context context = LoggerFactory.getLogContext().getApplicationContext();
                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    // The parent is the container added in showTopFloatNotification, so removing
                    // it detaches the whole banner window.
                    windowManager.removeView((View) removeBizInfo.view.getParent());
                }

                LogCatLog.i(TAG, "removeNotificationIfNeed: remove bizCode=" + removeBizInfo.bizCode);
            }

            // Reached only if the close step did not throw; otherwise the catch logs the error and
            // currentBizInfo keeps the old entry.
            currentBizInfo = null;
            LogCatLog.i(TAG, "clearCurrentBizInfo: done");
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }
    }

    /**
     * Delivers the result to the callback first, then sends a tracking event with bizCode plus the
     * fields NotificationUtil builds from the result. A null callback means neither happens.
     */
    @SuppressWarnings("unused")
    public static void reportPermissionResult(String bizCode, IImportantNotificationPermissionCallback callback, ImportantNotificationResult result) {
        if (null != callback) {
            callback.onPermissionResult(result);

            // 埋点
            AntEvent.Builder eventBuilder = new AntEvent.Builder();
            eventBuilder.setEventID("10101586");
            eventBuilder.setBizType("Push");
            eventBuilder.setLoggerLevel(2);
            Map<String, String> argsMap = new HashMap<>();
            argsMap.put("bizCode", bizCode);
            argsMap.putAll(NotificationUtil.buildResultMap(result));
            for (String key : argsMap.keySet()) {
                eventBuilder.addExtParam(key, argsMap.get(key));
            }
            eventBuilder.build().send();
        }
    }

}
