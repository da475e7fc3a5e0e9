/*
 * Produces the values of a channel-backed flow for a single RPC. It first sends Loading, then
 * starts ExecuteAsFlowRequest on the IO dispatcher, which sends one result. The channel is then
 * closed. Meanwhile the producer stays suspended in awaitClose until that close. A collector
 * therefore sees Loading, then the outcome, and then completion.
 */
package com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.coroutine.DispatcherProvider
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcResult
import com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api.RpcBodyType
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

/**
 * executeAsFlow 的 callbackFlow 生产逻辑
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Product = "内容KMP基础框架", Level = "product")
internal object ExecuteAsFlowProducer {
    /**
     * Loading is a single object shared by every R, so it is cast to this flow's result type.
     */
    @Suppress("UNCHECKED_CAST")
    suspend inline operator fun <reified T : Any, reified R : Any> invoke(
        scope: ProducerScope<RpcResult<R>>,
        client: IRpcClient,
        operationType: String,
        request: T,
        bodyType: RpcBodyType
    ) {
        // 发射加载状态
        scope.trySend(RpcResult.Loading as RpcResult<R>)

        // 在 IO 分发器上异步执行请求
        scope.launch(DispatcherProvider.io) {
            // The channel is closed after the result, so awaitClose returns and the flow completes.
            ExecuteAsFlowRequest.run<T, R>(
                producerScope = scope,
                client = client,
                operationType = operationType,
                request = request,
                bodyType = bodyType
            )
            // Closing here rather than inside the request lets awaitClose return once the result
            // has been sent.
            scope.close()
        }

        // 挂起直到通道关闭
        scope.awaitClose()
    }
}
