/*
 * Turns the owner's lifecycle events into exposure tracking, and every event is logged first. On
 * ON_RESUME, a page is reported directly through onResumeCallback, while any other component has
 * the event recorded in the shared lifecycleState and eventCount. ON_PAUSE, ON_STOP and ON_DESTROY
 * are always recorded in those states and passed by name to onEventCallback. Other events, such as
 * ON_CREATE and ON_START, are only logged. The owner adds the observer to a lifecycle and removes
 * it when done, as TorchDisposableEffect does.
 */
package com.alipay.multiplatform.common.kmp_framework_auto_tracker

import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams
import com.alipay.multiplatform.kmp.widgets.antui.torch.currentPageHashCode
import com.alipay.multiplatform.kmp.widgets.antui.torch.println
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class TorchLifecycleObserver(
    private val pageHash: Int,
    private val onResumeCallback: (String) -> Unit,
    private val lifecycleState: MutableState<Lifecycle.Event>,
    private val eventCount: MutableState<Int>,
    private val onEventCallback: (String) -> Unit,
    private val torchParams: State<TorchParams>,
    private val mode: Int,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val onEventCallback = onEventCallback
        val onResumeCallback = onResumeCallback
        val pageHash = pageHash
        val lifecycleState = lifecycleState
        val eventCount = eventCount
        val torchParams = torchParams

        // Each mode logs with its own message variant; the handling of the event is the same.
        when (mode) {
            0 -> {
                println(
                    torchParams = torchParams.value,
                    message = TorchLifecycleMessage(event, torchParams, 0),
                )
                // Pages report ON_RESUME directly, other components record it in the state
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Whether this is a page is read from torchParams.value at each event, not
                    // fixed at construction, so a change of params between events changes which
                    // path is taken.
                    if (torchParams.value.forPage) {
                        // The global page hash is set before the callback runs, so the callback
                        // and anything it calls already see this page as current.
                        currentPageHashCode = pageHash.toString()
                        val onResume = onResumeCallback
                        onResume("ON_RESUME")
                    } else {
                        lifecycleState.value = event
                        // eventCount changes on every recorded event, even when lifecycleState
                        // already holds the same event, which lets a reader of eventCount notice
                        // repeats; for example, ON_RESUME then ON_PAUSE on a non-page component
                        // raises it by 2.
                        eventCount.value += 1
                    }
                }

                // These three events are recorded for pages and non-pages alike, whereas a page's
                // ON_RESUME leaves lifecycleState and eventCount untouched.
                if (event == Lifecycle.Event.ON_PAUSE
                    || event == Lifecycle.Event.ON_STOP
                    || event == Lifecycle.Event.ON_DESTROY
                ) {
                    lifecycleState.value = event
                    eventCount.value += 1
                    val onEvent = onEventCallback
                    // Lifecycle.Event.name gives the enum constant name, so the callback receives
                    // strings such as "ON_PAUSE" or "ON_STOP", matching the "ON_RESUME" and
                    // "ON_DISPOSE" labels used elsewhere.
                    onEvent(event.name)
                }
            }

            // Same handling as mode 0, logged with message variant 1.
            1 -> {
                println(
                    torchParams = torchParams.value,
                    message = TorchLifecycleMessage(event, torchParams, 1),
                )
                // Pages report ON_RESUME directly, other components record it in the state
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (torchParams.value.forPage) {
                        currentPageHashCode = pageHash.toString()
                        val onResume = onResumeCallback
                        onResume("ON_RESUME")
                    } else {
                        lifecycleState.value = event
                        eventCount.value += 1
                    }
                }

                if (event == Lifecycle.Event.ON_PAUSE
                    || event == Lifecycle.Event.ON_STOP
                    || event == Lifecycle.Event.ON_DESTROY
                ) {
                    lifecycleState.value = event
                    eventCount.value += 1
                    val onEvent = onEventCallback
                    onEvent(event.name)
                }
            }

            else -> {
                // Any mode other than 0 and 1 logs variant 2, as mode 2 from TorchDisposableEffect
                // does.
                println(
                    torchParams = torchParams.value,
                    message = TorchLifecycleMessage(event, torchParams, 2),
                )
                // Pages report ON_RESUME directly, other components record it in the state
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (torchParams.value.forPage) {
                        currentPageHashCode = pageHash.toString()
                        val onResume = onResumeCallback
                        onResume("ON_RESUME")
                    } else {
                        lifecycleState.value = event
                        eventCount.value += 1
                    }
                }

                if (event == Lifecycle.Event.ON_PAUSE
                    || event == Lifecycle.Event.ON_STOP
                    || event == Lifecycle.Event.ON_DESTROY
                ) {
                    lifecycleState.value = event
                    eventCount.value += 1
                    val onEvent = onEventCallback
                    onEvent(event.name)
                }
            }
        }
    }
}
