/*
 * Maps each state from the source flow to a one-element tuple holding one property's value.
 */
package com.pelrilia.leopard.mvi.vm

import com.pelrilia.leopard.mvi.Tuple1
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectSubscribeMapFlow<T>(
    private val source: Flow<VMState>,
    private val prop: KProperty1<VMState, T>
) : Flow<Tuple1<T>> {
    override suspend fun collect(collector: FlowCollector<Tuple1<T>>) {
        source.collect {
            // Every upstream state produces an emission, even when this property's value repeats.
            val value = it.let(prop::get)
            collector.emit(Tuple1(value))
        }
    }
}
