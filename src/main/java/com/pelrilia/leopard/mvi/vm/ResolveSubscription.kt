package com.pelrilia.leopard.mvi.vm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// With dropOldest, a new value cancels the action still running for the previous one.
internal suspend fun <T> resolveSubscription(
    flow: Flow<T>,
    dropOldest: Boolean,
    action: suspend (
        value: T
    ) -> Unit
) {
    if (dropOldest) {
        flow.collectLatest(action)
    } else {
        // Otherwise each value waits until the action for the previous one finishes.
        flow.collect(SubscriptionCollector(action))
    }
}
