/*
 * Tracks how much of a composable area is on screen and when it is tapped, and passes exposure and
 * click results to TorchService and to caller callbacks. Torch fills in a default target and
 * pageName, then hands off to one of two nearly identical internals depending on
 * TorchConfig.torchInternalMode. Each internal records the visible fraction into TorchData and
 * reports a "start" exposure whenever a visibility counter is bumped by a resume or a new scroll
 * source. It reports "end" on pause and sends taps to the click callback. Modifier.torch is a
 * lighter form that reports start and end as visibility crosses zero. Three top-level values are
 * shared by every instance: the debug switch, the click-arming flag and the consumed-exposure map.
 */
package com.alipay.multiplatform.kmp.widgets.antui.torch

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alipay.multiplatform.kmp.framework.monitor.FunctionInterceptor
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import x.f2.a0
import androidx.compose.foundation.gestures.ScrollableState as i0
import x.s1.b

const val TAG_TORCH = "ComposeTorch internal"
/**
 * Global switch read by println; while false, only calls that pass debug = true are logged.
 */
var isDebug: Boolean = false
/**
 * One flag shared by every Torch and every Modifier.torch. A down seen by any of them arms it, and
 * the first qualifying up clears it. With nested trackers, the Initial pass reaches the outer one
 * first, so the outer one reports the click before the inner one checks the flag.
 */
private var torchClickWaitConsume = false
/**
 * Keyed by "<spm>_<content hash>" and set to true once a start exposure is sent for that key. Only
 * an ON_PAUSE in the internals removes an entry, so until then a repeated resume or scroll trigger
 * sends nothing.
 */
private val torchExposureConsumedMap: MutableMap<String, Boolean> = LinkedHashMap()

/**
 * Mutates params in place: an empty target, and an empty pageName unless disablePageName is 1, is
 * replaced by the content lambda's hash. The caller's TorchParams object therefore carries these
 * defaults afterwards.
 */
@Composable
fun Torch(
    params: TorchParams,
    torchState: TorchState,
    modifier: Modifier = Modifier,
    reportClick: Boolean = true,
    reportExposure: Boolean = true,
    isEnable: Boolean = true,
    onExposureChange: ((params: TorchParams, result: TorchResult) -> Unit)? = null,
    onClick: ((params: TorchParams, result: TorchResult) -> Unit)? = null,
    lifecycleOwner: LifecycleOwner? = LocalLifecycleOwner.current,
    scrollState: i0? = null,
    batchClickParams: List<TorchParams>? = null,
    content: @Composable () -> Unit,
) {
    // When disabled, content is composed bare: there is no wrapping Box, no layout measurement, no
    // lifecycle observer and no pointer handling.
    if (!isEnable) {
        content()
    } else {
        Logger.i(
            TAG_TORCH,
            "ComposeTorch internal start listener，spm：${params.spm}， paramsHash：${params.hashCode()}，target： ${content.hashCode()}， batchClickParamsSize： ${batchClickParams?.size}"
        )
        // This is the same hash the internals compute as an Int, so the defaulted target matches
        // the id in every TorchResult. For example, hash 12345 gives target "12345" and id 12345L.
        val currentPageHash = "${content.hashCode()}"
        if (params.target.isNullOrEmpty()) {
            params.target = currentPageHash
        }
        if (params.pageName.isNullOrEmpty() && TorchConfig.disablePageName != 1) {
            params.pageName = currentPageHash
        }
        TorchPerformance(params.spm)
        // A value of 1 selects TorchInternalOpt, and any other value selects TorchInternal. The
        // two differ only in their log text and in the percent of the ON_PAUSE end result.
        if (TorchConfig.torchInternalMode == 1) {
            TorchInternalOpt(
                params,
                reportClick,
                reportExposure,
                torchState,
                modifier,
                onExposureChange,
                onClick,
                lifecycleOwner,
                scrollState,
                batchClickParams,
                content
            )
        } else {
            TorchInternal(
                params,
                reportClick,
                reportExposure,
                torchState,
                modifier,
                onExposureChange,
                onClick,
                lifecycleOwner,
                scrollState,
                batchClickParams,
                content
            )
        }
    }
}

/**
 * Convenience overload that supplies a remembered TorchState and forwards the argument named state
 * as scrollState; all other arguments pass through unchanged.
 */
