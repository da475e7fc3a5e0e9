/*
 * The show path sets visibleState first and animatedState 50 ms later, while the hide path clears
 * animatedState first and visibleState 200 ms later, so the two flags change in opposite orders.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import com.alipay.multiplatform.kmp.widgets.antui.basic.isAnimationEnabled
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopState
import androidx.compose.runtime.MutableState as r1
import androidx.compose.runtime.State as z3
import kotlinx.coroutines.delay

/**
 * 根据弹层的显示状态切换菜单的可见与动画状态，隐藏时重置 [timestampState]
 */
internal suspend fun runMenuVisibilityEffect(
    popState: AUPopState,
    menuFlow: z3<Boolean>,
    visibleState: r1<Boolean>,
    animatedState: r1<Boolean>,
    timestampState: r1<Long>
) {
    val shouldShow = popState.showState.value
    val menuActive = menuFlow.value
    // Both flags must be true to show; if either is false, the hide path runs.
    if (shouldShow && menuActive) {
        visibleState.value = true
        if (isAnimationEnabled()) {
            delay(50L)
            animatedState.value = true
        }
        return
    }
    if (isAnimationEnabled()) {
        animatedState.value = false
        // The content stays visible for 200 ms after animatedState turns false.
        delay(200L)
    }
    visibleState.value = false
    // The timestamp is written on every hide call, even when the menu was already hidden.
    val now = System.currentTimeMillis()
    timestampState.value = now
}
