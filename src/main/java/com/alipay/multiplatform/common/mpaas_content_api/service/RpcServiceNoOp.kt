/*
 * An RpcService whose every operation only logs a warning under one tag and, where a result is
 * expected, hands back an error built by createRpcError, so no request is sent. createRpcClient
 * returns a NoOpRpcClient that behaves the same way and only keeps the RpcConfig it was given.
 * Nothing else is stored, so initialize, cleanup and the execute methods may be called in any
 * order and any number of times.
 */
package com.alipay.multiplatform.common.mpaas_content_api.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcConfig
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcResult
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.createRpcError
import com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces.IRpcClient
import com.alipay.multiplatform.common.mpaas_content_api.utils.LogUtil
import com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api.RpcBodyType
import kotlinx.serialization.KSerializer

/**
 * 无操作的 RPC 服务实现
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_content_api",
    Product = "内容KMP基础框架",
    Level = "product",
    ExportJarName = "unknown"
)
class RpcServiceNoOp : RpcService {

    companion object {
        /**
         * Shared by the service and the nested client, so log lines from both appear under the
         * same tag.
         */
        private const val TAG = "RpcServiceNoOp"
    }

    override fun initialize() {
        LogUtil.warn(TAG, "initialize NoOp implementation")
    }

    override fun cleanup() {
        LogUtil.warn(TAG, "cleanup NoOp implementation")
    }

    override fun createRpcClient(config: RpcConfig): IRpcClient {
        LogUtil.warn(TAG, "createRpcClient NoOp implementation")
        // Each call builds a new client; its getConfig returns this same config instance.
        return NoOpRpcClient(config)
    }

    /**
     * All arguments are ignored and the request is never serialized, so callers always take the
     * error branch of RpcResult.
     */
    override suspend fun <T : Any, R : Any> execute(
        operationType: String,
        request: T,
        requestSerializer: KSerializer<*>,
        responseSerializer: KSerializer<*>,
        headers: Map<String, String>,
        bodyType: RpcBodyType
    ): RpcResult<R> {
        LogUtil.warn(TAG, "execute NoOp implementation")
        return createRpcError("RpcService NoOp implementation")
    }

    override fun <T : Any, R : Any> executeAsync(
        operationType: String,
        request: T,
        requestSerializer: KSerializer<*>,
        responseSerializer: KSerializer<*>,
        headers: Map<String, String>,
        bodyType: RpcBodyType,
        callback: (RpcResult<R>) -> Unit
    ) {
        LogUtil.warn(TAG, "executeAsync NoOp implementation")
        // The callback runs directly on the calling thread, before executeAsync returns, with no
        // dispatch.
        callback(createRpcError("RpcService NoOp implementation"))
    }

    /**
     * NoOp 的 RPC 客户端实现
     */
    @MpaasClassInfo(
        BundleName = "multiplatform-common-mpaas_content_api",
        Product = "内容KMP基础框架",
        Level = "product",
        ExportJarName = "unknown"
    )
    /**
     * A nested class rather than an inner one, so it holds no reference to the service; it reaches
     * TAG through the companion.
     */
    class NoOpRpcClient(private val config: RpcConfig) : IRpcClient {

        override fun getConfig(): RpcConfig = config

        override suspend fun <T : Any, R : Any> execute(
            operationType: String,
            request: T,
            requestSerializer: KSerializer<*>,
            responseSerializer: KSerializer<*>,
            headers: Map<String, String>,
            bodyType: RpcBodyType
        ): RpcResult<R> {
            LogUtil.warn(TAG, "execute NoOp implementation")
            // The message differs from the service's, which tells in logs and results whether the
            // client or the service produced the error.
            return createRpcError("NoOp RpcClient implementation")
        }

        override fun <T : Any, R : Any> executeAsync(
            operationType: String,
            request: T,
            requestSerializer: KSerializer<*>,
            responseSerializer: KSerializer<*>,
            headers: Map<String, String>,
            bodyType: RpcBodyType,
            callback: (RpcResult<R>) -> Unit
        ) {
            LogUtil.warn(TAG, "executeAsync NoOp implementation")
            callback(createRpcError("NoOp RpcClient implementation"))
        }

        override fun cleanup() {
            // Only logs; the stored config is left in place and getConfig still returns it.
            LogUtil.warn(TAG, "cleanup NoOp implementation")
        }
    }
}
