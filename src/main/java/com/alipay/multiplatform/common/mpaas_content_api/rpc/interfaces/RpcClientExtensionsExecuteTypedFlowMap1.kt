/*
 * Unwraps a flow of RpcResult items into plain values by collecting the source through the mapping
 * collector. It holds no state of its own, so each collect runs the source again.
 */
package com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "\u5185\u5bb9KMP\u57fa\u7840\u6846\u67b6")
class RpcClientExtensionsExecuteTypedFlowMap1(
    private val source: Flow<RpcResult<Any?>>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A new mapping collector wraps each downstream collector, so separate collections share
        // nothing.
        source.collect(RpcClientExtensionsExecuteTypedFlowMap1Collector(collector))
    }
}
