/*
 * Turns an upstream flow into Tuple1 values of one property. Each collect call wraps the caller's
 * collector in a SelectSubscribeMappedCollector and starts a fresh upstream collection.
 */
package com.pelrilia.leopard.mvi.ext

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.mvi.Tuple1

import kotlin.reflect.KProperty1

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class SelectSubscribeMappedFlow(
    private val thisUnsafeTransform: Flow<Any?>,
    private val prop: KProperty1<Any?, Any?>
) : Flow<Tuple1<Any?>> {
    override suspend fun collect(collector: FlowCollector<Tuple1<Any?>>) {
        // Property reads happen only while this collect runs, on the collector's coroutine.
        thisUnsafeTransform.collect(SelectSubscribeMappedCollector<Any?>(collector, prop))
    }
}
