/*
 * Records battery snapshots on a background thread and reports battery levels as counts under one
 * code id. Each capture task appends to a bounded, lock-guarded buffer. A "pause" capture is
 * paired with the latest earlier "resume" of the same page to report a page-level drop. The other
 * accessors read the same buffer under the same lock or read the battery directly.
 */
package com.pelrilia.leopard.infra.monitor.api.battery

import com.alipay.dexaop.power.sample.BatteryHelper
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.quinox.LauncherApplication
import com.alipay.mobile.common.logging.LogCatLog
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.monitor.api.session.InvokeSessionId
import com.pelrilia.leopard.infra.monitor.api.session.LaunchSessionId
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.ceil

/**
 * 电池快照采集器。
 *
 * <p>用法：
 * <ol>
 *   <li>页面 onResume/onPause 时调用 {@link #capture}</li>
 *   <li>业务侧用 {@link #currentCapacity} / {@link #reportBattery} 取电量与埋点</li>
 * </ol>
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
object BatterySnapshotCollector {

/**
 * Holds up to BUFFER_SIZE snapshots, oldest first; every read and write synchronizes on this
 * deque.
 */
private val buffer = ArrayDeque<BatterySnapshot>(BUFFER_SIZE)
/**
 * A single worker thread runs capture tasks one at a time in submission order, so snapshots enter
 * the buffer in call order; the daemon flag keeps it from holding the process open.
 */
private val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
    Thread(r, "battery-snapshot").apply { isDaemon = true }
}

private const val BUFFER_SIZE = 50
private const val TAG = "LP_BatterySnapshot"

/** 电量埋点 codeId. */
private const val CODE_BATTERY = "4162"

/**
 * 采集当前电池快照并记录
 *
 * 必须在页面切换时（onResume + onPause）各调一次，才能算页面级差值。
 * 每次调用都是异步的，不阻塞切页关键路径。
 *
 * @param page 页面名
 * @param event "resume" 或 "pause"
 */
fun capture(page: String, event: String) {
    // Reads the battery off the caller's thread and ends quietly if the context or battery info is
    // null.
    val task = Runnable {
        try {
            val ctx = LauncherApplication.getInstance().applicationContext ?: return@Runnable
            val info = BatteryHelper.getBatteryInfo(ctx) ?: return@Runnable
            val snap = BatterySnapshot(
                timestamp = System.currentTimeMillis(),
                page = page,
                event = event,
                capacity = info.capacity,
                capacityUah = info.capacityUah,
                temperature = info.temperature,
                isPlugged = info.isPlugged,
                currentNow = info.cur,
                health = info.health,
                screenBrightness = info.screenBrightness,
                staticSessionId = LaunchSessionId.ID,
                invokeSessionId = InvokeSessionId.getID()
            )
            // Eviction, append and page report share one lock, so the pairing search sees a
            // consistent buffer that already contains this pause snapshot.
            synchronized(buffer) {
                if (buffer.size >= BUFFER_SIZE) buffer.removeFirst()
                buffer.addLast(snap)
                // Only "pause" triggers a report; "resume" snapshots are just stored as future
                // start points.
                if (event == "pause") {
                    reportPageSwitchLocked(snap)
                }
            }
            LogCatLog.i(
                TAG,
                "captured page=$page event=$event capacity=${snap.capacity}% " +
                        "capacityUah=${snap.capacityUah} temp=${snap.temperature} " +
                        "plugged=${snap.isPlugged} currentNow=${snap.currentNow} " +
                        "health=${snap.health} brightness=${snap.screenBrightness} " +
                        "session=${snap.staticSessionId} invokeSession=${snap.invokeSessionId}"
            )
        } catch (e: Throwable) {
            // Any Throwable is logged and dropped, so a failed read never reaches the executor or
            // the caller.
            LogCatLog.e(TAG, "capture failed: ${e.message}")
        }
    }
    // Returns at once; the snapshot appears in the buffer later.
    executor.execute(task)
}

/**
 * 获取当前电量百分比，异常时返回 -1
 */
