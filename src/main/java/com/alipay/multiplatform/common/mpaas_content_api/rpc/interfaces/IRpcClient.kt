/*
 * Declares the client contract for RPC calls: a callback-based executeAsync, a suspending execute,
 * getConfig and cleanup. Both execute variants take an operation type, a request, a serializer for
 * each side, headers and a body type, defaulting to no headers and PB. The use helper runs a block
 * with the client and then calls cleanup. When the top-level instantRunRedirect is set, PatchProxy
 * may answer a use call instead of running the block.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api",
    ExportJarName = "unknown",
    Level = "product",
    Product = "内容KMP基础框架")

package com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcConfig
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcResult
import com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api.RpcBodyType
import kotlinx.serialization.KSerializer
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
interface IRpcClient {

    /**
     * 异步执行RPC操作
     *
     * @param operationType RPC操作类型标识符
     * @param request 请求数据
     * @param requestSerializer 请求数据的序列化器
     * @param responseSerializer 响应数据的序列化器
     * @param headers 请求头
     * @param bodyType 请求体类型（PB、JSON等）
     * @param callback 结果回调
     */
    fun <T : Any, R : Any> executeAsync(
        operationType: String,
        request: T,
        requestSerializer: KSerializer<*>,
        responseSerializer: KSerializer<*>,
        headers: Map<String, String> = emptyMap(),
        bodyType: RpcBodyType = RpcBodyType.PB,
        callback: (RpcResult<R>) -> Unit
    )

    /**
     * RPC配置
     */
    fun getConfig(): RpcConfig

    /**
     * 同步执行RPC操作
     *
     * @param operationType RPC操作类型标识符
     * @param request 请求数据
     * @param requestSerializer 请求数据的序列化器
     * @param responseSerializer 响应数据的序列化器
     * @param headers 请求头
     * @param bodyType 请求体类型（PB、JSON等）
     * @return RPC执行结果
     */
    suspend fun <T : Any, R : Any> execute(
        operationType: String,
        request: T,
        requestSerializer: KSerializer<*>,
        responseSerializer: KSerializer<*>,
        headers: Map<String, String> = emptyMap(),
        bodyType: RpcBodyType = RpcBodyType.PB
    ): RpcResult<R>

    /**
     * 清理资源
     */
    fun cleanup()
}

/**
 * This is a file-level mutable field read by every use call; while it is null, use always runs the
 * block directly.
 */
@JvmField
var instantRunRedirect: ChangeQuickRedirect? = null

/**
 * Rpc 扩展方法
 */
public inline fun <R> IRpcClient.use(noinline block: (IRpcClient) -> R): R {
    val redirect = instantRunRedirect
    if (redirect != null) {
        // The receiver and block are passed along with the classes that describe use's signature.
        val proxy = PatchProxy.proxy(arrayOf<Any>(this, block, IRpcClient::class.java, Function1::class.java, Any::class.java), null, redirect, "0")
        // If the proxy does not report support, execution falls through to the normal path below.
        if (proxy.isSupported) {
            return proxy.result as R
        }
    }

    try {
        return block(this)
    } finally {
        // Running in finally means cleanup happens whether block returns or throws, and any
        // exception still propagates; a proxied result skips both block and cleanup.
        cleanup()
    }
}
