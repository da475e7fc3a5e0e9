package com.alipay.multiplatform.common.mpaas_content_api.rpc

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.ComponentServiceManager
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcConfig
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcResult
import com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces.IRpcClient
import com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api.RpcBodyType
import kotlinx.serialization.KSerializer

/**
 * RPC client factory
 *
 * This factory provides convenient methods to create and use RPC clients.
 * It handles the lifecycle of RPC clients automatically by using a temporary
 * client instance for each request.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
object RpcClientFactory {

    /**
     * Execute RPC operation using a temporary RPC client
     *
     * This method creates a temporary RPC client, executes the operation, and then
     * cleans up the client resources automatically.
     *
     * @param operationType The RPC operation type
     * @param request The request object
     * @param requestSerializer The serializer for the request
     * @param responseSerializer The serializer for the response
     * @param headers Additional headers
     * @param bodyType The body type for the request (default: PB)
     * @return RpcResult of the operation
     */
    suspend fun <T : Any, R : Any> execute(
        operationType: String,
        request: T,
        requestSerializer: KSerializer<*>,
        responseSerializer: KSerializer<*>,
        headers: Map<String, String> = emptyMap(),
        bodyType: RpcBodyType = RpcBodyType.PB
    ): RpcResult<R> {
        // The client is made before the try, so if creation throws there is no client to clean up.
        val rpcClient = createRpcClient()
        return try {
            rpcClient.execute(operationType, request, requestSerializer, responseSerializer, headers, bodyType)
        } finally {
            // This runs on success, on an exception and on coroutine cancellation, so the client
            // is always released; the result or exception still reaches the caller.
            rpcClient.cleanup()
        }
    }

    /**
     * Execute RPC operation asynchronously using a temporary RPC client
     *
     * @param operationType The RPC operation type
     * @param request The request object
     * @param requestSerializer The serializer for the request
     * @param responseSerializer The serializer for the response
     * @param headers Additional headers
     * @param bodyType The body type for the request (default: PB)
     * @param callback Callback to handle the result
     */
    fun <T : Any, R : Any> executeAsync(
        operationType: String,
        request: T,
        requestSerializer: KSerializer<*>,
        responseSerializer: KSerializer<*>,
        headers: Map<String, String> = emptyMap(),
        bodyType: RpcBodyType = RpcBodyType.PB,
        callback: (RpcResult<R>) -> Unit
    ) {
        val rpcClient = createRpcClient()
        // The call returns before the result arrives, so cleanup cannot sit in a finally here and
        // is done inside the callback instead.
        rpcClient.executeAsync(operationType, request, requestSerializer, responseSerializer, headers, bodyType) { result: RpcResult<R> ->
            callback(result)
            // Cleanup runs only after the callback returns, so the client stays alive while the
            // caller handles the result.
            rpcClient.cleanup()
        }
    }

    /**
     * Create a temporary RPC client with default configuration
     *
     * Note: The caller is responsible for cleaning up the client when done.
     *
     * @return RpcClient instance
     */
    fun createRpcClient(): IRpcClient {
        // Uses a default RpcConfig. Each client returned here must be cleaned up by its caller, as
        // execute and executeAsync do.
        return ComponentServiceManager.getRpcService().createRpcClient(RpcConfig())
    }

    /**
     * Create a temporary RPC client with custom configuration
     *
     * Note: The caller is responsible for cleaning up the client when done.
     *
     * @param config RPC client configuration
     * @return RpcClient instance
     */
    fun createRpcClient(config: RpcConfig): IRpcClient {
        return ComponentServiceManager.getRpcService().createRpcClient(config)
    }

    /**
     * Create a temporary RPC client with configuration builder
     *
     * Note: The caller is responsible for cleaning up the client when done.
     *
     * @param block Configuration builder block
     * @return RpcClient instance
     */
    fun createRpcClient(block: RpcConfig.Builder.() -> Unit): IRpcClient {
        // The block only sets builder fields before build runs; an empty block gives the builder's
        // defaults.
        val config = RpcConfig.Builder().apply(block).build()
        return createRpcClient(config)
    }
}
