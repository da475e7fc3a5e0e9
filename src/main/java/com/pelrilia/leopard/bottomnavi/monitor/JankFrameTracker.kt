/*
 * Samples frame intervals with Choreographer between start() and stop(), and counts intervals over
 * 33 ms as jank. Each callback reposts itself while tracking. stop() unregisters the callback and
 * returns a JankResult only when BottomNavMonitorLogic.hasEnoughFrames accepts the total,
 * otherwise null.
 */
package com.pelrilia.leopard.bottomnavi.monitor

import android.view.Choreographer
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * @className: JankFrameTracker
 * @packageName: com.pelrilia.leopard.bottomnavi.monitor
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class JankFrameTracker(private val toTabId: String, private val animType: String) {

    /**
     * Zero until the first frame arrives, so that frame only sets the baseline and adds no
     * interval.
     */
    private var lastFrameTimeNanos: Long = 0L
    private var totalFrames: Int = 0
    private var jankFrames: Int = 0
    private var tracking: Boolean = false

    private val callback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            if (!tracking) return
            // 帧数已达上限则取消帧回调，不再采样，结果留给 stop()
            if (BottomNavMonitorLogic.hasEnoughFrames(totalFrames)) {
                Choreographer.getInstance().removeFrameCallback(this)
                return
            }
            if (lastFrameTimeNanos > 0) {
                // Converts the nanosecond gap to whole milliseconds: 40_000_000 ns gives 40, which
                // counts as jank, while exactly 33 does not.
                val delta = (frameTimeNanos - lastFrameTimeNanos) / 1_000_000L
                totalFrames++
                if (delta > 33L) jankFrames++
            }
            lastFrameTimeNanos = frameTimeNanos
            // Frame callbacks fire once, so sampling continues only by reposting.
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    fun start() {
        tracking = true
        Choreographer.getInstance().postFrameCallback(callback)
    }

    fun stop(): JankResult? {
        // Null if start() was not called or stop() already ran.
        if (!tracking) return null
        tracking = false
        Choreographer.getInstance().removeFrameCallback(callback)
        if (!BottomNavMonitorLogic.hasEnoughFrames(totalFrames)) return null
        return JankResult(toTabId, animType, totalFrames, jankFrames)
    }
}
