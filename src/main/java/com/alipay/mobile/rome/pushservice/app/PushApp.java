/*
 * Runs as a launchable app inside the push service that reads an actionType string from its start
 * bundle and dispatches on it. onCreate and onRestart both pass their bundle to routeBundle.
 * routeBundle opens ImportantNotificationActivity for a bizCode, or handles a local notification
 * click through the scheme service and records it as closed. In a debuggable build it can also run
 * a testType command against the important-notification, status-bar-notification or push-setting
 * services. Several branches close the app with finishApp once their work is done or submitted to
 * an executor, and exceptions are caught and logged rather than propagated.
 */
package com.alipay.mobile.rome.pushservice.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.push.notice.LocalMsgClickTask;
import app.push.notice.NoticeResultLogger;
import app.push.notice.PushTypeReference;
import app.push.notice.ImportantPermissionLogger;
import app.push.notice.ImportantNotificationView;
import app.push.notification.NotificationRecord;
import ap.ps.notification.NotificationUtil;
import ap.ps.notification.PushImageShowTask;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.framework.service.common.SchemeService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.rome.pushservice.ImportantNotificationService;
import com.alipay.mobile.rome.pushservice.PushSettingService;
import com.alipay.mobile.rome.pushservice.StatusBarNotificationService;
import com.alipay.mobile.rome.pushservice.importantnotification.ImportantNotificationActivity;
import com.alipay.mobile.rome.pushservice.model.ImportanceNotificationInfo;
import com.alipay.mobile.rome.pushservice.model.ImportantNotificationResult;
import com.alipay.mobile.rome.pushservice.model.statusbarnotification.StatusBarNotificationCancelRequest;
import com.alipay.mobile.rome.pushservice.model.statusbarnotification.StatusBarNotificationShowRequest;

import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 推送服务内应用，按启动参数 actionType 路由：
 * 启动重要消息展示页面、执行本地消息点击事件，
 * 以及在可调试包中执行测试指令（testType）。
 * */
@MpaasClassInfo(BundleName = "android-phone-wallet-pushservice", ExportJarName = "api", Level = "base-component", Product = "PUSH")
public class PushApp extends ActivityApplication {

    public static final String APP_ID = "20002161";

    /**
     * Bundle key read only inside the test branch of routeBundle to pick which testType command
     * runs.
     */
    public static final String EXTRA_TEST_TYPE = "testType";

    public static final String TEST_SHOW_PUSH_GUIDE = "showPushOpenGuide";

    /**
     * Test types are matched with TextUtils.equals, so matching is exact and case-sensitive; this
     * value has the same text as ACTION_TYPE_SHOW_IMPORTANT_NOTIFICATION, but it is read from the
     * testType key rather than actionType, so the two do not collide.
     */
    public static final String TEST_TYPE_SHOW_IMPORTANT_NOTIFICATION = "showImportantNotification";
    public static final String TEST_TYPE_REQUEST_IMPORTANT_NOTIFICATION_PERMISSION = "requestImportantNotificationPermission";
    public static final String TEST_TYPE_SHOW_LOCAL_NOTIFICATION = "showLocalNotification";
    public static final String TEST_TYPE_CANCEL_LOCAL_NOTIFICATION = "cancelLocalNotification";
    public static final String TEST_TYPE_CANCEL_NOTIFICATION_BY_CHANNEL_NAME = "cancelNotificationsByChannelName";

    /**
     * bizCode is read for every route and forwarded to whichever service the branch calls, while
     * channelName is read only by the cancel-by-channel test.
     */
    public static final String EXTRA_BIZ_CODE = "bizCode";
    public static final String EXTRA_CHANNEL_NAME = "channelName";

    // 重要消息
    public static final String ACTION_TYPE_SHOW_IMPORTANT_NOTIFICATION = "showImportantNotification";

    /**
     * Key whose value selects the routeBundle branch; a null or unrecognised value matches no
     * branch, so nothing runs and the app is not finished.
     */
    public static final String EXTRA_ACTION_TYPE = "actionType";

    // 测试指令
    public static final String ACTION_TYPE_TEST = "test";

    // 本地消息
    public static final String EXTRA_MOCK_SUB_THREAD_CALL = "mockSubThreadCall";
    /**
     * Keys read by handleLocalMsgClick; all are read with getString, so notificationId must arrive
     * as a decimal string for the parseInt step to use it.
     */
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_NOTIFICATION_ID = "notificationId";
    public static final String EXTRA_BIZ_MONITOR_PARAMS = "bizMonitorParams";
    public static final String ACTION_TYPE_HANDLE_LOCAL_MSG_CLICK = "handleLocalMsgClick";

