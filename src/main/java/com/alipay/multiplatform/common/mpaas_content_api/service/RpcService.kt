/*
 * Contract of the content layer's RPC service. ComponentServiceManager calls initialize as soon as
 * a host service is set, and answers with RpcServiceNoOp before that. Calls go through a client
 * made from an RpcConfig, or one at a time via execute or executeAsync.
 */
package com.alipay.multiplatform.common.mpaas_content_api.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcConfig
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcResult
import com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces.IRpcClient
import com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api.RpcBodyType
import kotlinx.serialization.KSerializer

/** RPC service of the content layer: creates clients and runs single calls. */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", Product = "内容KMP基础框架", Level = "product", ExportJarName = "unknown")
interface RpcService {
    fun initialize()

    fun cleanup()

    fun createRpcClient(config: RpcConfig): IRpcClient

    /**
     * The serializers are typed KSerializer<*>, so nothing in the signature ties them to T and R;
     * the caller must pass matching ones.
     */
    suspend fun <T : Any, R : Any> execute(operationType: String, request: T, requestSerializer: KSerializer<*>,
        responseSerializer: KSerializer<*>, headers: Map<String, String>, bodyType: RpcBodyType): RpcResult<R>

    fun <T : Any, R : Any> executeAsync(operationType: String, request: T, requestSerializer: KSerializer<*>,
        responseSerializer: KSerializer<*>, headers: Map<String, String>, bodyType: RpcBodyType, callback: (RpcResult<R>) -> Unit)
}
