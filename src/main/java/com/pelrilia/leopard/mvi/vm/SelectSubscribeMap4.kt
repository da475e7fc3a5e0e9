/*
 * Maps each VMState from an upstream flow to a Tuple4 of four property values; each collect wraps
 * the caller's collector in a fresh SelectSubscribeMap4Emitter, and the upstream drives it, one
 * item per emit.
 */
package com.pelrilia.leopard.mvi.vm

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.Flow as f_2
import kotlinx.coroutines.flow.FlowCollector as g

/**
 * Flow of [com.pelrilia.leopard.mvi.Tuple4]s built from four properties of each upstream [VMState].
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class SelectSubscribeMap4(
    private val upstream: f_2<Any?>,
    private val prop1: KProperty1<VMState, Any?>,
    private val prop2: KProperty1<VMState, Any?>,
    private val prop3: KProperty1<VMState, Any?>,
    private val prop4: KProperty1<VMState, Any?>)
    : f_2<Any?> {

    override suspend fun collect(collector: g<Any?>) {
        // Exceptions from the emitter or the collector propagate out of this call.
        upstream.collect(SelectSubscribeMap4Emitter(collector, prop1, prop2, prop3, prop4))
    }

}
