/*
 * Static wrappers around single platform calls: reading a running task's top activity, and turning
 * the window's navigation bar contrast enforcement off or on. None of them keeps state.
 */
package ap.sps.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.view.Window;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class WindowTaskUtil {
    public static ChangeQuickRedirect changeRedirect;

    public static ComponentName getTopActivity(ActivityManager.RunningTaskInfo runningTaskInfo) {
        return runningTaskInfo.topActivity;
    }

    public static void disableNavBarContrast(Window window) {
        // Passing false turns enforcement off; enableNavBarContrast below passes true to turn it
        // back on.
        window.setNavigationBarContrastEnforced(false);
    }

    public static void enableNavBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }
}
