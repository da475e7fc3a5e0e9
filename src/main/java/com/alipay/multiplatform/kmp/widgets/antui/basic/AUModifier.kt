/*
 * Provides Compose modifier extensions: a tap detector that watches pointer events without
 * consuming them, and three safe-area paddings for the navigation, status or system bars. The tap
 * detector keeps its own map of pressed pointers inside a remembered pointer-input handler and
 * calls the latest onClick when a release stays within touch slop and the long-press timeout. Each
 * safe-area function first scans the chain for SafeAreaTag, so whichever of the three is applied
 * first wins and later ones return the chain unchanged. Platform insets are used only when the
 * current platform or ALL is listed; otherwise zero padding is applied, but the tag is still
 * appended.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")

package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.dp
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.internal.platformNavigationBars
import com.alipay.multiplatform.kmp.widgets.antui.internal.platformStatusBars
import com.alipay.multiplatform.kmp.widgets.antui.internal.platformSystemBars
import com.alipay.multiplatform.kmp.widgets.antui.platform.AUPlatform
import com.alipay.multiplatform.kmp.widgets.antui.platform.getPlatform

/**
 * Detects taps without consuming the pointer events, so they still reach other handlers.
 */
fun Modifier.penetrableClickable(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier =
    composed {
        val viewConfiguration = LocalViewConfiguration.current
        val touchSlop = viewConfiguration.touchSlop
        val longPressTimeout = viewConfiguration.longPressTimeoutMillis

        // Reading onClick through this state lets a new lambda take effect on the next tap without
        // rebuilding the handler or restarting pointer input.
        val currentOnClick = rememberUpdatedState(onClick)
        // The handler is rebuilt when slop, timeout or enabled changes, and pointerInput below
        // restarts on enabled or a new handler, which also starts a fresh downChanges map.
        val pointerInputFunction = remember(touchSlop, longPressTimeout, enabled, currentOnClick) {
            val newValue = PointerInputEventHandler {
                // Down events of the pointers that are still pressed, keyed by pointer id.
                val downChanges = LinkedHashMap<PointerId, PointerInputChange>()
                awaitPointerEventScope {
                    // Loops until pointer input is cancelled; no change is ever consumed, so
                    // sibling and parent handlers still receive every event.
                    while (true) {
                        val event = awaitPointerEvent()
                        event.changes.forEach { change ->
                            if (change.changedToDownIgnoreConsumed()) {
                                // The IgnoreConsumed checks record presses and releases even when
                                // another handler already consumed them; each pointer is tracked
                                // separately, so two fingers tapping together can fire two clicks.
                                downChanges[change.id] = change
                            } else if (change.changedToUpIgnoreConsumed()) {
                                val down = downChanges.remove(change.id)
                                // Example: with a touch slop of 8 px, a down at (0,0) and an up at
                                // (3,4) are 5 px apart and pass, but a press held longer than
                                // longPressTimeoutMillis is ignored; a release with no recorded
                                // down is dropped.
                                if (down != null && enabled &&
                                    (change.position - down.position).getDistance() <= touchSlop &&
                                    change.uptimeMillis - down.uptimeMillis <= longPressTimeout
                                ) {
                                    currentOnClick.value()
                                }
                            }
                        }
                    }
                }
            }
            newValue
        }
        this.then(Modifier.pointerInput(enabled, pointerInputFunction))
    }

@Composable
fun Modifier.supportNavigationBarsSafeArea(platforms: Array<AUPlatform> = arrayOf(
    AUPlatform.ANDROID)): Modifier {
    // The fold yields true if any earlier element in the chain equals SafeAreaTag, including one
    // added by the status or system bar variant.
    if (this.foldIn(false) { added, element -> added || element == SafeAreaTag }) {
        AUExecutorManager.logger.d("supportSafeArea", "supportNavigationBarsSafeArea already added")
        return this
    }
    val currentPlatform = getPlatform()
    // The default list holds only ANDROID, so other platforms get zero padding unless the caller
    // passes them or ALL.
    val isSupport = platforms.contains(AUPlatform.ALL) || platforms.contains(currentPlatform)

    val windowInsets = if (isSupport) {
        platformNavigationBars()
    } else {
        WindowInsets(0.dp)
    }
    AUExecutorManager.logger.d(
        "supportSafeArea",
        "supportNavigationBarsSafeArea platforms: $platforms, currentPlatform: $currentPlatform, isSupport: $isSupport, windowInsets: $windowInsets"
    )

    // The tag goes after the padding so that later safe-area calls on this chain see it and return
    // early.
    return this.windowInsetsPadding(windowInsets)
        .then(SafeAreaTag)
}

@Composable
fun Modifier.supportStatusBarsSafeArea(platforms: Array<AUPlatform> = arrayOf(
    AUPlatform.ANDROID)): Modifier {
    if (this.foldIn(false) { added, element -> added || element == SafeAreaTag }) {
        AUExecutorManager.logger.d("supportSafeArea", "supportStatusBarsSafeArea already added")
        return this
    }
    val currentPlatform = getPlatform()
    val isSupport =
        platforms.contains(AUPlatform.ALL) || platforms.contains(currentPlatform)
    // Zero insets still go through windowInsetsPadding and the tag, so an unsupported platform
    // also blocks later safe-area calls on this chain.
    val windowInsets = if (isSupport) {
        platformStatusBars()
    } else {
        WindowInsets(0.dp)
    }
    AUExecutorManager.logger.d(
        "supportSafeArea",
        "supportStatusBarsSafeArea platforms: $platforms," +
                " currentPlatform: $currentPlatform, isSupport: $isSupport, " +
                "windowInsets: $windowInsets"
    )
    return this
        .windowInsetsPadding(windowInsets)
        .then(SafeAreaTag)
}

@Composable
fun Modifier.supportSystemBarsSafeArea(platforms: Array<AUPlatform> = arrayOf(
    AUPlatform.ANDROID)): Modifier {
    if (this.foldIn(false) { added, element -> added || element == SafeAreaTag }) {
        AUExecutorManager.logger.d("supportSafeArea", "supportSystemBarsSafeArea already added")
        return this
    }
    val currentPlatform = getPlatform()
    val isSupport =
        platforms.contains(AUPlatform.ALL) || platforms.contains(currentPlatform)
    // System bar insets are used here; this call blocks a later navigation or status bar call on
    // the same chain, and the reverse also holds.
    val windowInsets = if (isSupport) {
        platformSystemBars()
    } else {
        WindowInsets(0.dp)
    }
    AUExecutorManager.logger.d(
        "supportSafeArea",
        "supportSystemBarsSafeArea platforms: $platforms," +
                " currentPlatform: $currentPlatform, isSupport: $isSupport," +
                " windowInsets: $windowInsets"
    )
    return this
        .windowInsetsPadding(windowInsets)
        .then(SafeAreaTag)
}