@Composable
fun Torch(
    params: TorchParams,
    modifier: Modifier = Modifier,
    reportClick: Boolean = true,
    reportExposure: Boolean = true,
    isEnable: Boolean = true,
    onExposureChange: ((params: TorchParams, result: TorchResult) -> Unit)? = null,
    onClick: ((params: TorchParams, result: TorchResult) -> Unit)? = null,
    lifecycleOwner: LifecycleOwner? = LocalLifecycleOwner.current,
    state: i0? = null,
    batchClickParams: List<TorchParams>? = null,
    content: @Composable () -> Unit
) {
    Torch(
        params = params,
        torchState = rememberTorchState(),
        modifier = modifier,
        reportClick = reportClick,
        reportExposure = reportExposure,
        isEnable = isEnable,
        onExposureChange = onExposureChange,
        onClick = onClick,
        lifecycleOwner = lifecycleOwner,
        scrollState = state,
        batchClickParams = batchClickParams,
        content = content
    )
}

@FunctionInterceptor(
    tag = "TorchPerformanceTag"
)
@Composable
fun TorchPerformance(spm: String) {
    // Only a marker: the tracing section comes from @FunctionInterceptor
}

/**
 * Wraps content in a Box that measures its visible fraction and listens for taps. Exposure results
 * are driven by three triggers: a changed update serial number, a bumped visibility counter gated
 * by the consumed map, and lifecycle pause. A change of scm or entityId also produces a handover
 * pair of results.
 */
