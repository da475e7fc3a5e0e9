package com.pelrilia.leopard.candyjar.core

/**
 * Keeps data objects by type for a candy jar container.
 */
interface DataStore {
    fun <T : Any> setData(data: T)
}
