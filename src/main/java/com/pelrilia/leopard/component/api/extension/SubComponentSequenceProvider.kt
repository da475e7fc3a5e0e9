package com.pelrilia.leopard.component.api.extension

import com.pelrilia.leopard.component.framwork.ComponentContext

/**
 * A contributor to a container's collected sub-component state: the container asks each registered
 * provider, lowest [order] first, to put its entries into the shared result map.
 */
interface SubComponentSequenceProvider {
    val providerId: String
    val order: Int
    fun collect(context: ComponentContext, result: MutableMap<String, Any?>)
}
