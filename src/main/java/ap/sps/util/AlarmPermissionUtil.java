/*
 * Static helper that asks the given AlarmManager whether exact alarms may be scheduled; it holds
 * no state.
 */
package ap.sps.util;

import android.app.AlarmManager;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class AlarmPermissionUtil {
    public static ChangeQuickRedirect changeRedirect;

    public static boolean canScheduleExact(AlarmManager alarmManager) {
        return alarmManager.canScheduleExactAlarms();
    }
}
