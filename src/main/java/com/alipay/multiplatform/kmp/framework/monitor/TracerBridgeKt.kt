@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP \u6846\u67b6")

package com.alipay.multiplatform.kmp.framework.monitor

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.track.ComposeMetricManager
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import androidx.compose.ui.timing.SharedProvider

/**
 * Starts a new section in the given tracer.
 * @param params Parameters for the section, where:
 *               - params[0] is the method name
 *               - params[1] is the method key
 *               - params[2...n] are parameter name/value pairs
 */
fun beginSection(params: Array<Any>) {
    // A null composableConfig counts as the tracer being enabled. After the first error nothing
    // here clears hasErrorOccurred, so every later section is skipped.
    if (ComposeMetricManager.instance.enableComposableDetection
        && (ComposeMetricManager.instance.composableConfig == null || ComposeMetricManager.instance.composableConfig!!.enableTracer)
        && !TracerBridge.hasErrorOccurred
    ) {
        try {
            val methodInfo = covertMethodInfo(params)
            TracerBridge.beforeHookedMethod(methodInfo)
            TraceReport.recordComposition(methodInfo)
        } catch (e: Exception) {
            TracerBridge.hasErrorOccurred = true
            Logger.e(TracerBridge.TAG, "beginSection error: $e")
        }
    }
}

/**
 * Ends the current section in the given tracer.
 * @param params Parameters for the section, where:
 *               - params[0] is the method name
 *               - params[1] is the method key
 *               - params[2...n] are parameter name/value pairs
 */
fun endSection(params: Array<Any>) {
    if (ComposeMetricManager.instance.enableComposableDetection
        && (ComposeMetricManager.instance.composableConfig == null || ComposeMetricManager.instance.composableConfig!!.enableTracer)
        && !TracerBridge.hasErrorOccurred
    ) {
        try {
            // Any exception here, including a begin/end mismatch thrown in debug mode, switches
            // tracing off from then on.
            TracerBridge.afterHookedMethod(covertMethodInfo(params))
        } catch (e: Exception) {
            TracerBridge.hasErrorOccurred = true
            Logger.e(TracerBridge.TAG, "endSection error: $e")
        }
    }
}

fun covertMethodInfo(info: Array<Any>): MethodInfo {
    val currentTime = SharedProvider.INSTANCE.getDefaultContext().currentTime()
    try {
        val params: ArrayList<Pair<String, Any?>> = arrayListOf()
        val mutableList = info.toMutableList()
        // Fewer than two elements makes removeFirst throw, which is rethrown below as
        // IllegalArgumentException.
        val method = mutableList.removeFirst().toString()
        val key = mutableList.removeFirst().toString()
        // Pairs the elements after the first two. For example, ["Foo", "k1", "a", 1, "b"] gives
        // method Foo, key k1 and params [("a", 1)], and the unpaired "b" is dropped.
        while ((mutableList.size) >= 2) {
            params.add(mutableList.removeFirst().toString() to mutableList.removeFirst())
        }
        return MethodInfo(
            method,
            key,
            params.toList(),
            currentTime
        )
    } catch (e: Exception) {
        throw IllegalArgumentException("Failed to parse params: $info", e)
    }
}
