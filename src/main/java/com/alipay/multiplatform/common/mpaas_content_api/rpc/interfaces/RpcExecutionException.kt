package com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces

/** Thrown into a typed RPC flow when the call ends in RpcResult.Error; carries the error's code and HTTP status. */
class RpcExecutionException(
    message: String,
    val code: Int? = null,
    cause: Throwable? = null,
    val statusCode: Int? = null,
) : Exception(message, cause)
