package com.alipay.multiplatform.common.mpaas_content_api.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.ComponentServiceManager
import com.alipay.multiplatform.common.mpaas_content_api.coroutine.DispatcherProvider
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcResult
import com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api.RpcBodyType
import com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api.RpcInvokeContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.KSerializer

/**
 * @Description RPC 调用工具类
 *              提供默认协议序列化能力：PB
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
object RpcUtil {
    private const val TAG = "RpcUtil"
    
    /**
     * RPC 调用工具类
     * 协议通过 bodyType 参数指定
     * 序列化方法（requestSerializer/responseSerializer）由调用方创建并显式传入
     * 
     * @param operationType 操作类型
     * @param request 请求对象
     * @param requestSerializer 请求序列化器（调用方根据 Request 类指定）
     * @param responseSerializer 响应序列化器（调用方根据 Response 类指定）
     * @param headers 请求头
     * @param bodyType 协议类型，默认为 PB
     */
    suspend fun <T : Any, R : Any> executeRpc(
        operationType: String,
        request: T,
        requestSerializer: KSerializer<Any>,
        responseSerializer: KSerializer<Any>,
        headers: Map<String, String> = emptyMap(),
        bodyType: RpcBodyType = RpcBodyType.PB
    ): RpcResult<R> {
        // The serializers are typed Any, so nothing here ties them to T and R. The caller must
        // pass ones matching the request and response classes.
        return ComponentServiceManager.getRpcService().execute<T, R>(
            operationType = operationType,
            request = request,
            requestSerializer = requestSerializer,
            responseSerializer = responseSerializer,
            headers = headers,
            bodyType = bodyType
        )
    }

    /**
     * 异步RPC调用工具
     * @param operationType 操作类型
     * @param request 请求对象
     * @param requestSerializer 请求序列化器
     * @param responseSerializer 响应序列化器
     * @param headers 请求头
     * @param bodyType 协议类型
     * @param callback 回调函数，接收RpcResult结果
     */
    fun <T : Any, R : Any> executeRpcAsync(
        operationType: String,
        request: T,
        requestSerializer: KSerializer<Any>,
        responseSerializer: KSerializer<Any>,
        headers: Map<String, String> = emptyMap(),
        bodyType: RpcBodyType = RpcBodyType.PB,
        callback: (RpcResult<R>?) -> Unit
    ) {
        // This returns at once. The result arrives only through the callback, which can receive
        // null.
        ComponentServiceManager.getRpcService().executeAsync<T, R>(
            operationType = operationType,
            request = request,
            requestSerializer = requestSerializer,
            responseSerializer = responseSerializer,
            headers = headers,
            bodyType = bodyType,
            callback = callback
        )
    }

    /**
     * 异步RPC调用工具，返回Flow，先发出 Loading，再发出调用结果
     * @param operationType 操作类型
     * @param request 请求对象
     * @param requestSerializer 请求序列化器
     * @param responseSerializer 响应序列化器
     * @param headers 请求头
     * @param bodyType 协议类型
     * @return Flow<RpcResult<R>>
     */
    fun <T : Any, R : Any> executeRpcFlow(
        operationType: String,
        request: T,
        requestSerializer: KSerializer<Any>,
        responseSerializer: KSerializer<Any>,
        headers: Map<String, String> = emptyMap(),
        bodyType: RpcBodyType = RpcBodyType.PB
    ): Flow<RpcResult<R>?> = flow {
        // Loading is emitted before the call so collectors can show progress first. The flow is
        // cold, so the RPC runs once for each collection and never runs if nothing collects.
        emit(RpcResult.Loading)
        // This suspends until the service answers. Any exception it throws ends the flow at the
        // collector, and the result is not emitted.
        val result = executeRpc<T, R>(
            operationType = operationType,
            request = request,
            requestSerializer = requestSerializer,
            responseSerializer = responseSerializer,
            headers = headers,
            bodyType = bodyType
        )
        // Because of flowOn, the block runs on DispatcherProvider.io while collectors stay on
        // their own context.
        emit(result)
    }.flowOn(DispatcherProvider.io)

    /**
     * 获取通用 RPC 调用上下文，该变量为对象，每次调用都会创建一个新的对象
     * 故如果是多线程同步调用，必须注意其中细节
     */
    fun getCommonRpcContext(): RpcInvokeContext {
        // A new instance is made on every call, so callers never share one context.
        return RpcInvokeContext()
    }
}
