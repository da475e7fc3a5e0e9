/*
 * Property delegate that binds a Float property of a KvData holder to one fixed key in that
 * holder's kv store.
 */
package com.pelrilia.leopard.middleware.api.sp

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * float 类型属性委托
 */
@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
class FloatProperty(private val key: String, private val defValue: Float) : ReadWriteProperty<KvData, Float> {
    /**
     * Reads kv on every access without caching, and falls back to defValue when the key is absent.
     */
    override fun getValue(thisRef: KvData, property: KProperty<*>) =
            thisRef.kv.getFloat(key, defValue)

    /**
     * Stores under the constructor key and ignores the property name, so delegates sharing a key
     * overwrite each other.
     */
    override fun setValue(thisRef: KvData, property: KProperty<*>, value: Float) {
        thisRef.kv.putFloat(key, value)
    }
}
