/*
 * Feeds one Animatable into single-argument callbacks: mode 0 turns its value into a vertical
 * offset, and other modes set it as a graphics layer's alpha.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class OffsetAlphaLambda(val alphaProvider: Animatable<Float, AnimationVector1D>, val mode: Int) :
    (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (mode) {
            // p1 is unused here; a value of 12.6 rounds to IntOffset(0, 13).
            0 -> IntOffset(0, alphaProvider.value.roundToInt())
            else -> {
                (p1 as GraphicsLayerScope).alpha = alphaProvider.value
                Unit
            }
        }
    }
}
