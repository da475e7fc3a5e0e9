package com.alipay.multiplatform.kmp.widgets.antui.pop

import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopState
import androidx.compose.runtime.MutableState as r1
import x.f2.c_2
import x.f2.o
import x.f2.q

/**
 * 在 Initial 阶段持续监听指针事件，满足条件时切换弹层的显示状态
 */
internal suspend fun c_2.observeMenuTap(menuOpen: r1<Boolean>, popState: AUPopState) {
    // This loop has no break or return, so the function ends only by an exception such as
    // cancellation.
    while (true) {
        val event = l1(q.Initial) as o
        for (change in event.c()) {
            if (change.i()) {
                continue
            }
            // Each qualifying change flips showState, so two such changes in one event cancel out.
            if (change.l().not() || menuOpen.value.not()) {
                continue
            }
            if (popState.showState.value) {
                popState.hide()
            } else {
                popState.show()
            }
        }
    }
}
