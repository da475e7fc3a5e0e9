/*
 * Filters view-model events down to tab changes and passes each new target to a suspend action.
 */
package com.pelrilia.leopard.bottomnavi.mvi

/**
 * 订阅 [MainHostNavVMEvent.TabChanged]，仅在 Tab 切换事件时回调 [action]。
 */
internal suspend fun subscribeTabChangedAction(
    event: MainHostNavVMEvent,
    action: suspend (MainHostTabTarget) -> Unit
) {
    if (event is MainHostNavVMEvent.TabChanged) {
        action(event.target)
    }
}
