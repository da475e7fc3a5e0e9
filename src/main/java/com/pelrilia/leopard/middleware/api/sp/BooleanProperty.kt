/*
 * Property delegate that binds a Boolean property of a KvData holder to one fixed key in that
 * holder's kv store.
 */
package com.pelrilia.leopard.middleware.api.sp

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * boolean 类型属性委托
 */
@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
class BooleanProperty(private val key: String, private val defValue: Boolean) : ReadWriteProperty<KvData, Boolean> {
    /**
     * Reads kv on every access without caching, and returns defValue when the key is absent.
     */
    override fun getValue(thisRef: KvData, property: KProperty<*>) =
            thisRef.kv.getBoolean(key, defValue)

    /**
     * Writes under the constructor key, not the property name, so two delegates given the same key
     * share one stored value.
     */
    override fun setValue(thisRef: KvData, property: KProperty<*>, value: Boolean) {
        thisRef.kv.putBoolean(key, value)
    }
}
