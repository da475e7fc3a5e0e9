package com.alipay.android.launcher.memory;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.alipay.mobile.antui.pop.AUPopFloatView;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The memory saver test entrance (debug mock "memoryEntrance"): a floating button on each resumed
 * activity; a tap turns the memory saver whitelist to "all" and dispatches the saver levels.
 */
@MpaasClassInfo(ExportJarName = "unknown", Product = "Native框架", BundleName = "android-phone-businesscommon-tablauncher", Level = "product")
public final class MemoryManager {
    private static final String TAG = "TL_MemoryManager";
    private static final String ENTRANCE_TAG = "tl_memory_test_entrance";
    private static MemoryManager$1 sLifecycleCallback;

    private MemoryManager() {
    }

    /** Adds the entrance to every activity resumed from now on (once per process). */
    public static synchronized void registerTestEntrance() {
        if (sLifecycleCallback != null) {
            return;
        }
        Application application = LauncherApplicationAgent.getInstance().getApplicationContext();
        sLifecycleCallback = new MemoryManager$1();
        application.registerActivityLifecycleCallbacks(sLifecycleCallback);
        LogCatLog.i(TAG, "registerTestEntrance");
    }

    /** Adds the entrance to the activity (the top activity when null) unless it has one. */
    public static void addTestEntranceToActivity(Activity activity) {
        Activity target = activity != null ? activity : LauncherApplicationAgent.getTopActivity();
        if (target == null) {
            return;
        }
        View content = target.findViewById(android.R.id.content);
        if (content == null || content.findViewWithTag(ENTRANCE_TAG) != null) {
            return;
        }
        AUPopFloatView entrance = new AUPopFloatView(target);
        entrance.setTag(ENTRANCE_TAG);
        entrance.setText("MemSaver");
        entrance.setEventListener(new MemoryManager$2());
        entrance.show(target);
    }
}
