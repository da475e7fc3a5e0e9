/*
 * Receives each item from the upstream of SelectSubscribeMap2, reads two properties from it and
 * emits them downstream as one Tuple2.
 */
package com.pelrilia.leopard.mvi.vm

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.mvi.Tuple2
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.FlowCollector as g

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class SelectSubscribeMap2Emitter(
    private val downstream: g<Any?>,
    private val prop1: KProperty1<VMState, Any?>,
    private val prop2: KProperty1<VMState, Any?>
) : g<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or non-VMState item throws here, which ends the whole collection.
        val state = value as VMState
        val p1 = prop1.get(state)
        val p2 = prop2.get(state)
        downstream.emit(Tuple2(p1, p2))
    }

}
