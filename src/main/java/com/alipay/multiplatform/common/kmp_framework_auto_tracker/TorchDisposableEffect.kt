/*
 * Runs as the body of a DisposableEffect for a tracked element. It wires an ExposureEventHandler
 * and an ExposureEndHandler into a TorchLifecycleObserver, attaches that observer to the owner's
 * lifecycle, and returns the dispose handler that detaches it. The observer calls the event
 * handler on a page's ON_RESUME and the end handler on ON_PAUSE, ON_STOP and ON_DESTROY. The
 * observer also writes the shared lifecycleState and eventCount states. The two branches differ
 * only in the numeric variants passed to the handlers and the observer.
 */
package com.alipay.multiplatform.common.kmp_framework_auto_tracker

import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchData
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import x.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class TorchDisposableEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val pageHash: Int,
    private val forPage: Boolean,
    private val torchParams: State<TorchParams>,
    private val stateHolder: MutableState<TorchData>,
    private val secondaryParams: State<TorchParams?>,
    private val lifecycleState: MutableState<Lifecycle.Event>,
    private val eventCount: MutableState<Int>,
    private val mode: Int,
) : Function1<DisposableEffectScope, Any> {

    // Registers a lifecycle observer that reports exposure and unregisters it on dispose.
    override fun invoke(scope: DisposableEffectScope): Any {
        val lifecycleOwner = lifecycleOwner
        when {
            // Any non-zero mode takes this branch, which builds the end handler with variant 1,
            // the event handler with variant 3 and the observer with mode 2; mode 0 uses variant 0
            // for all three.
            mode != 0 -> {
                val torchParams = torchParams
                val endCallback = ExposureEndHandler(
                    pageHash,
                    forPage,
                    torchParams,
                    stateHolder,
                    secondaryParams,
                    1,
                )
                val beginCallback = ExposureEventHandler(
                    pageHash,
                    forPage,
                    torchParams,
                    secondaryParams,
                    3,
                )
                val observer = TorchLifecycleObserver(
                    pageHash = pageHash,
                    onResumeCallback = beginCallback,
                    lifecycleState = lifecycleState,
                    eventCount = eventCount,
                    onEventCallback = endCallback,
                    torchParams = torchParams,
                    mode = 2,
                )
                // With the AndroidX lifecycle, an observer added to an owner that is already
                // resumed is sent the events up to the current state, so a page's ON_RESUME
                // callback can fire during this call.
                lifecycleOwner.lifecycle.addObserver(observer)
                return scope.onDispose {
                    // The observer is removed before the final end callback, so no later lifecycle
                    // event reaches the end handler after disposal; the end handler then gets
                    // "ON_DISPOSE" as its last report from this effect.
                    lifecycleOwner.lifecycle.removeObserver(observer)
                    endCallback("ON_DISPOSE")
                }
            }

            else -> {
                val torchParams = torchParams
                val endCallback = ExposureEndHandler(
                    pageHash,
                    forPage,
                    torchParams,
                    stateHolder,
                    secondaryParams,
                    0,
                )
                val beginCallback = ExposureEventHandler(
                    pageHash,
                    forPage,
                    torchParams,
                    secondaryParams,
                    0,
                )
                val observer = TorchLifecycleObserver(
                    pageHash = pageHash,
                    onResumeCallback = beginCallback,
                    lifecycleState = lifecycleState,
                    eventCount = eventCount,
                    onEventCallback = endCallback,
                    torchParams = torchParams,
                    mode = 0,
                )
                lifecycleOwner.lifecycle.addObserver(observer)
                return scope.onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                    endCallback("ON_DISPOSE")
                }
            }
        }
    }
}