@Composable
internal fun TorchInternalOpt(
    params: TorchParams,
    reportClick: Boolean,
    reportExposure: Boolean,
    torchState: TorchState,
    modifier: Modifier = Modifier,
    onExposureChange: ((params: TorchParams, result: TorchResult) -> Unit)? = null,
    onClick: ((params: TorchParams, result: TorchResult) -> Unit)? = null,
    lifecycleOwner: LifecycleOwner? = LocalLifecycleOwner.current,
    scrollState: i0? = null,
    batchClickParams: List<TorchParams>? = null,
    content: @Composable () -> Unit
) {
    // The Int hash is widened with toLong for every result id and is also the suffix of the
    // consumed-map key.
    val currentPageHash = content.hashCode()
    if (params.forPage) {
        setCurrentPageHashCode(currentPageHash.toString())
    }
    // Starts at 0, which keeps the exposure effect below out of composition. Each increment, from
    // ON_RESUME or from a scroll source appearing, restarts that effect with a new key.
    val visibilityInfo = remember { mutableStateOf(0) }
    // Lets the effects, observer and gesture loop, which outlive a single composition, read the
    // newest params without being restarted.
    val updatedParams by rememberUpdatedState(params)
    // Holds the params last reported as started; compared against the newest params on every
    // composition to detect an scm or entityId switch.
    val currentParams = remember { mutableStateOf(updatedParams) }
    val torchData by remember { mutableStateOf(TorchData()) }
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    // An explicit scrollState takes precedence over the scroll state provided through the
    // composition local.
    var anchorScrollState: Any? = torchScrollState.current
    val overscrollEffect = torchOverscrollEffect.current
    if (scrollState != null) {
        anchorScrollState = scrollState
    }
    // On first composition with any scroll source present, this moves the counter from 0 to 1,
    // which enables the exposure effect.
    LaunchedEffect(anchorScrollState, overscrollEffect) {
        // A new scroll source re-triggers the exposure check
        if (anchorScrollState != null || overscrollEffect != null) {
            visibilityInfo.value = visibilityInfo.value + 1
        }
    }
    val exposureCallback by rememberUpdatedState(onExposureChange)
    val clickCallback by rememberUpdatedState(onClick)
    // Runs in the composition body. It reports "end" with percent 0 for the old params, then
    // "start" at the current ratio for the new ones, to TorchService only and not the callback.
    // Storing updatedParams afterwards makes this fire once per change.
    if (currentParams.value.scm != updatedParams.scm || currentParams.value.entityId != updatedParams.entityId) {
        Logger.i(
            TAG_TORCH,
            "ComposeTorch internal automatic event，scm: ${currentParams.value.scm} -> ${updatedParams.scm}，entityId: ${currentParams.value.entityId} -> ${updatedParams.entityId}, spm: ${updatedParams.spm}"
        )
        TorchService.exposure(
            currentParams.value, TorchResult(percent = 0, state = "end", id = currentPageHash.toLong())
        )
        TorchService.exposure(
            updatedParams,
            TorchResult(
                percent = (torchData.latestRatio * 100).toInt(),
                state = "start",
                id = currentPageHash.toLong()
            )
        )
        currentParams.value = updatedParams
    }
    LaunchedEffect(torchState.updateSerialNumber) {
        // A null serial number reports nothing. Each new non-null value sends "start" to both
        // TorchService and the callback, without consulting reportExposure or the consumed map.
        val serialNumber = torchState.updateSerialNumber ?: return@LaunchedEffect
        println(params = updatedParams) { "TorchInternalOpt update $serialNumber, batchClickParams ${batchClickParams?.size}" }
        val result = TorchResult(
            percent = (torchData.latestRatio * 100).toInt(),
            state = "start",
            id = currentPageHash.toLong()
        )
        TorchService.exposure(updatedParams, result)
        exposureCallback?.invoke(updatedParams, result)
    }
    if (visibilityInfo.value != 0) {
        LaunchedEffect(visibilityInfo.value) {
            println(params = updatedParams) { "TorchInternalOpt visibility ${visibilityInfo.value}, lifecycle ${lifecycleEvent.value}" }
            // Once the observer has seen ON_DESTROY, visibility triggers no longer report.
            if (reportExposure && lifecycleEvent.value != Lifecycle.Event.ON_DESTROY) {
                // For example, spm "a.b" with content hash 12345 gives the key "a.b_12345", shared
                // by every tracker with that spm and content.
                val exposureKey = "${updatedParams.spm}_$currentPageHash"
                if (torchExposureConsumedMap[exposureKey] != true) {
                    torchExposureConsumedMap[exposureKey] = true
                    val result = TorchResult(
                        percent = (torchData.latestRatio * 100).toInt(),
                        state = "start",
                        id = currentPageHash.toLong()
                    )
                    TorchService.exposure(updatedParams, result)
                    exposureCallback?.invoke(updatedParams, result)
                }
            }
        }
    }
    // The observer is recreated only when lifecycleOwner changes, so it uses the reportExposure
    // value from when it was created. Adding an observer to an owner that is already resumed
    // replays events up to ON_RESUME, which bumps the counter right away.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            lifecycleEvent.value = event
            if (event == Lifecycle.Event.ON_RESUME) {
                visibilityInfo.value = visibilityInfo.value + 1
            } else if (event == Lifecycle.Event.ON_PAUSE && reportExposure) {
                // Clearing the key lets the next ON_RESUME report "start" again. Here the end
                // percent is the last measured ratio.
                torchExposureConsumedMap.remove("${updatedParams.spm}_$currentPageHash")
                val result = TorchResult(
                    percent = (torchData.latestRatio * 100).toInt(),
                    state = "end",
                    id = currentPageHash.toLong()
                )
                TorchService.exposure(updatedParams, result)
                exposureCallback?.invoke(updatedParams, result)
            }
        }
        lifecycleOwner?.lifecycle?.addObserver(observer)
        onDispose {
            lifecycleOwner?.lifecycle?.removeObserver(observer)
        }
    }
    val innerModifier = modifier
        .b { println(params = updatedParams) { "TorchInternalOpt attached" } }
        .pointerInput(updatedParams.spm, updatedParams, batchClickParams, reportClick) {
            awaitPointerEventScope {
                while (true) {
                    // The Initial pass sees events before child composables do. Only the first
                    // pointer change is examined, and events with no changes are skipped.
                    val change = awaitPointerEvent(PointerEventPass.Initial).changes.firstOrNull() ?: continue
                    if (change.isDownEvent()) {
                        torchClickWaitConsume = true
                    } else if (torchClickWaitConsume && change.changedToUpTorch()) {
                        torchClickWaitConsume = false
                        if (reportClick) {
                            val result = TorchResult(
                                percent = (torchData.latestRatio * 100).toInt(),
                                state = "click",
                                id = currentPageHash.toLong()
                            )
                            // Clicks reach only the callback, never TorchService. The main params
                            // go first, then each batch entry receives the same result object.
                            clickCallback?.invoke(updatedParams, result)
                            batchClickParams?.forEach { clickCallback?.invoke(it, result) }
                        }
                    }
                }
            }
        }
        .onGloballyPositioned { coordinates ->
            val height = coordinates.size.height
            // boundsInWindow is clipped to the window. For example, a 200 px tall node with 50 px
            // inside the window gives 0.25, reported as percent 25. A zero height gives 0 rather
            // than dividing by zero.
            torchData.latestRatio = if (height > 0) coordinates.boundsInWindow().height / height else 0f
            println(params = updatedParams) { "TorchInternalOpt ratio ${torchData.latestRatio}" }
        }
    Box(modifier = innerModifier) { content() }
}

