/*
 * Times composable executions from composition trace events and prints one indented line for each
 * finished, slow-enough composable that is not a library one. traceEventStart pushes a marker on
 * pushedStack for every start, plus a frame on ifaceStack when the name is not a system one.
 * traceEventEnd pops the marker and pops a frame only when that marker is true. It then logs the
 * name, recompose reason and duration. Both stacks are shared across calls, so starts and ends
 * must arrive balanced and properly nested.
 */
package com.alipay.multiplatform.kmp.framework.track

import androidx.compose.runtime.tooling.ComposePerfTraceHost
import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.runtime.CompositionTracer as c0

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
@OptIn(androidx.compose.runtime.InternalComposeTracingApi::class)
class MYCompositionTracer : c0 {
    /**
     * Open frames for non-system composables, innermost last; its size at end time sets the
     * indentation depth.
     */
    private val ifaceStack: MutableList<RecomposeFrame> = mutableListOf()

    /** One entry per open start, innermost last; false when that start pushed no frame. */
    private val pushedStack: MutableList<Boolean> = mutableListOf()

    override fun isTraceInProgress(): Boolean = if (!ENABLE_TRACE) false else true

    override fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) {
        if (!ENABLE_TRACE) {
            return
        }

        val name = parseComposableName(info)
        if (isSystemComposable(name)) {
            pushedStack.add(false)
            return
        }

        // Pushing true together with the frame keeps the two stacks aligned, so the matching end
        // knows a frame is waiting.
        pushedStack.add(true)
        ifaceStack.add(RecomposeFrame(name, getTimeNanos(), dirty1, dirty2))
    }

    override fun traceEventEnd() {
        if (!ENABLE_TRACE) {
            return
        }

        // The end of a skipped start pops nothing.
        if (pushedStack.isNotEmpty() && !pushedStack.removeAt(pushedStack.lastIndex)) return

        // Covers an end whose start was never recorded, such as when the marker stack was already
        // empty.
        if (ifaceStack.isEmpty()) return

        val frame = ifaceStack.removeAt(ifaceStack.lastIndex)
        val duration = getTimeNanos() - frame.startTime
        // The threshold is 100_000 ns, but the clock ticks in whole milliseconds. A frame measured
        // at 0 ms is therefore dropped, and one at 1 ms or more is logged.
        if (duration < MIN_DURATION_NS) {
            return
        }
        // Measured after the pop, so a frame still nested inside two open frames gets four spaces.
        val indent = "  ".repeat(ifaceStack.size)
        val reason = parseRecomposeReason(frame.dirty1, frame.dirty2)
        val message = buildString {
            append("cmp_trace:")
            append(indent)
            append("🔄 ")
            append(frame.name)
            append(" | ")
            append(reason)
            append(" | ")
            append(formatDuration(duration))
        }
        // Prefer the host's print proxy; fall back to stdout
        if (ComposePerfTraceHost.sPrintProxy != null) {
            ComposePerfTraceHost.sPrintProxy!!.cmpPrintln(message)
            return
        }
        println("ComposeUI: $message")
    }
}
