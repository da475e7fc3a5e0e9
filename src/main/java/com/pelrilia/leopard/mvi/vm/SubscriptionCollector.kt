/*
 * Adapts a suspending callback into a flow collector, so each emission suspends until the callback
 * finishes.
 */
package com.pelrilia.leopard.mvi.vm

import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionCollector<T>(
    private val action: suspend (
        value: T
    ) -> Unit
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        action(value)
    }
}
