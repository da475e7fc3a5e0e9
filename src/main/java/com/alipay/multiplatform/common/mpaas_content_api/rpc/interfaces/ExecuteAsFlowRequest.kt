/*
 * Executes one RPC, using serializers derived from the reified request and response types. The
 * outcome is sent into the producer channel as a single RpcResult. Any failure other than
 * cancellation becomes an error result instead of propagating.
 */
package com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcResult
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.createRpcError
import com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api.RpcBodyType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.serialization.serializer

/**
 * executeAsFlow 执行请求
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Product = "内容KMP基础框架", Level = "product")
internal object ExecuteAsFlowRequest {
    suspend inline fun <reified T : Any, reified R : Any> run(
        producerScope: ProducerScope<RpcResult<R>>,
        client: IRpcClient,
        operationType: String,
        request: T,
        bodyType: RpcBodyType
    ) {
        // The inner catch handles Exception; runCatching also catches other Throwables, so one
        // RpcResult is always produced, with a fallback message when none exists. Cancellation is
        // rethrown, not turned into a result.
        val result: RpcResult<R> = runCatching<RpcResult<R>> {
            try {
                // Serializer lookup throws for a type without a serializer; that is caught below
                // and reported as an error result.
                val typeSerializer = serializer<T>()
                val resultSerializer = serializer<R>()

                client.execute(operationType, request, typeSerializer, resultSerializer, bodyType = bodyType)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the flow stops the coroutine instead of emitting an
                // error.
                throw e
            } catch (e: Exception) {
                createRpcError(
                    message = e.message ?: "Execution failed",
                    cause = e
                )
            }
        }.getOrElse { e ->
            if (e is CancellationException) throw e
            createRpcError(
                message = e.message ?: "Execution failed",
                cause = e
            )
        }

        // trySend never suspends and its outcome is ignored, so a result is lost if the channel is
        // already closed or full.
        producerScope.trySend(result)
    }
}