fun currentCapacity(): Int {
    return try {
        val ctx = LauncherApplication.getInstance().applicationContext ?: return -1
        val info = BatteryHelper.getBatteryInfo(ctx)
        // A null info becomes -1f, which normalizes to -1.
        normalizeCapacity(info?.capacity ?: -1f)
    } catch (e: Throwable) {
        LogCatLog.e(TAG, "currentCapacity failed: ${e.message}")
        -1
    }
}

/**
 * 获取最近的快照
 */
fun getRecentSnapshots(): List<BatterySnapshot> {
    // Returns a copy, so callers can iterate without holding the lock.
    synchronized(buffer) { return buffer.toList() }
}

/**
 * 获取最近一次电量，无数据返回 -1
 */
fun latestCapacity(): Float {
    synchronized(buffer) {
        return buffer.lastOrNull()?.capacity ?: -1f
    }
}

/**
 * 电量向上取整到 1..100；负数返回 -1，0 返回 0。
 */
fun normalizeCapacity(capacity: Float): Int {
    if (capacity < 0f) return -1
    if (capacity == 0f) return 0
    // Rounds up and clamps, e.g. 37.2 becomes 38, 0.4 becomes 1 and 150 becomes 100.
    return ceil(capacity).toInt().coerceIn(1, 100)
}

/**
 * 上报业务节点电量（4162 codeId 的 bizStep + battery 字段格式）
 *
 * @param step 业务节点名
 * @param battery 电量百分比；0 时跳过上报
 */
fun reportBattery(step: String, battery: Int = currentCapacity()) {
    // The default argument is evaluated at each call, so a failed read arrives here as -1 and is
    // reported as "-1".
    if (battery == 0) {
        LogCatLog.i("LP_BatterySnapshot", "skip reportBattery step=$step battery=0")
        return
    }
    PerfMonitorManager.commonCount(
        CODE_BATTERY,
        1,
        mutableMapOf("bizStep" to step, "battery" to battery.toString())
    )
}

/**
 * 持锁内调用：找到同页面最近的 resume 快照，与本次 pause 快照做差值上报。
 */
fun reportPageSwitchLocked(end: BatterySnapshot) {
    // The caller must already hold the buffer lock. The search runs newest first, so it finds the
    // latest "resume" of the same page that is not later than this pause; if there is none,
    // nothing is reported.
    val start = buffer
        .asReversed()
        .firstOrNull {
            it.page == end.page &&
                it.event == "resume" &&
                it.timestamp <= end.timestamp
        } ?: return

    val startBattery = normalizeCapacity(start.capacity)
    val endBattery = normalizeCapacity(end.capacity)
    // A zero reading on either end skips the report.
    if (startBattery == 0 || endBattery == 0) {
        LogCatLog.i(TAG, "skip pageSwitch battery report page=${end.page} start=$startBattery end=$endBattery")
        return
    }

    PerfMonitorManager.commonCount(
        CODE_BATTERY,
        1,
        mutableMapOf(
            "bizStep" to "pageSwitch",
            "start_battery" to startBattery.toString(),
            "end_battery" to endBattery.toString(),
            "delta_battery" to (startBattery - endBattery).coerceAtLeast(0).toString(),
            "page_name" to end.page
        )
    )
}

    /**
     * 计算某页面从 [startPage].resume 到 [endPage].pause 之间的电量消耗（百分比）
     *
     * 如果缺少某端快照或时间顺序错误，返回 null。
     */
    fun calcDelta(startPage: String, endPage: String): Float? {
        synchronized(buffer) {
            // Each lookup takes the most recent matching snapshot, and the pages may differ.
            val start = buffer.findLast { it.page == startPage && it.event == "resume" }
            val end = buffer.findLast { it.page == endPage && it.event == "pause" }
            if (start == null || end == null || end.timestamp <= start.timestamp) return null
            // Returns raw, unrounded percentages, e.g. 80.5 - 79.0 = 1.5; the result is negative
            // if the level rose.
            return start.capacity - end.capacity
        }
    }
}
