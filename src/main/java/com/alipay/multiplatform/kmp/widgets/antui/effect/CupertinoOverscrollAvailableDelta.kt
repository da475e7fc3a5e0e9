package com.alipay.multiplatform.kmp.widgets.antui.effect

/**
 * Result of applying one scroll delta to the overscroll state.
 */
internal data class CupertinoOverscrollAvailableDelta(
    /**
     * Remaining scroll delta, subtracting consumed overscroll from the delta
     */
    val availableDelta: Float,

    /**
     * The new, updated overscroll value after delta is applied
     */
    val newOverscrollValue: Float
)
