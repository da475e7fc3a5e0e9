/*
 * Creates a recomposer for a view, bound to a lifecycle, whose frame clocks start paused. It fills
 * in missing coroutine context elements and wraps the frame clock in a paused x1. It builds the n2
 * inside trace sections and reports the cost to the optional track store. A lifecycle observer
 * then drives the recomposer: ON_CREATE launches the recompose loop, ON_START resumes the clocks,
 * ON_STOP pauses composition, and ON_DESTROY cancels. Callers get the recomposer at once, but it
 * composes nothing until the lifecycle reaches ON_CREATE and ON_START.
 */
package com.alipay.multiplatform.kmp.framework

import android.view.View
import androidx.compose.runtime.tooling.ComposePerfTraceHost
import androidx.compose.runtime.tooling.ComposeTrackStore
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.TimeSource
import androidx.compose.runtime.MonotonicFrameClock as h1
import androidx.compose.runtime.PausableMonotonicFrameClock as x1
import androidx.compose.runtime.Recomposer as n2
import androidx.compose.ui.MotionDurationScale as n
import androidx.compose.ui.platform.AndroidUiDispatcher as i0
import androidx.tracing.Trace
import app.model.CostEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart as r0
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle as k
import androidx.lifecycle.LifecycleEventObserver as o
import androidx.lifecycle.LifecycleOwner as r

/**
 * The returned n2 is idle until the observer registered at the end sees ON_CREATE, and it produces
 * no frames until ON_START.
 */
fun View.createMYLifecycleAwareWindowRecomposer(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    lifecycle: k,
    trackStore: ComposeTrackStore?,
): n2 {
    Logger.i("MicroPage", "preloadComposition begin createMYLifecycleAwareWindowRecomposer")
    val context = coroutineContext.let {
        // Defaults from i0.CurrentThread are added only when either element is missing; it sits on the
        // right, so its own elements win on any key clash.
        if (it[ContinuationInterceptor] == null || it[h1.Key] == null) {
            i0.CurrentThread + it
        } else {
            it
        }
    }
    val frameClock = context[h1.Key]
    // The wrapper is paused at once, so frame requests made before ON_START wait instead of
    // running.
    val pausableClock = frameClock?.let { x1(it).apply { pause() } }
    // Without an n.Key element in the context, a fresh MotionDurationScaleImpl starting at scale 1
    // is used.
    val durationScale = context[n.Key] ?: MotionDurationScaleImpl()
    // Elements added later win on a shared key, so pausableClock and durationScale replace
    // whatever the context held for their keys.
    val recomposerContext = context + (pausableClock ?: EmptyCoroutineContext) + durationScale

    // Creating the recomposer is traced and its cost reported to the track store
    val recomposerStart = TimeSource.Monotonic.markNow()
    if (Trace.isEnabled()) {
        if (ComposePerfTraceHost.sPerfTrace != null) {
            ComposePerfTraceHost.sPerfTrace!!.beginSection("ts_crt_recomposer_p")
        }
    }
    // The finally block closes the trace section and records the CostEvent even if construction
    // throws, keeping begin and end sections paired.
    val recomposer = try {
        n2(recomposerContext).also { it.pauseCompositionFrameClock() }
    } finally {
        if (Trace.isEnabled()) {
            if (ComposePerfTraceHost.sPerfTrace != null) {
                ComposePerfTraceHost.sPerfTrace!!.endSection("ts_crt_recomposer_p")
            }
        }
        trackStore?.addEvent(
            CostEvent("ts_crt_recomposer_p", recomposerStart.elapsedNow().inWholeMilliseconds)
        )
    }

    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        // The listener removes itself before cancelling, so a later attach and detach cannot
        // cancel twice.
        override fun onViewDetachedFromWindow(v: View) {
            removeOnAttachStateChangeListener(this)
            recomposer.cancel()
        }
    }
    // The listener is added only when this tag is unset; otherwise detaching the view does not
    // cancel, and only ON_DESTROY does.
    if (getTag(268431504) == null) {
        addOnAttachStateChangeListener(listener)
    }
    // The scope shares recomposerContext, so the recompose loop runs with the paused clock and the
    // chosen duration scale.
    val scope = CoroutineScope(recomposerContext)
    val observer = object : o {
        override fun onStateChanged(source: r, event: k.Event) {
            // The observer is kept in self because inside the launch lambda `this` refers to the
            // coroutine scope.
            val self = this
            when (event) {
                k.Event.ON_CREATE -> {
                    val createStart = TimeSource.Monotonic.markNow()
                    if (Trace.isEnabled()) {
                        if (ComposePerfTraceHost.sPerfTrace != null) {
                            ComposePerfTraceHost.sPerfTrace!!.beginSection("ts_crt_ws_oncreate")
                        }
                    }
                    try {
                        // UNDISPATCHED runs the coroutine on this thread until its first
                        // suspension, so the loop has started before the trace section ends.
                        scope.launch(start = r0.UNDISPATCHED) {
                            try {
                                recomposer.runRecomposeAndApplyChanges()
                            } finally {
                                // The loop ends on cancel or failure, and the observer then
                                // unregisters itself, so no further events reach a dead
                                // recomposer.
                                source.lifecycle.removeObserver(self)
                            }
                        }
                    } finally {
                        if (Trace.isEnabled()) {
                            if (ComposePerfTraceHost.sPerfTrace != null) {
                                ComposePerfTraceHost.sPerfTrace!!.endSection("ts_crt_ws_oncreate")
                            }
                        }
                        trackStore?.addEvent(
                            CostEvent("ts_crt_ws_oncreate", createStart.elapsedNow().inWholeMilliseconds)
                        )
                    }
                }

                k.Event.ON_START -> {
                    // pausableClock is null when the context had no h1.Key element.
                    pausableClock?.resume()
                    // Both clocks must run for frames to flow; ON_STOP pauses only the
                    // recomposer's clock, so pausableClock stays running after the first start.
                    recomposer.resumeCompositionFrameClock()
                }

                k.Event.ON_STOP -> recomposer.pauseCompositionFrameClock()
                // Cancelling ends runRecomposeAndApplyChanges, whose finally removes this
                // observer.
                k.Event.ON_DESTROY -> recomposer.cancel()

                k.Event.ON_PAUSE, k.Event.ON_RESUME, k.Event.ON_ANY -> {
                    // Nothing to do here
                }
            }
        }
    }
    lifecycle.addObserver(observer)
    return recomposer
}
