/*
 * Holds one object at a time and returns it when asked by its concrete class or by any interface
 * that DataStoreUtils collects for it.
 */
package com.pelrilia.leopard.flashApp.mycreation

import com.pelrilia.leopard.chat.conversation.DataStoreUtils
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore

class PreviewDataStore : DataStore {
    private val dataByType: MutableMap<Class<*>, Any> = mutableMapOf()

    override fun <T : Any> getData(dataType: Class<T>): T? {
        // Only keys stored by the latest setData match; any other class yields null.
        return dataByType[dataType] as? T
    }

    override fun <T : Any> setData(data: T) {
        // Clearing first means a new object replaces every lookup of the previous one instead of
        // sitting alongside it.
        dataByType.clear()

        dataByType[data::class.java] = data
        val interfaces = DataStoreUtils.getAllInterfaces(data::class.java).filterNotNull()
        for (it in interfaces) {
            // The concrete-class entry is written first and is never overwritten; repeated
            // interfaces are skipped.
            if (!dataByType.containsKey(it)) {
                dataByType[it] = data
            }
        }
    }
}
