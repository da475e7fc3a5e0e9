package com.pelrilia.leopard.callbacks

import kotlin.jvm.internal.Ref

/** Marks that a refresh schedule found the cache-first gate still closed. */
class WaitingGateCallback(private val waitingGate: Ref.BooleanRef) : () -> Unit {
    override fun invoke() {
        waitingGate.element = true
    }
}
