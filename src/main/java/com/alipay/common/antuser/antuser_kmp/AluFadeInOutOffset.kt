/*
 * Turns a button mode into an animated x/y offset modifier. composeOffset reads the current state
 * from defaultState inside composed and maps the mode to a target offset for each axis. Both axes
 * are animated with the same tween and then applied through offset.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

class AluFadeInOutOffset(
    var offsetX: Float,
    var offsetY: Float,
) {
    /**
     * This is a member extension, so it can only be called where this class is in scope. offsetX
     * and offsetY are read each time the composed block runs, so later assignments change the
     * targets.
     */
    fun Modifier.composeOffset(): Modifier {
        return this.composed {
            val state = defaultState.current.value

            // Idle targets zero. The other modes nudge the offset by 0.01: with offsetX 12,
            // Forward gives 12.01 and Backward gives 11.99.
            val offsetXProduce = when (state.mode) {
                ButtonState.Mode.Idle -> 0f
                ButtonState.Mode.Backward -> offsetX - 0.01f
                ButtonState.Mode.Forward -> offsetX + 0.01f
            }

            val offsetYProduce = when (state.mode) {
                ButtonState.Mode.Idle -> 0f
                ButtonState.Mode.Backward -> offsetY - 0.01f
                ButtonState.Mode.Forward -> offsetY + 0.01f
            }

            // A null or false animated flag gives a 0 ms tween, so the offset jumps straight to
            // its target.
            val isActive = state.animated == true
            val animateOffsetX by animateFloatAsState(
                targetValue = offsetXProduce,
                animationSpec = tween(
                    durationMillis = if (isActive) 250 else 0,
                    easing = FastOutSlowInEasing,
                ),
            )
            val animateOffsetY by animateFloatAsState(
                targetValue = offsetYProduce,
                animationSpec = tween(
                    durationMillis = if (isActive) 250 else 0,
                    easing = FastOutSlowInEasing,
                ),
            )

            // The animated floats are used directly as dp values.
            this.offset(animateOffsetX.dp, animateOffsetY.dp)
        }
    }

}