/**
 * Same flow as TorchInternalOpt, except its log text and its ON_PAUSE end result, which always
 * carries percent 0.
 */
@Composable
internal fun TorchInternal(
    params: TorchParams,
    reportClick: Boolean,
    reportExposure: Boolean,
    torchState: TorchState,
    modifier: Modifier = Modifier,
    onExposureChange: ((params: TorchParams, result: TorchResult) -> Unit)? = null,
    onClick: ((params: TorchParams, result: TorchResult) -> Unit)? = null,
    lifecycleOwner: LifecycleOwner? = LocalLifecycleOwner.current,
    scrollState: i0? = null,
    batchClickParams: List<TorchParams>? = null,
    content: @Composable () -> Unit
) {
    val currentPageHash = content.hashCode()
    if (params.forPage) {
        setCurrentPageHashCode(currentPageHash.toString())
    }
    val visibilityInfo = remember { mutableStateOf(0) }
    val updatedParams by rememberUpdatedState(params)
    val currentParams = remember { mutableStateOf(updatedParams) }
    val torchData by remember { mutableStateOf(TorchData()) }
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    var anchorScrollState: Any? = torchScrollState.current
    val overscrollEffect = torchOverscrollEffect.current
    if (scrollState != null) {
        anchorScrollState = scrollState
    }
    LaunchedEffect(anchorScrollState, overscrollEffect) {
        // A new scroll source re-triggers the exposure check
        if (anchorScrollState != null || overscrollEffect != null) {
            visibilityInfo.value = visibilityInfo.value + 1
        }
    }
    val exposureCallback by rememberUpdatedState(onExposureChange)
    val clickCallback by rememberUpdatedState(onClick)
    if (currentParams.value.scm != updatedParams.scm || currentParams.value.entityId != updatedParams.entityId) {
        Logger.i(
            TAG_TORCH,
            "ComposeTorch internal automatic event，scm: ${currentParams.value.scm} -> ${updatedParams.scm}，entityId: ${currentParams.value.entityId} -> ${updatedParams.entityId}, spm: ${updatedParams.spm}"
        )
        TorchService.exposure(
            currentParams.value, TorchResult(percent = 0, state = "end", id = currentPageHash.toLong())
        )
        TorchService.exposure(
            updatedParams,
            TorchResult(
                percent = (torchData.latestRatio * 100).toInt(),
                state = "start",
                id = currentPageHash.toLong()
            )
        )
        currentParams.value = updatedParams
    }
    LaunchedEffect(torchState.updateSerialNumber) {
        val serialNumber = torchState.updateSerialNumber ?: return@LaunchedEffect
        println(params = updatedParams) { "TorchInternal update $serialNumber, batchClickParams ${batchClickParams?.size}" }
        val result = TorchResult(
            percent = (torchData.latestRatio * 100).toInt(),
            state = "start",
            id = currentPageHash.toLong()
        )
        TorchService.exposure(updatedParams, result)
        exposureCallback?.invoke(updatedParams, result)
    }
    if (visibilityInfo.value != 0) {
        LaunchedEffect(visibilityInfo.value) {
            println(params = updatedParams) { "TorchInternal visibility ${visibilityInfo.value}, lifecycle ${lifecycleEvent.value}" }
            if (reportExposure && lifecycleEvent.value != Lifecycle.Event.ON_DESTROY) {
                val exposureKey = "${updatedParams.spm}_$currentPageHash"
                if (torchExposureConsumedMap[exposureKey] != true) {
                    torchExposureConsumedMap[exposureKey] = true
                    val result = TorchResult(
                        percent = (torchData.latestRatio * 100).toInt(),
                        state = "start",
                        id = currentPageHash.toLong()
                    )
                    TorchService.exposure(updatedParams, result)
                    exposureCallback?.invoke(updatedParams, result)
                }
            }
        }
    }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            lifecycleEvent.value = event
            if (event == Lifecycle.Event.ON_RESUME) {
                visibilityInfo.value = visibilityInfo.value + 1
            } else if (event == Lifecycle.Event.ON_PAUSE && reportExposure) {
                torchExposureConsumedMap.remove("${updatedParams.spm}_$currentPageHash")
                // Unlike TorchInternalOpt, the pause result ignores the measured ratio.
                val result = TorchResult(percent = 0, state = "end", id = currentPageHash.toLong())
                TorchService.exposure(updatedParams, result)
                exposureCallback?.invoke(updatedParams, result)
            }
        }
        lifecycleOwner?.lifecycle?.addObserver(observer)
        onDispose {
            lifecycleOwner?.lifecycle?.removeObserver(observer)
        }
    }
    val innerModifier = modifier
        .b { println(params = updatedParams) { "TorchInternal attached" } }
        .pointerInput(updatedParams.spm, updatedParams, batchClickParams, reportClick) {
            awaitPointerEventScope {
                while (true) {
                    val change = awaitPointerEvent(PointerEventPass.Initial).changes.firstOrNull() ?: continue
                    if (change.isDownEvent()) {
                        torchClickWaitConsume = true
                    } else if (torchClickWaitConsume && change.changedToUpTorch()) {
                        torchClickWaitConsume = false
                        if (reportClick) {
                            val result = TorchResult(
                                percent = (torchData.latestRatio * 100).toInt(),
                                state = "click",
                                id = currentPageHash.toLong()
                            )
                            clickCallback?.invoke(updatedParams, result)
                            batchClickParams?.forEach { clickCallback?.invoke(it, result) }
                        }
                    }
                }
            }
        }
        .onGloballyPositioned { coordinates ->
            val height = coordinates.size.height
            torchData.latestRatio = if (height > 0) coordinates.boundsInWindow().height / height else 0f
            println(params = updatedParams) { "TorchInternal ratio ${torchData.latestRatio}" }
        }
    Box(modifier = innerModifier) { content() }
}

