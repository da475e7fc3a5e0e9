/*
 * Sends one exposure event for spmKey through AnalyticsTracker, with params passed through
 * TorchUtilKt.appendExtParams. The constructor stores its five values unless the instant-run
 * redirect returns a ConstructorCode, and invoke first offers each call to a patch. Otherwise a
 * report goes out only when both flags are true, exposedState.value is true and coords.s() returns
 * true. exposedState is then set to false, so later calls send nothing until other code sets it
 * back to true.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

class ExposeAction(
    isEnabled: Boolean,
    isTracking: Boolean,
    spmKey: String,
    params: Map<String, String>,
    exposedState: x.b1.r1<Boolean>,
) : (Any?) -> Any? {
    @JvmField
    var isEnabled: Boolean = false

    @JvmField
    var isTracking: Boolean = false

    lateinit var spmKey: String

    lateinit var params: Map<String, String>

    lateinit var exposedState: x.b1.r1<Boolean>

    init {
        // Instant-run hook: a patch may take over construction.
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(isEnabled, isTracking, spmKey, params, exposedState))
        } else {
            null
        }
        if (code != null) {
            // This branch assigns none of the lateinit fields, so invoke throws unless the patch
            // sets them.
            code.afterSuper(this)
        } else {
            this.isEnabled = isEnabled
            this.isTracking = isTracking
            this.spmKey = spmKey
            this.params = params
            this.exposedState = exposedState
        }
    }

    override fun invoke(value: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // A patch is asked under id "1"; when it reports isSupported its result replaces the
            // whole method body.
            val result: PatchProxyResult =
                PatchProxy.proxy(value, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val spmKey = this.spmKey
        val params = this.params
        val exposedState = this.exposedState
        // The cast runs before the flag check, so an argument of another type throws even when
        // tracking is off.
        val coords = value as x.j2.s
        if (!isEnabled || !isTracking) return Unit
        try {
            // Report the exposure only once, when the node is attached.
            if (exposedState.value && coords.s()) {
                // Cleared before the tracker call, so an expose call that throws still counts as
                // sent and is not retried.
                exposedState.value = false
                AnalyticsTracker
                    .expose(AnalyticsTracker.current(), spmKey, TorchUtilKt.appendExtParams(params))
            }
        } catch (e: Throwable) {
            AppLogger.error("expose", e)
        }
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
