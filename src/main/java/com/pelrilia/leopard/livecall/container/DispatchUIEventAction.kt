/*
 * Forwards one UI event to the component's view model, silently skipping it when none exists.
 */
package com.pelrilia.leopard.livecall.container

class DispatchUIEventAction(
    private val component: LiveCallContainerComponent,
    private val uiEvent: LiveCallUIEvent
) {
    suspend operator fun invoke() {
        val viewModel = component.liveCallViewModel
        viewModel?.dispatchUIEvent(uiEvent)
    }
}
