/*
 * Gives widgets one overscroll type whose offset they can read without knowing the concrete
 * effect. It picks that effect from OverScrollConfig at composition time: the value 1 gives a
 * bounce effect, and anything else gives a no-op one.
 */
package com.alipay.multiplatform.kmp.widgets.antui.effect

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset

/**
 * 实现越界反弹
 */
abstract class AUOverscrollEffect : OverscrollEffect {
    /**
     * overscrollOffset被淘汰，请采用actualOverscrollOffset
     */
    @Deprecated("overscrollOffset被淘汰，请采用actualOverscrollOffset")
    val overscrollOffset: Offset
        get() = (this as? CupertinoOverscrollEffect)?._overscrollOffset ?: Offset.Zero

    /**
     * Only a CupertinoOverscrollEffect reports its visible offset. Every other subclass, including
     * the no-op one, reports IntOffset.Zero.
     */
    val actualOverscrollOffset: IntOffset
        get() = (this as? CupertinoOverscrollEffect)?.visibleOverscrollOffset ?: IntOffset.Zero
}

@Composable
fun rememberOverscrollEffect(): AUOverscrollEffect {
    val overscrollEffect = when (OverScrollConfig.getOverScroll()) {
        1 -> {
            val density = LocalDensity.current.density
            val layoutDirection = LocalLayoutDirection.current
            // Keyed on density and layout direction, so a change in either builds a fresh instance
            // and loses any overscroll in progress.
            remember(density, layoutDirection) {
                CupertinoOverscrollEffect(density, overflowExtent = false)
            }
        }

        else -> {
            NoOpOverscrollEffect
        }
    }
    return overscrollEffect
}
