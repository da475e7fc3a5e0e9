/*
 * Makes the producer block for a channel-backed flow. It first offers a Loading result, then
 * launches one RPC call on the IO dispatcher whose result is sent as a second item before the
 * channel is closed. invoke then suspends in awaitClose, so the producer stays open while the
 * launched child is still running.
 */
package com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.coroutine.DispatcherProvider
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcResult
import com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api.RpcBodyType
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "\u5185\u5bb9KMP\u57fa\u7840\u6846\u67b6")
class RpcClientExtensionsExecuteTypedFlowAsFlow1(
    private val client: IRpcClient,
    private val operationType: String,
    private val request: Any?,
    private val bodyType: RpcBodyType,
) : suspend (ProducerScope<RpcResult<Any?>>) -> Unit {
    /**
     * The cast is needed because Loading is a single object that is not typed to the Any? payload;
     * trySend does not suspend, so this first item is offered without waiting.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: ProducerScope<RpcResult<Any?>>) {
        // Emit loading state first
        scope.trySend(RpcResult.Loading as RpcResult<Any?>)

        // Launch coroutine for async execution
        scope.launch(DispatcherProvider.io) {
            // Runs the request and hands its result to the channel
            scope.send(client.execute(operationType, request, bodyType))
            // Closing the channel is what lets awaitClose below return and the flow complete after
            // the Loading and result items.
            scope.close()
        }

        // Wait for channel closure
        scope.awaitClose()
    }
}
