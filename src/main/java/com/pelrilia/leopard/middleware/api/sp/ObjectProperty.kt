package com.pelrilia.leopard.middleware.api.sp

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Object property stored as JSON under [key]; null while nothing is stored. */
class ObjectProperty<T : Any>(private val key: String, private val clazz: Class<T>) : ReadWriteProperty<KvData, T?> {
    override fun getValue(thisRef: KvData, property: KProperty<*>): T? = thisRef.kv.getObject(key, clazz)

    override fun setValue(thisRef: KvData, property: KProperty<*>, value: T?) {
        thisRef.kv.putObject(key, value)
    }
}
