/*
 * Turns a throwable from a failing flow into an RPC error result and emits it to the given
 * collector. The flow then gives an error item instead of an exception.
 */
package com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcResult
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.createRpcError
import kotlinx.coroutines.flow.FlowCollector

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "\u5185\u5bb9KMP\u57fa\u7840\u6846\u67b6")
class RpcClientExtensionsExecuteTypedFlowAsFlow2() : suspend (FlowCollector<RpcResult<Any?>>, Throwable) -> Unit {
    /**
     * If the throwable has no message, the text "Flow error" is used; the throwable itself is kept
     * as the cause.
     */
    override suspend fun invoke(collector: FlowCollector<RpcResult<Any?>>, error: Throwable) {
        // Emit error on flow error
        val result = createRpcError<Any?>(
            message = error.message ?: "Flow error",
            cause = error
        )
        collector.emit(result)
    }
}
