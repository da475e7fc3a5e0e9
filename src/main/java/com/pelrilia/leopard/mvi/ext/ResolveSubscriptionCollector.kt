/*
 * Adapts a suspending lambda into a FlowCollector, so a flow can be collected by passing a plain
 * action.
 */
package com.pelrilia.leopard.mvi.ext

import com.alipay.mobile.framework.MpaasClassInfo

import kotlinx.coroutines.flow.FlowCollector

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class ResolveSubscriptionCollector<T>(private val action: suspend (T) -> Unit) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Runs in the emitter's coroutine, so a slow action holds up the upstream flow until it
        // returns.
        action.invoke(value)
    }

}
