/*
 * Passes the store's current state to the callback once, synchronously, emitting nothing.
 */
package com.pelrilia.leopard.mvi.vm

internal fun <S : VMState> flushStateNotify(store: StateStore<S>, block: (S) -> Unit) {
    block(store.state)
}
