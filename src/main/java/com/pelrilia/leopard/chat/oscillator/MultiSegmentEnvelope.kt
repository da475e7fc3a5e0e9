/*
 * Builds a time-ordered list of envelope events and reads a value at any time from it. Each add
 * method appends an event and re-sorts by time, and getValue scans for the events around the
 * requested time. calculateInterpolation then blends those two events according to the later
 * event's type. currentValue keeps the last exact-hit value, which is returned while the list is
 * empty or before the first event. reset clears it along with the events.
 */
package com.pelrilia.leopard.chat.oscillator

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.adapters.EnvelopeEventComparator
import java.util.Collections
import kotlin.math.pow

@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class MultiSegmentEnvelope {
    /**
     * getValue's early-exit scan depends on this list staying in ascending time order.
     */
    private val events = mutableListOf<EnvelopeEvent>()
    /**
     * Set only on an exact time match in getValue, and zero after construction or reset.
     */
    private var currentValue = 0.0
    private var currentEventIndex = 0

    /**
     * 设置定时音量值
     */
    fun setValueAtTime(value: Double, time: Double) {
        events.add(EnvelopeEvent(EnvelopeType.SET_VALUE, value, time))
        sortEvents()
    }

    /**
     * 线性斜坡变化
     */
    fun linearRampToValueAtTime(value: Double, time: Double) {
        events.add(EnvelopeEvent(EnvelopeType.LINEAR_RAMP, value, time))
        sortEvents()
    }

    /**
     * 指数斜坡变化
     */
    fun exponentialRampToValueAtTime(value: Double, time: Double) {
        events.add(EnvelopeEvent(EnvelopeType.EXPONENTIAL_RAMP, value, time))
        sortEvents()
    }

    /**
     * 如果第一个事件不是SET_VALUE,在开头插入一个时间为0的SET_VALUE事件
     */
    fun insetInitValueIfNeeded(value: Double) {
        // An empty list also gets a single time-0 event; existing events keep their order after
        // it.
        if (events.isEmpty() || events[0].type != EnvelopeType.SET_VALUE) {
            events.add(0, EnvelopeEvent(type = EnvelopeType.SET_VALUE, value, time = 0.0))
        }
    }

    /**
     * 获取当前音量曲线是否为空(没有一个事件)
     */
    fun isEmpty(): Boolean {
        return events.isEmpty()
    }

    /**
     * 获取指定时间的音量值
     */
    fun getValue(currentTime: Double): Double {
        if (events.isEmpty()) return currentValue

        // 找到当前时间所在的区间
        var prevEvent: EnvelopeEvent? = null
        var nextEvent: EnvelopeEvent? = null

        for (event in events) {
            // Exact double equality: with events at 0.0 and 1.0, getValue(1.0) returns the second
            // value and stores it in currentValue.
            if (event.time == currentTime) {
                currentValue = event.value
                return currentValue
            } else if (event.time > currentTime) {
                nextEvent = event
                break
            }
            prevEvent = event
        }

        // 如果还没有开始或已经结束
        if (prevEvent == null) return currentValue
        // Past the last event, its value holds.
        if (nextEvent == null) return prevEvent.value

        // 在prevEvent和nextEvent之间插值
        return calculateInterpolation(prevEvent, nextEvent, currentTime)
    }

    // 按时间升序排列事件
    fun sortEvents() {
        @Suppress("UNCHECKED_CAST")
        Collections.sort(events, EnvelopeEventComparator() as Comparator<EnvelopeEvent>)
    }

    /**
     * 获取线性渐变的中间值
     */
    fun linearInterpolate(start: Double, end: Double, progress: Double): Double {
        return start + (end - start) * progress
    }

    /**
     * 获取指数渐变的中间值
     */
    fun exponentialInterpolate(start: Double, end: Double, progress: Double): Double {
        // 避免除以0和对0取指数
        if (start <= 0 || end <= 0) return linearInterpolate(start, end, progress)
        // With start 0.2, end 1.0 and progress 0.5, the result is 0.2 × 5^0.5 ≈ 0.447.
        return start * (end / start).pow(progress)
    }

    /**
     * 获取音量斜坡中间值
     */
    fun calculateInterpolation(
        prevEvent: EnvelopeEvent,
        nextEvent: EnvelopeEvent,
        currentTime: Double
    ): Double {
        // 计算百分比进度
        val progress = (currentTime - prevEvent.time) / (nextEvent.time - prevEvent.time)
        val t = progress.coerceIn(0.0, 1.0) // 限制在[0,1]区间

        // The later event's type picks the curve, so a linear ramp in the example gives 0.6; a
        // null type falls to else.
        return when (nextEvent.type) {
            EnvelopeType.LINEAR_RAMP -> linearInterpolate(prevEvent.value, nextEvent.value, t)
            EnvelopeType.EXPONENTIAL_RAMP -> exponentialInterpolate(prevEvent.value, nextEvent.value, t)
            // A SET_VALUE ahead takes effect only at its time; the previous value holds until then.
            EnvelopeType.SET_VALUE -> prevEvent.value
            else -> prevEvent.value
        }
    }

    /**
     * 清空所有事件并重置当前音量值
     */
    fun reset() {
        // Leaves the envelope empty, so getValue returns 0.0 until new events are added.
        events.clear()
        currentValue = 0.0
        currentEventIndex = 0
    }

    companion object {
        @JvmStatic
        fun compareEvents(event: EnvelopeEvent, other: EnvelopeEvent): Int = event.time.compareTo(other.time)
    }
}
