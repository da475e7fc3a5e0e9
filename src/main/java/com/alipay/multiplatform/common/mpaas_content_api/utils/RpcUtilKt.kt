/*
 * Maps each successful RPC result in a flow through a caller-supplied suspend transform, passing
 * Error and Loading items through unchanged. The returned flow is cold: each collection collects
 * the source again and emits exactly one result per source item.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "\u5185\u5bb9KMP\u57fa\u7840\u6846\u67b6")

package com.alipay.multiplatform.common.mpaas_content_api.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcResult
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.createRpcError
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.createRpcSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * RPC 结果转换扩展函数
 * 
 * 用于将 RpcResult<T> 转换为 RpcResult<R>
 */
inline suspend fun <T, R> Flow<RpcResult<T>>.mapSuccess(
    crossinline transform: suspend (T) -> R
): Flow<RpcResult<R>> {
    return object : Flow<RpcResult<R>> {
        override suspend fun collect(collector: FlowCollector<RpcResult<R>>) {
            // The transform therefore runs again for every collector of the returned flow.
            this@mapSuccess.collect(object : FlowCollector<RpcResult<T>> {
                override suspend fun emit(value: RpcResult<T>) {
                    collector.emit(
                        when (value) {
                            is RpcResult.Success -> {
                                try {
                                    createRpcSuccess(transform(value.data))
                                } catch (e: Exception) {
                                    // An exception from transform becomes an Error item instead of
                                    // ending the flow, and a null message falls back to a fixed
                                    // text; only transform sits inside the try, so failures from
                                    // the downstream emit still propagate.
                                    createRpcError(e.message ?: "Transform error", cause = e)
                                }
                            }
                            is RpcResult.Error -> value
                            is RpcResult.Loading -> RpcResult.Loading
                        }
                    )
                }
            }
            )
        }
    }
}
