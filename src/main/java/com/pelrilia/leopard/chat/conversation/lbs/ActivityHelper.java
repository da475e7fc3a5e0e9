/*
 * Reaches the current process's activities through reflection on the hidden
 * android.app.ActivityThread singleton and its mActivities map of activity records. One method
 * finishes every live activity whose class simple name is in a given set. The other returns the
 * activity of the first record, in the map's iteration order, that is not marked paused. Both read
 * the private fields through setAccessible and catch every Exception, logging at debug level. A
 * hidden field that is missing or renamed therefore results in no action or a null result instead
 * of a crash.
 */
package com.pelrilia.leopard.chat.conversation.lbs;

import android.app.Activity;
import android.util.ArrayMap;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.LoggerUtils;

import java.lang.reflect.Field;
import java.util.Set;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
public class ActivityHelper {
    private static final String TAG = "LP_ActivityHelper";

    /**
     * 根据 Activity 类名列表批量关闭已打开的页面
     *
     * @param classNames 需要关闭的 Activity 类的 SimpleName 集合
     */
    public static void finishActivitiesByName(Set<String> classNames) {
        // Null or empty input returns before any reflection is done.
        if (classNames == null || classNames.isEmpty()) {
            return;
        }
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass
                    .getMethod("currentActivityThread")
                    .invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            ArrayMap<?, ?> activities = (ArrayMap<?, ?>) activitiesField.get(activityThread);
            // Each value in the map is a record object; its private "activity" field holds the
            // Activity instance.
            for (Object activityRecord : activities.values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field activityField = activityRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(activityRecord);
                // Activities that are absent or already finishing are skipped, so finish() is not
                // called on them a second time.
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                // Matching uses only the simple name, so two classes with the same simple name in
                // different packages are both finished.
                String simpleName = activity.getClass().getSimpleName();
                if (classNames.contains(simpleName)) {
                    activity.finish();
                    LoggerUtils.d(TAG, "finishActivitiesByName: finished " + simpleName);
                }
            }
        } catch (Exception e) {
            // An exception partway through stops the loop. Activities already finished before the
            // failure stay finished.
            LoggerUtils.d(TAG, "finishActivitiesByName error: " + e.getMessage());
        }
    }

    /**
     * 获取栈顶的Activity
     *
     * @return mActivityThread中的Activity
     */
    public static Activity getTopActivity() {
        try {
            // 获取当前的ActivityThread对象
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);

            // 获取全局变量
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            // 获取activities变量
            ArrayMap activities = (ArrayMap) activitiesField.get(activityThread);

            // An empty map means no activity is alive, so null is returned.
            if (activities.size() < 1) {
                return null;
            }

            // 返回第一个未处于 paused 状态的 Activity
            for(Object activityRecord:activities.values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                // The record's private "paused" flag is read directly, and the first record where
                // it is false decides the result.
                if(!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    // The record's activity field is returned as is, so this can still be null
                    // even though an unpaused record was found.
                    return (Activity) activityField.get(activityRecord);
                }
            }
            return null;
        } catch (Exception e) {
            LoggerUtils.d("LP_ActivityHelper", "ActivityHelper getTopActivity error");
        }
        // Reached only after an exception has been caught and logged.
        return null;
    }
}
