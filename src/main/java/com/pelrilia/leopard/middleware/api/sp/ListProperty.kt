/*
 * Delegate that stores a list of clazz elements under one key in the owning KvData's kv, and never
 * returns null to the caller.
 */
package com.pelrilia.leopard.middleware.api.sp

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
class ListProperty<T: Any>(private var key: String, private var clazz: Class<T>): ReadWriteProperty<KvData, List<T>> {
    override fun getValue(thisRef: KvData, property: KProperty<*>): List<T> {
        // A null from getList becomes emptyList, which keeps the property type non-null.
        return thisRef.kv.getList(key, clazz) ?: emptyList()
    }

    override fun setValue(thisRef: KvData, property: KProperty<*>, value: List<T>) {
        thisRef.kv.putList(key, value)
    }
}
