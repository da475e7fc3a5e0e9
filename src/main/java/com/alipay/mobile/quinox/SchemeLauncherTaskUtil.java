/*
 * Removes the app's main task after a scheme launch when nothing else in the app is live.
 * cleanMainTask acts only when the default preference "clean_main_stack_on_scheme" is "y" and the
 * app owns at least two tasks. It scans those tasks with matchTask to find the one rooted at the
 * main login class named in the code and the one rooted at FakeSchemeLauncherActivity, logging
 * each through logAppTaskInfo. It stops if any live activity other than a lone
 * FakeSchemeLauncherActivity exists, and finishes the main task only when both tasks were found.
 */
package com.alipay.mobile.quinox;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.ActivityCollections;
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;

import java.util.List;

/**
 * scheme 请求产生后的链路清理 工具
 * <p>
 * 当存在 FakeSchemeLauncherActivity 所在的 Task、且没有其他活动页面时，结束主 Task。
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
@Keep
public class SchemeLauncherTaskUtil {

    /**
     * 标签
     */
    private static final String TAG = "SchemeLauncherTaskUtil";

    /**
     * 是否开启此业务的配置 KEY
     */
    private static final String KEY_CLEAN_MAIN_STACK_ON_SCHEME = "clean_main_stack_on_scheme";

    public static ChangeQuickRedirect changeQuickRedirect;

    public SchemeLauncherTaskUtil() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static void cleanMainTask(@NonNull final Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(context, null, redirect, "1", Context.class, void.class).isSupported) {
            return;
        }
        try {
            // The default "n" keeps the cleanup off unless the preference is explicitly "y".
            String config = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(context).getString(KEY_CLEAN_MAIN_STACK_ON_SCHEME, "n");
            if (!"y".equals(config)) {
                TraceLogger.i(TAG, "disabled by config: " + config);
                return;
            }
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                TraceLogger.e(TAG, "no am");
                return;
            }
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            // A single task cannot be both the main task and the fake task, so fewer than two
            // tasks ends here.
            if (tasks == null || tasks.size() <= 1) {
                TraceLogger.e(TAG, "no enough tasks: " + tasks);
                return;
            }
            ActivityManager.AppTask mainTask = null;
            ActivityManager.AppTask fakeTask = null;
            // If several tasks match the same class, the last one in the list wins; a task that
            // matches the main class is not also checked against the fake class.
            for (ActivityManager.AppTask task : tasks) {
                ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                if (info == null) {
                    TraceLogger.d(TAG, "empty taskInfo");
                    continue;
                }
                logAppTaskInfo(info);
                if (matchTask(context, info, "com.eg.android.AlipayGphone.AlipayLogin")) {
                    mainTask = task;
                } else if (matchTask(context, info, FakeSchemeLauncherActivity.class.getName())) {
                    fakeTask = task;
                }
            }
            boolean active = false;

            // Whether the app is live is judged from ActivityCollections, not from the task list.
            final List<Activity> activities = ActivityCollections.createInstance().getActiveActivities();
            TraceLogger.d(TAG, "getActiveActivityCount: " + activities.size());
            // The app counts as inactive only with no activities, or with exactly one whose exact
            // class is FakeSchemeLauncherActivity, so subclasses count as active. For example,
            // [Fake] proceeds while [Fake, Home] returns.
            if (!activities.isEmpty() && !(activities.size() == 1 && activities.get(0).getClass() == FakeSchemeLauncherActivity.class)) {
                active = true;
            }

            if (active) {
                // Only the first four activities are logged, which keeps the log line short.
                if (activities.size() > 4) {
                    TraceLogger.d(TAG, "other activities active(random 4): " + activities.subList(0, 4));
                } else {
                    TraceLogger.d(TAG, "other activities active: " + activities);
                }
                return;
            }

            // Both tasks must be present; otherwise nothing is removed even though every earlier
            // check passed.
            if (mainTask != null && fakeTask != null) {
                TraceLogger.d(TAG, "do clean main task");
                // finishAndRemoveTask finishes every activity in the main task and removes it from
                // recents.
                mainTask.finishAndRemoveTask();
            }
        } catch (Throwable e) {
            TraceLogger.e(TAG, "fail clean task", e);
        }
    }

    /**
     * Builds one debug line per task; topActivity is added only when the task holds more than one
     * activity, since only then can it differ from the base.
     */
    private static void logAppTaskInfo(@NonNull ActivityManager.RecentTaskInfo info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(info, null, redirect, "2", ActivityManager.RecentTaskInfo.class,
                void.class).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder("taskInfo: ");
        sb.append("baseActivity=").append(info.baseActivity).append(", ");
        if (info.numActivities > 1) {
            sb.append("topActivity=").append(info.topActivity).append(", ");
        }
        sb.append("numActivities=").
                append(info.numActivities).append(", ").
                append("intent=").append(info.baseIntent);

        TraceLogger.d(TAG, sb.toString());
    }

    /**
     * Matches on the class name of the task's root component, resolved in this order:
     * baseActivity, then the base intent's explicit component, then the base intent resolved
     * against this package's activities. If none of these yields a component, it logs an error and
     * returns false.
     */
    private static boolean matchTask(Context context, ActivityManager.RecentTaskInfo info, String className) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{context, info, className, Context.class,
                    ActivityManager.RecentTaskInfo.class, String.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "3");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        boolean match;
        ComponentName baseActivity = info.baseActivity;
        if (baseActivity == null) {
            final Intent baseIntent = info.baseIntent;
            if (baseIntent != null) {
                baseActivity = baseIntent.getComponent();
                if (baseActivity == null) {
                    // The intent is copied so that restricting the package does not modify the
                    // task's own base intent.
                    Intent newIntent = new Intent(info.baseIntent);
                    newIntent.setPackage(context.getPackageName());
                    baseActivity = newIntent.resolveActivity(context.getPackageManager());
                }
            }
        }

        if (baseActivity != null) {
            // The class name must match exactly; the package is not compared.
            match = className.equals(baseActivity.getClassName());
        } else {
            match = false;
            TraceLogger.e(TAG, "can not determine task: " + info.baseIntent + " for " + className);
        }
        return match;
    }
}