/**
 * True only when p() and l() are true and i() is false. This is the opposite l()/i() pairing from
 * isDownEvent, so a single change never satisfies both checks.
 */
private fun a0.changedToUpTorch(): Boolean = p() && l() && !i()

private fun a0.isDownEvent(): Boolean = !l() && i()

/**
 * Calls that pass params resolve here rather than to the standard println. The info lambda is
 * evaluated only when logging is enabled, and params' toString is appended to the message.
 */
fun println(debug: Boolean = false, tag: String = TAG_TORCH, params: TorchParams, info: () -> String) {
    if (!isDebug && !debug) {
        return
    }
    Logger.d(tag, "${info()} $params")
}

/**
 * Modifier form with no wrapping Box, lifecycle observer or consumed map. Exposure is reported
 * only when the visible fraction crosses between zero and non-zero, and result ids use
 * params.hashCode rather than a content hash.
 */
fun Modifier.torch(
    params: TorchParams,
    reportClick: Boolean = true,
    reportExposure: Boolean = true,
    isEnable: Boolean = true,
    torchState: TorchState? = null,
    onExposureChange: ((params: TorchParams, result: TorchResult) -> Unit)? = null,
    onClick: ((params: TorchParams, result: TorchResult) -> Unit)? = null,
    batchClickParams: List<TorchParams>? = null
): Modifier = composed {
    if (!isEnable) {
        return@composed Modifier
    }
    // Measured data starts over whenever the state asks for an update
    val torchData = remember(torchState?.updateSerialNumber) { TorchData() }
    Modifier
        .onGloballyPositioned { coordinates ->
            if (!reportExposure) {
                return@onGloballyPositioned
            }
            val height = coordinates.size.height
            val ratio = if (height > 0) coordinates.boundsInWindow().height / height else 0f
            val wasVisible = torchData.latestRatio > 0f
            torchData.latestRatio = ratio
            // For example, a ratio going from 0 to 0.4 reports start with percent 40, going from
            // 0.4 to 0.1 reports nothing, and going from 0.1 to 0 reports end with percent 0.
            if (wasVisible != ratio > 0f) {
                val result = TorchResult(
                    percent = (ratio * 100).toInt(),
                    state = if (ratio > 0f) "start" else "end",
                    id = params.hashCode().toLong()
                )
                TorchService.exposure(params, result)
                onExposureChange?.invoke(params, result)
            }
        }
        .pointerInput(params, reportClick, batchClickParams) {
            awaitPointerEventScope {
                while (true) {
                    val change = awaitPointerEvent(PointerEventPass.Initial).changes.firstOrNull() ?: continue
                    if (change.isDownEvent()) {
                        torchClickWaitConsume = true
                    } else if (torchClickWaitConsume && change.changedToUpTorch()) {
                        torchClickWaitConsume = false
                        if (reportClick) {
                            val result = TorchResult(
                                percent = (torchData.latestRatio * 100).toInt(),
                                state = "click",
                                id = params.hashCode().toLong()
                            )
                            onClick?.invoke(params, result)
                            // Each batch entry receives the same result, including the main
                            // params' hash as its id.
                            batchClickParams?.forEach { onClick?.invoke(it, result) }
                        }
                    }
                }
            }
        }
}
