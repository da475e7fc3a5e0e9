/*
 * Tracks how far a pull-to-refresh header is pulled, fed by nested scrolling. Scroll the child
 * leaves over moves the header down, upward scroll first shrinks it, and the release decides
 * whether refreshing starts. The caller resets isRefreshing when loading ends.
 */
package com.alipay.multiplatform.kmp.widgets.antui.load.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity

/**
 * State of a pull-to-refresh container: a downward over-scroll pulls the header by half the
 * drag distance; releasing past [positionalThreshold] (px) starts refreshing, which holds the
 * header at the threshold until [isRefreshing] is set back to false.
 */
class PullToRefreshState(positionalThreshold: Float, private val enabled: () -> Boolean = { true }) {
    var positionalThreshold: Float by mutableFloatStateOf(positionalThreshold)
    var isRefreshing: Boolean by mutableStateOf(false)
    private var pulled by mutableFloatStateOf(0f)

    // While refreshing, the header holds at least the threshold even though pulled went back to 0
    // at release.
    val verticalOffset: Float get() = if (isRefreshing) maxOf(pulled, positionalThreshold) else pulled

    val progress: Float get() = if (positionalThreshold > 0f) verticalOffset / positionalThreshold else 0f

    // Returns the consumed delta in the child's units; pulled moves by half the delta and never
    // drops below 0, so an 80 px upward scroll with 30 pulled consumes 60.
    private fun pull(delta: Float): Float {
        val old = pulled
        pulled = (pulled + delta * DragMultiplier).coerceAtLeast(0f)
        return (pulled - old) / DragMultiplier
    }

    val nestedScrollConnection: NestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
            if (enabled() && !isRefreshing && source == NestedScrollSource.UserInput && available.y < 0f && pulled > 0f) {
                Offset(0f, pull(available.y))
            } else Offset.Zero

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
            if (enabled() && !isRefreshing && source == NestedScrollSource.UserInput && available.y > 0f) {
                Offset(0f, pull(available.y))
            } else Offset.Zero

        // Starts refreshing only if the threshold was reached, drops pulled to 0 in either case
        // and consumes the whole velocity so the child does not fling.
        override suspend fun onPreFling(available: Velocity): Velocity {
            if (pulled <= 0f) return Velocity.Zero
            if (!isRefreshing && pulled >= positionalThreshold) isRefreshing = true
            pulled = 0f
            return Velocity(0f, available.y)
        }
    }

    private companion object {
        const val DragMultiplier = 0.5f
    }
}

@Composable
fun rememberPullToRefreshState(positionalThreshold: Dp, enabled: () -> Boolean = { true }): PullToRefreshState {
    val px = with(LocalDensity.current) { positionalThreshold.toPx() }
    return remember(px, enabled) { PullToRefreshState(px, enabled) }
}
