package com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces

import com.alipay.multiplatform.common.mpaas_content_api.coroutine.DispatcherProvider
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcResult
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.createRpcError
import com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api.RpcBodyType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.serializer

/**
 * Coroutine extensions for IRpcClient
 * Provides Flow-based and suspend-based APIs for RPC calls
 */
public object RpcClientExtensions {

    /**
     * Execute RPC request and return a Flow of RpcResult
     *
     * @param operationType The operation type identifier
     * @param request The request object with @Serializable annotation
     * @param bodyType Body encoding type, defaults to PB
     * @return Flow<RpcResult<R>> that emits Success or Error
     *
     * Example:
     * ```
     * rpcClient.executeAsFlow<GetUserRequest, UserResponse>(
     *     "GetUser",
     *     GetUserRequest(userId = "123")
     * ).collect { result ->
     *     when (result) {
     *         is RpcResult.Success -> println("Success: ${result.data}")
     *         is RpcResult.Error -> println("Error: ${result.error.message}")
     *         is RpcResult.Loading -> println("Loading...")
     *     }
     * }
     * ```
     */
    public inline fun <reified T : Any, reified R : Any> IRpcClient.executeAsFlow(
        operationType: String,
        request: T,
        bodyType: RpcBodyType = RpcBodyType.PB
    ): Flow<RpcResult<R>> =
        flow {
            // The block emits exactly one value, the result of a single execute call. flowOn
            // applies only to this upstream block, so serialization and the call run on
            // DispatcherProvider.io while collection stays in the collector's context.
            emit(
                execute<T, R>(
                    operationType = operationType,
                    request = request,
                    requestSerializer = serializer<T>(),
                    responseSerializer = serializer<R>(),
                    bodyType = bodyType
                )
            )
        }
            .flowOn(DispatcherProvider.io)
            .catch { e ->
                emit(
                    createRpcError(
                        message = e.message ?: "Execution failed",
                        cause = e
                    )
                )
            }

    /**
     * Execute RPC request and return result directly
     * Returns RpcResult instead of throwing exceptions
     *
     * @param operationType The operation type identifier
     * @param request The request object with @Serializable annotation
     * @param bodyType Body encoding type, defaults to PB
     * @return RpcResult<R> containing success data or error information
     *
     * Example:
     * ```
     * val result = rpcClient.executeTyped<UserRequest, UserResponse>("GetUser", request)
     * when (result) {
     *     is RpcResult.Success -> println("Success: ${result.data}")
     *     is RpcResult.Error -> println("Error: ${result.error.message}")
     * }
     * ```
     */
    public suspend inline fun <reified T : Any, reified R : Any> IRpcClient.executeTyped(
        operationType: String,
        request: T,
        bodyType: RpcBodyType = RpcBodyType.PB
    ): RpcResult<R> {
        // Serializer lookup sits inside the try, so a missing serializer becomes an Error result
        // instead of escaping to the caller.
        return try {
            // serializer<T>() is resolved from the reified type at the call site and throws
            // SerializationException if T has no generated serializer.
            val requestSerializer = serializer<T>()
            val responseSerializer = serializer<R>()

            // Whatever execute returns is passed through unchanged; only exceptions it throws are
            // converted here.
            execute(
                operationType = operationType,
                request = request,
                requestSerializer = requestSerializer,
                responseSerializer = responseSerializer,
                bodyType = bodyType
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // An exception with a null message still yields a non-null message, using "Execution
            // failed" as the fallback.
            createRpcError(
                message = e.message ?: "Execution failed",
                cause = e
            )
        }
    }

    /**
     * Execute RPC request and collect the result in a CoroutineScope
     *
     * @param scope The coroutine scope to launch the collection
     * @param operationType The operation type identifier
     * @param request The request object with @Serializable annotation
     * @param bodyType Body encoding type, defaults to PB
     * @param onSuccess Callback for successful result
     * @param onError Callback for error result
     * @param onLoading Callback for loading state
     *
     * Example:
     * ```
     * rpcClient.executeTypedAsync<UserRequest, UserResponse>(scope, "GetUser", request,
     *     onSuccess = { response ->
     *         println("Success: $response")
     *     },
     *     onError = { error ->
     *         println("Error: ${error.error.message}")
     *     },
     *     onLoading = {
     *         println("Loading...")
     *     }
     * )
     * ```
     */
    public inline fun <reified T : Any, reified R : Any> IRpcClient.executeTypedAsync(
        scope: CoroutineScope,
        operationType: String,
        request: T,
        bodyType: RpcBodyType = RpcBodyType.PB,
        crossinline onSuccess: (R) -> Unit = {},
        crossinline onError: (RpcResult.Error) -> Unit = {},
        crossinline onLoading: () -> Unit = {}
    ) {
        // Every callback, including onSuccess and onError, runs on DispatcherProvider.io rather
        // than the caller's thread. Callers that touch UI state must switch context themselves.
        // The launched job belongs to scope, so cancelling scope cancels the call.
        scope.launch(DispatcherProvider.io) {
            // onLoading fires once per launch, before the request is serialized or sent.
            onLoading()
            // executeTyped turns thrown exceptions into RpcResult.Error, so onError receives
            // failures from both serialization and execute.
            when (val result = executeTyped<T, R>(operationType, request, bodyType)) {
                is RpcResult.Success -> onSuccess(result.data)
                is RpcResult.Error -> onError(result)
                is RpcResult.Loading -> { /* Already handled */ }
            }
        }
    }

    /**
     * Execute RPC request and return a typed Flow of RpcResult
     *
     * @param operationType The operation type identifier
     * @param request The request object with @Serializable annotation
     * @param bodyType Body encoding type, defaults to PB
     * @return Flow<RpcResult<R>> that emits Success or Error
     *
     * Example:
     * ```
     * rpcClient.executeTypedFlow<GetUserRequest, UserResponse>(
     *     "GetUser",
     *     GetUserRequest(userId = "123")
     * ).collect { result ->
     *     when (result) {
     *         is RpcResult.Success -> println("Success: ${result.data}")
     *         is RpcResult.Error -> println("Error: ${result.error.message}")
     *         is RpcResult.Loading -> println("Loading...")
     *     }
     * }
     * ```
     */
    public inline fun <reified T : Any, reified R : Any> IRpcClient.executeTypedFlow(
        operationType: String,
        request: T,
        bodyType: RpcBodyType = RpcBodyType.PB
    ): Flow<RpcResult<R>> =
        executeAsFlow<T, R>(operationType, request, bodyType)
            .map { result -> result }
            .distinctUntilChanged()
}
