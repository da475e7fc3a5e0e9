package com.alipay.multiplatform.kmp.framework

import android.view.View
import androidx.compose.runtime.tooling.ComposePerfTraceHost
import androidx.compose.runtime.tooling.ComposeTrackStore
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.TimeSource
import app.expr.h1
import app.expr.n2
import app.expr.x1
import app.ui.window.i0
import x.n6.i
import x.n6.q0
import x.n6.r0
import x.o1.n
import androidx.lifecycle.Lifecycle as k
import x.q4.o
import androidx.lifecycle.LifecycleOwner as r

fun View.createMYLifecycleAwareWindowRecomposer(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    lifecycle: k,
    trackStore: ComposeTrackStore?,
): n2 {
    Logger.i("MicroPage", "preloadComposition begin createMYLifecycleAwareWindowRecomposer")
    val context = coroutineContext.let {
        // Defaults from i0.U0.a() are added only when either element is missing; it sits on the
        // right, so its own elements win on any key clash.
        if (it[ContinuationInterceptor] == null || it[h1.f2] == null) {
            i0.U0.a() + it
        } else {
            it
        }
    }
    val frameClock = context[h1.f2]
    val pausableClock = frameClock?.let { x1(it).apply { e() } }
    // Without an n.k2 element in the context, a fresh MotionDurationScaleImpl starting at scale 1
    // is used.
    val durationScale = context[n.k2] ?: MotionDurationScaleImpl()
    val recomposerContext = context + (pausableClock ?: EmptyCoroutineContext) + durationScale

    // Creating the recomposer is traced and its cost reported to the track store
    val recomposerStart = TimeSource.Monotonic.markNow()
    if (x.j1.r.b()) {
        if (ComposePerfTraceHost.sPerfTrace != null) {
            ComposePerfTraceHost.sPerfTrace!!.beginSection("ts_crt_recomposer_p")
        }
    }
    // The finally closes the trace section and records the elapsed time even when construction or
    // o0 throws.
    val recomposer = try {
        n2(recomposerContext).also { it.o0() }
    } finally {
        if (x.j1.r.b()) {
            if (ComposePerfTraceHost.sPerfTrace != null) {
                ComposePerfTraceHost.sPerfTrace!!.endSection("ts_crt_recomposer_p")
            }
        }
        trackStore?.addEvent(
            x.n1.k("ts_crt_recomposer_p", recomposerStart.elapsedNow().inWholeMilliseconds)
        )
    }

    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Removing itself first makes the detach handling run at most once.
            removeOnAttachStateChangeListener(this)
            recomposer.a0()
        }
    }
    // When tag 268431504 is set, no detach listener is added, so a0 is reached only through
    // ON_DESTROY.
    if (getTag(268431504) == null) {
        addOnAttachStateChangeListener(listener)
    }
    val scope = q0.a(recomposerContext)
    val observer = object : o {
        override fun onStateChanged(source: r, event: k.a) {
            val self = this
            when (event) {
                k.a.ON_CREATE -> {
                    val createStart = TimeSource.Monotonic.markNow()
                    if (x.j1.r.b()) {
                        if (ComposePerfTraceHost.sPerfTrace != null) {
                            ComposePerfTraceHost.sPerfTrace!!.beginSection("ts_crt_ws_oncreate")
                        }
                    }
                    try {
                        i.d(scope, null, r0.UNDISPATCHED) {
                            try {
                                recomposer.C0()
                            } finally {
                                // Once C0 returns or throws, the observer is removed and later
                                // lifecycle events no longer reach it.
                                source.lifecycle.removeObserver(self)
                            }
                        }
                    } finally {
                        if (x.j1.r.b()) {
                            if (ComposePerfTraceHost.sPerfTrace != null) {
                                ComposePerfTraceHost.sPerfTrace!!.endSection("ts_crt_ws_oncreate")
                            }
                        }
                        trackStore?.addEvent(
                            x.n1.k("ts_crt_ws_oncreate", createStart.elapsedNow().inWholeMilliseconds)
                        )
                    }
                }

                k.a.ON_START -> {
                    // pausableClock is null when the context had no h1.f2 element.
                    pausableClock?.g()
                    recomposer.B0()
                }

                k.a.ON_STOP -> recomposer.o0()
                k.a.ON_DESTROY -> recomposer.a0()

                k.a.ON_PAUSE, k.a.ON_RESUME, k.a.ON_ANY -> {
                    // Nothing to do here
                }
            }
        }
    }
    lifecycle.addObserver(observer)
    return recomposer
}
