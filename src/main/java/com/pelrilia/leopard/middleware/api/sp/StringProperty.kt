/*
 * Property delegate that stores a String under a fixed key in the KvApi of the owning KvData,
 * reading through getString and writing through putString.
 */
package com.pelrilia.leopard.middleware.api.sp

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * @Description 字符串类型的 Kv 属性委托，读取为空时返回默认值
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
class StringProperty(private val key: String, private val defValue: String) : ReadWriteProperty<KvData, String> {
    override fun getValue(thisRef: KvData, property: KProperty<*>): String {
        val kv = thisRef.kv
        val string: String? = kv.getString(key)
        // TextUtils.isEmpty is true for both null and "", so a stored empty string reads back as
        // defValue rather than as "".
        return if (!TextUtils.isEmpty(string)) {
            string!!
        } else {
            defValue
        }
    }

    override fun setValue(thisRef: KvData, property: KProperty<*>, value: String) {
        val kv = thisRef.kv
        kv.putString(key, value)
    }
}
