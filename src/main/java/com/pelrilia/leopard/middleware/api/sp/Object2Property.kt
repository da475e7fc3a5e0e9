/*
 * Delegate for an object whose type is given as a fastjson TypeReference, so that parameterized
 * types can be read back under one key.
 */
package com.pelrilia.leopard.middleware.api.sp

import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
class Object2Property<T: Any>(private var key: String, private var type: TypeReference<T>): ReadWriteProperty<KvData, T?> {
    override fun getValue(thisRef: KvData, property: KProperty<*>): T? {
        // Unlike ListProperty, a null result is passed straight through, so the property is
        // nullable.
        return thisRef.kv.getObject(key, type)
    }

    override fun setValue(thisRef: KvData, property: KProperty<*>, value: T?) {
        // A null value is handed to putObject unchanged.
        thisRef.kv.putObject(key, value)
    }

}
