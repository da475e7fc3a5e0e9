/*
 * Reads four properties from each upstream VMState, in order prop1 to prop4, and emits them as one
 * Tuple4; it is the collector that SelectSubscribeMap4 hands to its upstream.
 */
package com.pelrilia.leopard.mvi.vm

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.mvi.Tuple4
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.FlowCollector as g

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class SelectSubscribeMap4Emitter(
    private val downstream: g<Any?>,
    private val prop1: KProperty1<VMState, Any?>,
    private val prop2: KProperty1<VMState, Any?>,
    private val prop3: KProperty1<VMState, Any?>,
    private val prop4: KProperty1<VMState, Any?>
) : g<Any?> {

    override suspend fun emit(value: Any?) {
        // Throws for null or non-VMState items.
        val state = value as VMState
        val p1 = prop1.get(state)
        val p2 = prop2.get(state)
        val p3 = prop3.get(state)
        val p4 = prop4.get(state)
        // Suspends until downstream accepts the tuple, so the next upstream item waits.
        downstream.emit(Tuple4(p1, p2, p3, p4))
    }

}
