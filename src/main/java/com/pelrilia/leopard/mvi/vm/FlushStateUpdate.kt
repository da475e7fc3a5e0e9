package com.pelrilia.leopard.mvi.vm

// Applies the reducer and publishes the new state only when it differs from the current one.
internal suspend fun <S : VMState> flushStateUpdate(store: StateStore<S>, reducer: S.() -> S) {
    val new = store.state.reducer()
    if (new != store.state) {
        // Assigning before emit lets collectors that read store.state already see the new value.
        store.state = new
        store.stateSharedFlow.emit(new)
    }
}
