/*
 * Sits between an upstream flow of states and a downstream collector of Tuple1 values.
 * SelectSubscribeMappedFlow creates one for each collection.
 */
package com.pelrilia.leopard.mvi.ext

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.mvi.Tuple1

import kotlin.reflect.KProperty1

import kotlinx.coroutines.flow.FlowCollector

// Forwards each emitted value as a Tuple1 holding the selected property.
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class SelectSubscribeMappedCollector<T>(
    private val thisUnsafeFlow: FlowCollector<Tuple1<Any?>>,
    private val prop: KProperty1<T, Any?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The property is read on every emission, so every value yields one Tuple1, repeated
        // values included.
        thisUnsafeFlow.emit(Tuple1(prop.get(value)))
    }
}