    /**
     * 执行本地消息点击事件
     */
    public static void handleLocalMsgClick(Bundle data) {

        // Every failure below, whether from parsing, the scheme service or the JSON step, is
        // caught at the end, so a bad bundle never escapes to the router; later steps are then
        // skipped, including the close log.
        try {
            LogCatLog.d("Push_PushApp", "handleLocalMsgClick: bundle=" + data);

            // A missing or empty id leaves notificationId at -1, while a present value is parsed,
            // e.g. "42" gives 42; a value such as "abc" makes parseInt throw and the handler stops
            // before logging.
            String notificationId_ = data.getString(EXTRA_NOTIFICATION_ID);
            int notificationId = -1;
            if (!TextUtils.isEmpty(notificationId_)) {
                notificationId = Integer.parseInt(notificationId_);
            }
            String bizCode = data.getString(EXTRA_BIZ_CODE);
            String title = data.getString(EXTRA_TITLE);
            String content = data.getString(EXTRA_CONTENT);
            String url = data.getString(EXTRA_URL);
            String bizMonitorParams = data.getString(EXTRA_BIZ_MONITOR_PARAMS);

            // The scheme service is looked up on each click and skipped when absent, but the close
            // log below still runs in that case.
            SchemeService schemeService = ((SchemeService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(SchemeService.class.getName()));
            if (schemeService != null) {
                //使用schemeService处理scheme协议
                schemeService.process(Uri.parse(url));
            }

            // The record is built from the same bundle values that were used for navigation, so
            // the close log describes the clicked notification.
            NotificationRecord notificationRecord = new NotificationRecord(bizCode, notificationId, title, content, url);
            Map<String, String> bizMonitorParamsKv = null;
            // bizMonitorParams is a JSON object string parsed into a String map, e.g.
            // {"bizMsgId":"1"} becomes a one-entry map; when it is empty the map stays null and is
            // passed on as null.
            if (!TextUtils.isEmpty(bizMonitorParams)) {
                bizMonitorParamsKv = JSON.parseObject(bizMonitorParams, new  PushTypeReference());
            }

            NotificationUtil.logNotificationClosed(notificationRecord, bizMonitorParamsKv);
        } catch (Throwable throwable) {
            LogCatLog.e("Push_PushApp", throwable);
        }
    }

    /**
     * 路由处理
     */
    public final void routeBundle(Bundle bundle) {
        try {
            // A null bundle makes this getString throw; the outer catch logs it and no branch
            // runs.
            String actionType = bundle.getString(EXTRA_ACTION_TYPE);
            String bizCode = bundle.getString(EXTRA_BIZ_CODE);

            // This branch leaves the app running, since the launched activity takes over the
            // display of the notification for the given bizCode.
            if (TextUtils.equals(actionType, ACTION_TYPE_SHOW_IMPORTANT_NOTIFICATION)) {
                LogCatLog.i("Push_PushApp", "route: showImportantNotification,bizCode=" + bizCode);
                Application context = getMicroApplicationContext().getApplicationContext();
                Intent intent = new Intent(context, ImportantNotificationActivity.class);
                intent.putExtra(EXTRA_BIZ_CODE, bizCode);
                getMicroApplicationContext().startActivity(PushApp.this, intent);
            } else if (TextUtils.equals(actionType, ACTION_TYPE_HANDLE_LOCAL_MSG_CLICK)) {
                handleLocalMsgClick(bundle);
                // handleLocalMsgClick swallows its own exceptions, so the app is finished here
                // even if handling the click failed partway.
                getMicroApplicationContext().finishApp(null, getAppId(), null);
            } else if (TextUtils.equals(actionType, ACTION_TYPE_TEST) && LoggingUtil.isDebuggable(getMicroApplicationContext()
                    .getApplicationContext())) {
                // This block is reached only when actionType is "test" and
                // LoggingUtil.isDebuggable reports the application context as debuggable;
                // otherwise test bundles are ignored.
                String testType = bundle.getString(EXTRA_TEST_TYPE);
                LogCatLog.i("Push_PushApp", "route: testType=" + testType + ",bizCode=" + bizCode);
                if (TextUtils.equals(testType, TEST_TYPE_REQUEST_IMPORTANT_NOTIFICATION_PERMISSION)) {
                    requestImportantNotificationPermission(bizCode);
                } else if (TextUtils.equals(testType, TEST_TYPE_SHOW_IMPORTANT_NOTIFICATION)) {
                    // The app is closed only when the service reports failure; on success it stays
                    // open, and the ImportantNotificationView created with this app is what the
                    // service received.
                    ImportantNotificationResult result = showImportantNotification(bizCode);
                    if (!result.success) {
                        getMicroApplicationContext().finishApp(null, getAppId(), null);
                    }
                } else if (TextUtils.equals(testType, TEST_TYPE_SHOW_LOCAL_NOTIFICATION)) {
                    String mockSubThreadCall = bundle.getString(EXTRA_MOCK_SUB_THREAD_CALL);
                    // Only the exact string "true" turns on executor mode; null, "TRUE" or any
                    // other value runs the call directly on the current thread.
                    boolean isMockSubThreadCall = TextUtils.equals(mockSubThreadCall, "true");
                    // 模拟子线程调用
                    if (isMockSubThreadCall) {
                        TaskScheduleService taskScheduleService = ((TaskScheduleService) getMicroApplicationContext()
                                .findServiceByInterface(TaskScheduleService.class.getName()));
                        ThreadPoolExecutor executor = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
                        LocalMsgClickTask testReplaceLocalNotification = new LocalMsgClickTask(this, bizCode);
                        // The task is only submitted here, and finishApp below runs right after
                        // without waiting for it to finish.
                        executor.execute(testReplaceLocalNotification);
                    } else {
                        showLocalNotification(bizCode);
                    }
                    getMicroApplicationContext().finishApp(null, getAppId(), null);
                } else if (TextUtils.equals(testType, TEST_TYPE_CANCEL_NOTIFICATION_BY_CHANNEL_NAME)) {
                    StatusBarNotificationService statusBarNotificationService = (StatusBarNotificationService) getMicroApplicationContext()
                            .findServiceByInterface(StatusBarNotificationService.class.getName());
                    // Notification channels exist from API level 26, so older devices only log a
                    // message, yet the app is still finished below.
                    if (Build.VERSION.SDK_INT >= 26) {
                        statusBarNotificationService.cancelNotificationsByChannelName(bizCode, bundle.getString(
                                EXTRA_CHANNEL_NAME));
                    } else {
                        LogCatLog.i("Push_PushApp", "route: " + TEST_TYPE_CANCEL_NOTIFICATION_BY_CHANNEL_NAME + " need API level 26 or higher");
                    }
                    getMicroApplicationContext().finishApp(null, getAppId(), null);
                } else if (TextUtils.equals(testType, TEST_TYPE_CANCEL_LOCAL_NOTIFICATION)) {
                    // 是否模拟子线程调用
                    String mockSubThreadCall = bundle.getString(EXTRA_MOCK_SUB_THREAD_CALL);
                    boolean isMockSubThreadCall = TextUtils.equals(mockSubThreadCall, "true");

                    if (isMockSubThreadCall) {
                        TaskScheduleService taskScheduleService = ((TaskScheduleService) getMicroApplicationContext()
                                .findServiceByInterface(TaskScheduleService.class.getName()));
                        ThreadPoolExecutor executor = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
                        // As in the show case, the task receives this app, the full bundle and
                        // bizCode, and the app finishes without waiting for it.
                        PushImageShowTask testReplaceLocalNotification = new PushImageShowTask(this, bundle, bizCode);
                        executor.execute(testReplaceLocalNotification);
                    } else {
                        cancelLocalNotification(bundle, bizCode);
                    }
                    getMicroApplicationContext().finishApp(null, getAppId(), null);
                } else if(TextUtils.equals(testType, TEST_SHOW_PUSH_GUIDE)){
                    PushSettingService pushSettingService = ((PushSettingService) AlipayApplication.getInstance()
                            .getMicroApplicationContext().findServiceByInterface(PushSettingService.class.getName()));
                    // This branch does not call finishApp, so the app stays open after the guide
                    // request.
                    pushSettingService.showPushOpenGuide("3", "bizSource", new NoticeResultLogger());
                }
            }
        } catch (Throwable throwable) {
            // Catches everything from routing, including ClassCastException or
            // NullPointerException from service lookups, so a lifecycle callback never throws.
            LogCatLog.e("Push_PushApp", throwable);
        }
    }

    /**
     * Builds a cancel request from bizCode and the bundle's notificationId with a fixed bizMsgId
     * entry, then passes it to the status bar service.
     */
    public final void cancelLocalNotification(Bundle bundle, String bizCode) {
        StatusBarNotificationService statusBarNotificationService = (StatusBarNotificationService) getMicroApplicationContext()
                .findServiceByInterface(StatusBarNotificationService.class.getName());
        StatusBarNotificationCancelRequest showResult = new StatusBarNotificationCancelRequest();
        showResult.bizCode = bizCode;
        // There is no default here as in handleLocalMsgClick: a missing or non-numeric id makes
        // parseInt throw, which the routeBundle catch logs when called from there.
        showResult.notificationId = Integer.parseInt(bundle.getString(EXTRA_NOTIFICATION_ID));
        Map<String, String> bizMonitorParams = new HashMap<>();
        bizMonitorParams.put("bizMsgId", "123456");
        showResult.bizMonitorParams = bizMonitorParams;
        statusBarNotificationService.cancelLocalNotification(showResult);
    }

    /**
     * Requests the important-notification permission on behalf of whatever activity is currently
     * on top of the global micro-application context.
     */
    public final void requestImportantNotificationPermission(String bizCode) {
        ImportantNotificationService importantNotificationService = (ImportantNotificationService)
                getMicroApplicationContext().findServiceByInterface(ImportantNotificationService.class.getName());
        MicroApplicationContext microApplicationContext = AlipayApplication.getInstance
                ().getMicroApplicationContext();
        if (microApplicationContext != null) {
            // The top activity is held through a Reference, so get() can return null once it is
            // gone; that value is passed to requestPermission as-is, and nothing is requested when
            // the context or reference is null.
            Reference<Activity> weakReference = microApplicationContext.getTopActivity();
            if (weakReference != null) {
                Activity activity = weakReference.get();
                LogCatLog.i("Push_PushApp", "testRequestImportantNotificationPermission: activity=" + activity);
                importantNotificationService.requestPermission(bizCode, activity, new ImportantPermissionLogger());
            }
        }
    }

    /**
     * Sends a local status-bar notification request carrying only bizCode and a fixed bizMsgId
     * monitor entry.
     */
    public final void showLocalNotification(String bizCode) {
        StatusBarNotificationService statusBarNotificationService = (StatusBarNotificationService) getMicroApplicationContext()
                .findServiceByInterface(StatusBarNotificationService.class.getName());
        StatusBarNotificationShowRequest request = new StatusBarNotificationShowRequest();
        request.bizCode = bizCode;
        Map<String, String> bizMonitorParams = new HashMap<>();
        bizMonitorParams.put("bizMsgId", "123456");
        request.bizMonitorParams = bizMonitorParams;
        statusBarNotificationService.showLocalNotification(request);
    }

    /**
     * Shows an important notification with fixed title and content through the service, logs the
     * success flag, code and message, and returns the result so routeBundle can decide whether to
     * finish.
     */
    public final ImportantNotificationResult showImportantNotification(String bizCode) {
        ImportantNotificationService importantNotificationService = (ImportantNotificationService)
                getMicroApplicationContext().findServiceByInterface(ImportantNotificationService.class.getName());
        ImportanceNotificationInfo notification = new ImportanceNotificationInfo();
        notification.title = "Jack";
        notification.content = "邀请你进行语音通话";
        // The view is given this app and the same service instance, so display goes through the
        // caller's own context.
        ImportantNotificationResult showResult = importantNotificationService.showNotification(bizCode,
                notification, new ImportantNotificationView(this, importantNotificationService));
        LogCatLog.i("Push_PushApp", "testTypeShowImportantNotification: " + showResult.success + "," + showResult
                .resultCode + "," + showResult.resultMsg);
        return showResult;
    }

    @Override
    public final void onCreate(Bundle data) {
        // Routing starts from onCreate on first launch; any exception is absorbed inside
        // routeBundle.
        LogCatLog.i("Push_PushApp", "onStart: bundle=" + data);
        routeBundle(data);
    }

    /**
     * Left empty, since all launch work happens in onCreate and onRestart.
     */
    @Override
    public final void onStart() {

    }

    @Override
    public final void onDestroy(Bundle data) {
        LogCatLog.i("Push_PushApp", "onDestroy: ");
    }

    @Override
    public final void onRestart(Bundle bundle) {
        LogCatLog.i("Push_PushApp", "onRestart: bundle=" + bundle);
        // Re-routing here lets a new start bundle take effect when the app is launched again while
        // it still exists, e.g. a second notification click.
        routeBundle(bundle);
    }

    @Override
    public final void onStop() {
        LogCatLog.i("Push_PushApp", "onStop: ");
    }

    /**
     * Returns null, so no entry class name is supplied to the framework.
     */
    @Override
    public String getEntryClassName() {
        return null;
    }

}
