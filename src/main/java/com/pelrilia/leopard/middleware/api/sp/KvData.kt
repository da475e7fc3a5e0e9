/*
 * Lets a subclass declare stored values as Kotlin delegated properties. The subclass supplies kv,
 * and each factory returns a delegate holding only a key plus a default, class or type. On every
 * access, the delegate reads or writes through the kv of the object the property belongs to.
 */
package com.pelrilia.leopard.middleware.api.sp

import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
abstract class KvData {

    /**
     * The shown delegates call this on every get and set, so it must already return a usable store
     * when a property is first touched.
     */
    abstract val kv: KvApi

    fun clear() { kv.clear() }
    fun remove(key: String) { kv.remove(key) }

    fun int(key: String, defValue: Int = 0): IntProperty = IntProperty(key, defValue)
    fun long(key: String, defValue: Long = 0L) = LongProperty(key, defValue)
    fun double(key: String, defValue: Double = 0.0) = DoubleProperty(key, defValue)
    fun float(key: String, defValue: Float = 0f) = FloatProperty(key, defValue)
    fun string(key: String, defValue: String = "") = StringProperty(key, defValue)
    fun stringSet(key: String, defValue: Set<String> = emptySet()) = StringSetProperty(key, defValue)
    fun boolean(key: String, defValue: Boolean = false) = BooleanProperty(key, defValue)
    /**
     * There is no default parameter, unlike the scalar factories; ListProperty turns a null read
     * into an empty list.
     */
    fun <T : Any> list(key: String, clazz: Class<T>) = ListProperty(key, clazz)
    fun <T : Any> obj(key: String, clazz: Class<T>) = ObjectProperty(key, clazz)
    fun <T : Any> obj(key: String, type: TypeReference<T>) = Object2Property(key, type)
}
