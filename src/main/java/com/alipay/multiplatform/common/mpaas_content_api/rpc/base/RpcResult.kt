package com.alipay.multiplatform.common.mpaas_content_api.rpc.base

/** State of an RPC call as the content RPC client reports it: data, error or still loading. */
sealed class RpcResult<out T> {
    data class Success<out T>(val data: T) : RpcResult<T>()

    data class Error(
        val message: String,
        val code: Int? = null,
        val cause: Throwable? = null,
        val statusCode: Int? = null,
        val responseBody: String? = null
    ) : RpcResult<Nothing>()

    object Loading : RpcResult<Nothing>()
}
