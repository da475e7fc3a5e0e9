/*
 * Finishes and removes the app's main task when the app was opened through the scheme launcher in
 * a separate task and no other activity is active. cleanMainTask first checks a default-preference
 * switch, then scans the app tasks, logging each through logAppTaskInfo and classifying it with
 * matchTask as either the main task or the scheme-launcher task. Removal happens only when both
 * tasks are found and the tracked active activities are none or just the scheme launcher. Any
 * throwable during the process is caught and logged.
 */
package com.pelrilia.leopard.infra.biz.scheme.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.ActivityCollections;
import com.alipay.mobile.quinox.SchemeLauncherActivity;
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;

import java.util.List;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherTaskUtil {
    private static final String TAG = "SchemeLauncherTaskUtil";
    private static final String KEY_CLEAN_MAIN_STACK_ON_SCHEME = "clean_main_stack_on_scheme";

    public static void cleanMainTask(Context context) {
        try {
            // check config switch
            String state = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(context).getString(KEY_CLEAN_MAIN_STACK_ON_SCHEME, "n");
            // Only the exact lowercase value "y" enables cleaning; an absent key reads as "n".
            if (!"y".equals(state)) {
                TraceLogger.i(TAG, "disabled by config: "+state);
                return;
            }

            // get app tasks
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                TraceLogger.e(TAG, "no am");
                return;
            }

            List<ActivityManager.AppTask> appTasks = DexAOPEntry.android_app_ActivityManager_getAppTasks_proxy(am);
            // With fewer than two tasks there cannot be both a main task and a separate start
            // task.
            if (appTasks == null || appTasks.size() <= 1) {
                TraceLogger.e(TAG, "no enough tasks: "+appTasks);
                return;
            }

            ActivityManager.AppTask startTask = null;
            ActivityManager.AppTask mainTask = null;
            // find main or start task
            for (ActivityManager.AppTask appTask : appTasks) {
                ActivityManager.RecentTaskInfo taskInfo = appTask.getTaskInfo();
                if (taskInfo == null) {
                    TraceLogger.d(TAG, "empty taskInfo");
                    continue;
                }
                logAppTaskInfo(taskInfo);
                // match task
                if (matchTask(context, taskInfo, "com.eg.android.AlipayGphone.AlipayLogin")) {
                    mainTask = appTask;
                } else if (matchTask(context, taskInfo, SchemeLauncherActivity.class.getName())) {
                    startTask = appTask;
                }
            }
            // check active activities
            List<Activity> activities = ActivityCollections.createInstance().getActiveActivities();
            TraceLogger.d(TAG, "getActiveActivityCount: "+activities.size());
            // Cleaning may continue only with no tracked activities, or exactly one whose class is
            // exactly SchemeLauncherActivity; a subclass does not count.
            if (activities.isEmpty() || (activities.size() == 1 && activities.get(0).getClass()==SchemeLauncherActivity.class)) {
               // do nothing
            } else {
                // Logs at most the first four activities to keep the line short.
                if (activities.size() > 4) {
                    TraceLogger.d(TAG, "other activities active(random 4): "+activities.subList(0, 4));
                } else {
                    TraceLogger.d(TAG, "other activities active: "+activities);
                }
                return;
            }
            // clean task
            if (mainTask == null || startTask == null) {
                return;
            }

            TraceLogger.d(TAG, "do clean main task");
            mainTask.finishAndRemoveTask();
        } catch (Throwable e) {
            TraceLogger.e(TAG, "fail clean task", e);
        }
    }

    public static void logAppTaskInfo(ActivityManager.RecentTaskInfo taskInfo) {
        StringBuilder sb = new StringBuilder("taskInfo: ");
        sb.append("baseActivity=").append(taskInfo.baseActivity).append(", ");
        // The top activity is logged only when the task holds more than one activity.
        if (taskInfo.numActivities > 1) {
            sb.append("topActivity=").append(taskInfo.topActivity).append(", ");
        }
        sb.append("numActivities=").append(taskInfo.numActivities).append(", ");
        sb.append("intent=").append(taskInfo.baseIntent);
        TraceLogger.d(TAG, sb.toString());
    }

    /**
     * Identifies the task by its base activity, then by the base intent's explicit component, and
     * finally by resolving the base intent as an implicit intent.
     */
    public static boolean matchTask(Context context, ActivityManager.RecentTaskInfo taskInfo, String clazzName) {
        ComponentName componentName = taskInfo.baseActivity;
        // fall back to the base intent's component, resolving it if not explicit
        if (componentName == null && taskInfo.baseIntent != null) {
            componentName = taskInfo.baseIntent.getComponent();
            if (componentName == null) {
                // The intent is copied before setPackage, so the task's own base intent stays
                // unchanged while resolution is limited to this app's package.
                Intent intent = new Intent(taskInfo.baseIntent);
                intent.setPackage(context.getPackageName());
                componentName = intent.resolveActivity(context.getPackageManager());
            }
        }
        if (componentName != null) {
            // Compares the fully qualified class name exactly; a task whose component cannot be
            // determined never matches.
            return clazzName.equals(componentName.getClassName());
        } else {
            TraceLogger.e(TAG, "can not determine task: "+taskInfo.baseIntent+" for "+clazzName);
            return false;
        }
    }
}
