/*
 * Runs delayed timer callbacks on the platform's TaskScheduleService. Each registration wraps the
 * callback, delay and period in a WatermarkTimerRunnable and schedules it once after the delay.
 * The service is looked up on the first registration and cached.
 */
package com.alipay.mobile.uepbiz.framework;

import android.os.SystemClock;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.TaskControlManager;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.uep.framework.time.TimeProcessCallback;
import com.alipay.mobile.uep.framework.time.TimeService;
import com.alipay.mobile.uep.obfuscated.WatermarkTimerRunnable;

import java.util.concurrent.TimeUnit;

@MpaasClassInfo(BundleName = "android-phone-wallet-uep", ExportJarName = "unknown", Level = "framework", Product = "UEP/SSP/CEP计算框架")
public class TimeServiceImpl implements TimeService {

    /**
     * 处理watermark
     */
    public TaskScheduleService scheduleService;

    public TimeServiceImpl() {
        scheduleService = null;
    }

    @Override
    public final long currentProcessTime() {
        // Milliseconds since boot, which is monotonic and unaffected by wall-clock changes.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public final void registerTimer(long delay, long period, final TimeProcessCallback callback) {
        // Serialises the lazy lookup and the scheduling so one caller at a time touches
        // scheduleService.
        synchronized (this) {
            if (scheduleService == null) {
                scheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                        .findServiceByInterface(TaskScheduleService.class.getName());
            }

            TaskControlManager.getInstance().start();
            // The delay is read as milliseconds; the period only goes into the runnable, and the
            // bracketing start and end calls wrap just this scheduling.
            scheduleService.schedule(new WatermarkTimerRunnable(this, callback, delay, period), "uep_watermark", delay, TimeUnit.MILLISECONDS);
            TaskControlManager.getInstance().end();
        }
    }
}
