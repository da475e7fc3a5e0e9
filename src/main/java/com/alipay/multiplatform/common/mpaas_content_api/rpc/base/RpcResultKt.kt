/*
 * Extension helpers let callers branch on an RpcResult's three shapes (Success, Error, Loading)
 * and build results without writing when-expressions themselves. fold, onSuccess and onError each
 * return the receiver unchanged, so calls can be chained. The boolean properties and errorMessage
 * are plain type checks, and the create functions and asLoading wrap the result types.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "\u5185\u5bb9KMP\u57fa\u7840\u6846\u67b6")
@file:JvmName("RpcResultKt")

package com.alipay.multiplatform.common.mpaas_content_api.rpc.base

import com.alipay.mobile.framework.MpaasClassInfo

/*
 * RPC结果处理的便捷函数
 * 提供一些常用的扩展函数来简化RpcResult的使用
 */

/**
 * 处理RpcResult，根据结果类型执行不同的操作
 */
inline fun <T> RpcResult<T>.fold(
    onSuccess: (T) -> Unit,
    onError: (RpcResult.Error) -> Unit
): RpcResult<T> {
    // A Loading result runs neither callback, so only Success and Error reach the caller's code.
    when (this) {
        is RpcResult.Success -> onSuccess(this.data)
        is RpcResult.Error -> onError(this)
        is RpcResult.Loading -> Unit
    }
    return this
}

/**
 * 对成功的RpcResult执行操作
 */
inline fun <T> RpcResult<T>.onSuccess(action: (T) -> Unit): RpcResult<T> {
    if (this is RpcResult.Success) {
        action(this.data)
    }
    return this
}

/**
 * 对错误的RpcResult执行操作
 */
inline fun <T> RpcResult<T>.onError(action: (RpcResult.Error) -> Unit): RpcResult<T> {
    if (this is RpcResult.Error) {
        action(this)
    }
    return this
}

/**
 * 检查RpcResult是否成功
 */
val RpcResult<*>.isSuccess: Boolean
    get() = this is RpcResult.Success

/**
 * 检查RpcResult是否失败
 */
val RpcResult<*>.isError: Boolean
    get() = this is RpcResult.Error

/**
 * 检查RpcResult是否正在加载
 */
val RpcResult<*>.isLoading: Boolean
    get() = this is RpcResult.Loading

/**
 * 获取错误信息（如果有的话）
 */
val RpcResult<*>.errorMessage: String?
    get() {
        // Success and Loading carry no message, so both give null.
        return if (this is RpcResult.Error) message else null
    }

/**
 * 创建一个RpcResult.Success实例
 */
fun <T> createRpcSuccess(data: T): RpcResult<T> {
    return RpcResult.Success(data)
}

/**
 * 创建一个RpcResult.Error实例
 */
fun <T> createRpcError(
    message: String,
    code: Int? = null,
    cause: Throwable? = null,
    statusCode: Int? = null,
    responseBody: String? = null
): RpcResult<T> {
    return RpcResult.Error(message, code, cause, statusCode, responseBody)
}

/**
 * 创建一个RpcResult.Loading实例
 */
fun <T> RpcResult<T>.asLoading(): RpcResult<T> {
    // Loading is referenced as a single value shared by every T; the cast is unchecked and the
    // receiver's own contents are discarded.
    return RpcResult.Loading as RpcResult<T>
}
