/*
 * Delegate that keeps a Long under a fixed key in the owning KvData's kv, with nothing cached
 * between accesses.
 */
package com.pelrilia.leopard.middleware.api.sp

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
class LongProperty(private var key: String, private var defValue: Long): ReadWriteProperty<KvData, Long>  {
    override fun getValue(thisRef: KvData, property: KProperty<*>): Long  {
        // defValue is only handed to getLong; the store decides when it applies, and writes ignore
        // it.
        return thisRef.kv.getLong(key, defValue)
    }

    override fun setValue(thisRef: KvData, property: KProperty<*>, value: Long) {
        thisRef.kv.putLong(key, value)
    }
}
