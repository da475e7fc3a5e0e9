/*
 * Property delegate that binds a Double property of a KvData holder to one fixed key in that
 * holder's kv store.
 */
package com.pelrilia.leopard.middleware.api.sp

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * double 类型属性委托
 */
@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
class DoubleProperty(private val key: String, private val defValue: Double) : ReadWriteProperty<KvData, Double> {
    /**
     * Uses the defaulted getDouble, which is non-null, unlike the single-argument getDouble in
     * KvApi.
     */
    override fun getValue(thisRef: KvData, property: KProperty<*>) =
            thisRef.kv.getDouble(key, defValue)

    /**
     * Stores under the constructor key and ignores the property name, so delegates sharing a key
     * overwrite each other.
     */
    override fun setValue(thisRef: KvData, property: KProperty<*>, value: Double) {
        thisRef.kv.putDouble(key, value)
    }
}
