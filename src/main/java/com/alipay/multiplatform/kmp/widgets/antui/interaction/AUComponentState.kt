/*
 * Tracks whether a component is being held down and turns that into a derived component state,
 * along with overlay modifiers for the pressed and disabled looks. rememberComponentState installs
 * a gesture loop that sets a shared pressed flag only when a single-pointer press lasts past the
 * long-press timeout, and clears the flag whenever the gesture ends. The flag feeds a derived
 * state built by ComponentStateProvider. rememberStateOverlays supplies three modifiers: a plain
 * one and two drawWithContent decorations in black at the press and disable opacity tokens.
 */
package com.alipay.multiplatform.kmp.widgets.antui.interaction

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isOutOfBounds
import androidx.compose.ui.input.pointer.pointerInput
import com.alipay.multiplatform.common.kmp_framework_ui.ComponentStateProvider
import com.alipay.multiplatform.common.kmp_framework_ui.DrawDecorationLambda
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.OpacityToken

/**
 * The result starts as Canceled, and the timeout exception is the success path. Success comes back
 * only if the pointer stays down, unconsumed and in bounds for longPressTimeoutMillis.
 */
private suspend fun waitForLongPress(original: AwaitPointerEventScope, pass: PointerEventPass): LongPressResult {
    var result: LongPressResult = LongPressResult.Canceled
    try {
        val timeoutMillis = original.viewConfiguration.longPressTimeoutMillis
        original.withTimeout(timeoutMillis) timeout@{
            var event = awaitPointerEvent(pass)
            while (true) {
                val changes = event.changes
                if (changes.any { !it.changedToUp() }) {
                    // The bounds check includes extendedTouchPadding, so a touch slightly outside
                    // the node still counts as inside.
                    if (changes.any { it.isConsumed || it.isOutOfBounds(size, extendedTouchPadding) }) {
                        result = LongPressResult.Canceled
                        return@timeout
                    } else {
                        // Another handler may consume the event in the final pass
                        if (awaitPointerEvent(PointerEventPass.Final).changes.any { it.isConsumed }) {
                            result = LongPressResult.Canceled
                            return@timeout
                        }
                        // The loop re-reads on the caller's pass before checking again, so each
                        // event is checked on both passes.
                        event = awaitPointerEvent(pass)
                    }
                } else {
                    // All changes are up, so the pointer was released before the timeout and the
                    // first change is reported.
                    result = LongPressResult.Released(changes[0])
                    return@timeout
                }
            }
        }
    } catch (e: PointerEventTimeoutCancellationException) {
        result = LongPressResult.Success
    }
    return result
}

@Composable
public fun rememberComponentState(enabled: Boolean): ComponentStateHolder {
    val isPressed = remember { mutableStateOf<Boolean>(false) }
    // Keyed on enabled, so the provider is rebuilt when enabled flips, while isPressed survives
    // because it is remembered without a key.
    val componentState = remember(enabled) { derivedStateOf(ComponentStateProvider(isPressed, enabled)) }
    val pointerModifier = (if (enabled) {
        Modifier.pointerInput(enabled, block = {
            awaitEachGesture {
                try {
                    awaitFirstDown()
                    val pointerCount = currentEvent.changes.count { it.pressed }

                    // Multi-touch gestures are ignored, and the finally block still clears the
                    // flag.
                    if (pointerCount > 1) {
                        return@awaitEachGesture
                    }

                    val result = waitForLongPress(this, PointerEventPass.Main)
                    // A quick tap returns Released, so the pressed state appears only on a held
                    // press.
                    isPressed.value = result is LongPressResult.Success

                    // After Success or Canceled the pointer may still be down, and waiting for up
                    // stops the next gesture from starting until it lifts.
                    if (result !is LongPressResult.Released) {
                        waitForUpOrCancellation()
                    }
                } finally {
                    // This runs on every exit, including coroutine cancellation, so the pressed
                    // flag cannot stay stuck on.
                    if (isPressed.value) {
                        isPressed.value = false
                    }
                }
            }
        })
    } else {
        Modifier
    })
    return remember(pointerModifier) {
        object : ComponentStateHolder {
            override val modifier: Modifier = pointerModifier
            override val state = componentState
        }
    }
}

@Composable
public fun rememberStateOverlays(): StatefulModifiers {
    val pressedColor: Color = AUColor(ColorToken.COLOR_BLACK)
        .copy(alpha = AUExecutorManager.tokenService.getOpacityToken(OpacityToken.OPACITY_PRESS))
    val disabledColor: Color = AUColor(ColorToken.COLOR_BLACK)
        .copy(alpha = AUExecutorManager.tokenService.getOpacityToken(OpacityToken.OPACITY_DISABLE))
    // Keyed on the resolved colors, so the overlays are rebuilt only when the token values change.
    return remember(pressedColor, disabledColor) {
        StatefulModifiers(
            Modifier,
            Modifier.drawWithContent(DrawDecorationLambda(pressedColor, 1)),
            Modifier.drawWithContent(DrawDecorationLambda(disabledColor, 1))
        )
    }
}
