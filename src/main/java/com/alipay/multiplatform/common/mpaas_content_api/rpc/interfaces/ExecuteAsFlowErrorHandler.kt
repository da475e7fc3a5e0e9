/*
 * Turns a throwable from the flow into one emitted RpcResult error, so the collector gets a
 * failure value instead of an exception. A null message becomes "Flow error".
 */
package com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcResult
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.createRpcError
import kotlinx.coroutines.flow.FlowCollector

/**
 * executeAsFlow 错误处理
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Product = "内容KMP基础框架", Level = "product")
internal class ExecuteAsFlowErrorHandler<R> {
    /**
     * Emit suspends, so this must run in the collector's own coroutine context.
     */
    suspend operator fun invoke(collector: FlowCollector<RpcResult<R>>, e: Throwable) {
        collector.emit(
            createRpcError(
                message = e.message ?: "Flow error",
                cause = e
            )
        )
    }
}
