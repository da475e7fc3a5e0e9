/*
 * Reports a view's first exposure once. When exposedState holds true and coordinates.s() is true,
 * it clears the flag, logs viewTag and notifies the bridge. If a positive creation time was given,
 * it also commits a timing event with the elapsed milliseconds. The flag must start as true for
 * anything to be reported, and later invocations return early.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge
import kotlin.jvm.functions.Function1

class ComposeViewExposureCallback(
    var viewTag: String,
    var bridge: BaseBridge?,
    var createTimeMillis: Long,
    var exposedState: x.b1.r1
) : Function1<x.j2.s, Unit> {

    override fun invoke(coordinates: x.j2.s) {
        try {
            // Only the first draw while attached is reported
            if (!(exposedState.getValue() as Boolean) || !coordinates.s()) {
                return
            }
            // The time is captured before logging and the bridge call, so the reported cost does
            // not include that work.
            val currentTimeMillis = TimeUtil.currentTimeMillis()
            // The flag is cleared before the bridge call, so a throwing bridge still cannot
            // trigger a second report.
            exposedState.setValue(false)
            Logger.debug("ComposeViewExposure", viewTag)
            bridge?.onComposeViewExposure(viewTag)
            // A createTimeMillis of zero or less skips only the timing event; the exposure has
            // already been reported. For example, created at 1000 and drawn at 1350 gives
            // cost_time "350".
            if (createTimeMillis <= 0L) {
                return
            }
            val costTime = currentTimeMillis - createTimeMillis
            Logger.debug("ComposeViewCreateTime", "$viewTag : $costTime")
            val params = mapOf(
                "view_tag" to viewTag,
                "cost_time" to costTime.toString()
            )
            // A failed commit is logged here and does not reach the outer catch.
            try {
                EventLogger.commit(
                    "antregisterlogin",
                    "105213",
                    params
                )
            } catch (e: Exception) {
                Logger.error("AntEventLog", "commitEventLog", e)
            }
        } catch (e: Throwable) {
            // Any throwable, including one from the bridge, is logged and not rethrown to the
            // caller.
            Logger.exception("onFirstDraw", e)
        }
    }
}
