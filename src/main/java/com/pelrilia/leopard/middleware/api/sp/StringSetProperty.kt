/*
 * Property delegate that keeps a Set<String> under a fixed key in the owning KvData's KvApi, with
 * writes passed straight to putStringSet.
 */
package com.pelrilia.leopard.middleware.api.sp

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * @Description 字符串集合类型的 Kv 属性委托，读取不到时返回默认值
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
class StringSetProperty(private val key: String, private val defValue: Set<String>) : ReadWriteProperty<KvData, Set<String>> {
    override fun getValue(thisRef: KvData, property: KProperty<*>): Set<String> {
        val kv: KvApi = thisRef.kv
        // Only a missing (null) value falls back to defValue; an empty stored set is returned as
        // is.
        return kv.getStringSet(key) ?: defValue
    }

    override fun setValue(thisRef: KvData, property: KProperty<*>, value: Set<String>) {
        val kv: KvApi = thisRef.kv
        kv.putStringSet(key, value)
    }
}
