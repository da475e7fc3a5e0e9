/*
 * Click action for one menu entry that calls onClick with the captured item and then hides
 * popState.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopState

internal class MenuItemClick(
    private val onClick: (AUV2FloatMenuItem) -> Unit,
    private val item: AUV2FloatMenuItem,
    private val popState: AUPopState
) : Function0<Unit> {
    override fun invoke() {
        onClick(item)
        // If onClick throws, this hide is never reached.
        popState.hide()
    }
}
