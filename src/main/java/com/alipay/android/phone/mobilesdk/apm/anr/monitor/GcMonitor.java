/*
 * Counts garbage collections and keeps their recent timestamps by holding a GcWatcher only through
 * a weak reference, so each collection that clears it runs the watcher's finalizer. The finalizer
 * increments the counter, appends a millisecond timestamp to a bounded list under the shared lock,
 * and installs a fresh watcher so the next collection is caught too. Readers poll the count, or
 * drain the timestamps joined by "###", which also empties the list.
 */
package com.alipay.android.phone.mobilesdk.apm.anr.monitor;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.ref.WeakReference;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.LinkedList;
import java.util.List;

/**
 * 监测GC情况
 */
@RequiresApi(api = Build.VERSION_CODES.O)
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-monitor", ExportJarName = "unknown", Level = "framework", Product = "性能")
public class GcMonitor {
	private static final Object lock = new Object();

	private static final List<String> gcTimestamps = new LinkedList<>();

	private static final DateTimeFormatter timestampFormatter =
			DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm:ss.SSS");

	//开始监控后，希望实现可以检测到GC的弱引用对象
    private static WeakReference<GcWatcher> watcherRef = new WeakReference<>(new GcWatcher());

    private static int gcNum = 0;

    /**
     * 获取GC的次数
     */
    public static int getGcNum(){
        return gcNum;
    }

    /**
     * 获取GC的时间戳，并清空已记录的时间戳
     */
    public static String getGcTimestamp() {
		synchronized (lock) {
			String result = String.join("###", gcTimestamps);
			gcTimestamps.clear();
			return result;
		}
	}

    public static final class GcWatcher {
        @Override
        public final void finalize() throws Throwable {
            gcNum++;
            synchronized (lock) {
				try {
					String timestamp = LocalDateTime.now().truncatedTo(ChronoUnit.MILLIS)
							.format(timestampFormatter);

					// Because the check is size <= 50, the list grows to 51 entries; after that,
					// each new stamp evicts the oldest, so at most 51 are kept.
					if (gcTimestamps.size() <= 50) {
						gcTimestamps.add(timestamp);
					} else {
						gcTimestamps.remove(0);
						gcTimestamps.add(timestamp);
					}
				} catch (Throwable e) {
					LoggerFactory.getTraceLogger().warn("GcMonitor", "add timeStamp error: " + e.toString());
				}
			}
            //当GC的时候，把原来的无效的弱引用对象删掉重新new 一个，这样就能保证每次gc都能检测出来
            watcherRef = new WeakReference<>(new GcWatcher());
            super.finalize();
        }
    }

	/**
	 * 调用该方法，开始触发gc检测
	 */
	public static void startMonitorGc(){
		// Calling any static method initializes the class, which creates the first watcher; this
		// method itself only logs.
		LoggerFactory.getTraceLogger().warn("GcMonitor","startMonitorGc, enable");
	}
}
