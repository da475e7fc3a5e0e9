package com.alipay.android.phone.wallet.openplatformapp_kmp

import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps overscrollOffset between -maxOverscroll and maxOverscroll while dragging, and calls
 * onOverscrollRelease after a fling.
 */
class OverscrollNestedScrollConnection(
    val overscrollOffset: x.f0.a_2<Float, *>,
    val maxOverscroll: Float,
    val coroutineScope: CoroutineScope,
    val lazyListState: x.o0.b0,
    val onOverscrollRelease: (Float) -> Unit
) : x.e2.a_2 {

    override fun onPreScroll(
        available: x.u1.e_2,
        source: x.e2.f_2
    ): x.u1.e_2 {
        // Any other source returns x.u1.e_2.c() without touching the offset.
        if (source != x.e2.f_2.a()) return x.u1.e_2.c()

        // While there is over-scrolling, the offset is consumed in the pre-scroll phase.
        // Nothing is consumed once it is fully scrolled back
        val current = overscrollOffset.n()
        if (current == 0f) return x.u1.e_2.c()

        // Drag offset
        val dragOffset = available.y
        // If there is over-scrolling, the current movement direction of the gesture is opposite
        // to the previous movement direction, then the scrolling should be consumed first
        if (current > 0f && dragOffset < 0f || current < 0f && dragOffset > 0f) {
            // The size of the scroll is determined by the relationship between the current scroll
            // and maxOverscroll
            val rate = calcDragAlpha(abs(current), maxOverscroll)
            // Example with rate 0.5, current 30 and drag -80: new is -10, so it crosses zero.
            val sub = dragOffset * rate
            val new = current + sub
            // Crossing zero: snap back to 0 and consume only the part up to it
            if ((current > 0 && new < 0) || (current < 0 && new > 0)) {
                coroutineScope.launch {
                    overscrollOffset.u(0f)
                }
                // Rate is floored at 0.001 so target stays finite. In the example, target = -30 /
                // 0.5 = -60.
                val target = -current / rate.coerceAtLeast(0.001f)
                // The high 32 bits hold 0f and the low 32 bits hold target's raw float bits. For a
                // target of -60 that is 0xC2700000.
                return x.u1.e_2((0.0f.toRawBits().toLong() shl 32) or (target.toRawBits().toLong() and 0xffffffffL))
            }
            // The update is launched, not awaited, before returning.
            coroutineScope.launch {
                overscrollOffset.u(new)
            }
            return available
        } else {
            return x.u1.e_2.c()
        }
    }

    override fun onPostScroll(
        consumed: x.u1.e_2,
        available: x.u1.e_2,
        source: x.e2.f_2
    ): x.u1.e_2 {
        if (source != x.e2.f_2.a()) return x.u1.e_2.c()

        val current = overscrollOffset.n()
        val dragOffset = available.y
        if (dragOffset == 0.0f) return x.u1.e_2.c()

        // Decide from the list state whether the drag stretches the overscroll
        val top = lazyListState.f()
        val bottom = lazyListState.c()
        // The drag only stretches an offset that is zero or already has the same sign.
        val isMoveToTop = dragOffset > 0f && !top && current >= 0f
        val isMoveToBottom = dragOffset < 0f && !bottom && current <= 0f
        if (isMoveToTop || isMoveToBottom) {

            val rate = calcDragAlpha(abs(current), maxOverscroll)
            val sub = dragOffset * rate
            // Example with maxOverscroll 100, current 90, drag 40 and rate 0.5: 110 is clamped to
            // 100.
            val new = (current + sub).coerceIn(-maxOverscroll, maxOverscroll)

            // Changes of 0.01 or less are skipped.
            if (abs(new - current) > 0.01f) coroutineScope.launch {
                overscrollOffset.u(new)
            }

            // Consume all offsets.
            return x.u1.e_2((0f.toRawBits().toLong() shl 32) or (dragOffset.toRawBits().toLong() and 0xffffffffL))
        } else {
            return x.u1.e_2.c()
        }
    }

    override suspend fun onPostFling(
        consumed: x.o3.y,
        available: x.o3.y
    ): x.o3.y {

        // Offsets within 0.01 of zero count as settled and trigger no release.
        if (abs(overscrollOffset.n()) > 0.01f) {
            coroutineScope.launch {
                onOverscrollRelease(overscrollOffset.n())
            }
        }

        // available is passed back unchanged.
        return available
    }
}
