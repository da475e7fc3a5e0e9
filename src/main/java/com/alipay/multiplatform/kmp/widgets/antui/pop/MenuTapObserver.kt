/*
 * Reads each pointer event in an endless loop and checks every change in it, without consuming any
 * change.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopState
import androidx.compose.runtime.MutableState as r1
import androidx.compose.ui.input.pointer.AwaitPointerEventScope as c_2
import androidx.compose.ui.input.pointer.PointerEvent as o
import androidx.compose.ui.input.pointer.PointerEventPass as q

/**
 * 在 Initial 阶段持续监听指针事件，满足条件时切换弹层的显示状态
 */
internal suspend fun c_2.observeMenuTap(menuOpen: r1<Boolean>, popState: AUPopState) {
    while (true) {
        // The Initial pass delivers the event here before child handlers can consume it.
        val event = awaitPointerEvent(q.Initial) as o
        for (change in event.changes) {
            if (change.isConsumed) {
                continue
            }
            // Only a new press counts, meaning pressed now and not before, and only while menuOpen
            // is true; moves and releases are skipped.
            if (change.pressed.not() || change.previousPressed || menuOpen.value.not()) {
                continue
            }
            // Each qualifying change flips the state, so two new presses in one event would show
            // and then hide it.
            if (popState.showState.value) {
                popState.hide()
            } else {
                popState.show()
            }
        }
    }
}
