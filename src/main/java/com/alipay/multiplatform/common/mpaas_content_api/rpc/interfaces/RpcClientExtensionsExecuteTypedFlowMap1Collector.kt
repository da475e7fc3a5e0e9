/*
 * Forwards the payload of each RpcResult to a downstream collector. Success gives its data and
 * Loading gives null. Error is thrown as an RpcExecutionException that keeps its message, code,
 * cause and status code.
 */
package com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcResult
import kotlinx.coroutines.flow.FlowCollector

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "\u5185\u5bb9KMP\u57fa\u7840\u6846\u67b6")
class RpcClientExtensionsExecuteTypedFlowMap1Collector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<RpcResult<Any?>> {
    override suspend fun emit(value: RpcResult<Any?>) {
        // Transform result to data or throw exception
        val data = when (value) {
            is RpcResult.Success -> value.data
            is RpcResult.Error -> throw RpcExecutionException(
                message = value.message,
                code = value.code,
                cause = value.cause,
                statusCode = value.statusCode,
            )
            is RpcResult.Loading -> null // Loading maps to null
        }

        // Error results never reach this line: the throw ends collection. For example, Loading
        // then Success(x) reach downstream as null then x.
        downstream.emit(data)
    }
}
