package com.alipay.multiplatform.common.mpaas_content_api

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.service.RpcService
import com.alipay.multiplatform.common.mpaas_content_api.service.RpcServiceNoOp

/** Holds the content layer's services; the host sets the RPC service, the no-op one answers until then. */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", Product = "内容KMP基础框架", Level = "product", ExportJarName = "unknown")
object ComponentServiceManager {
    @Volatile
    private var rpcService: RpcService? = null

    fun setRpcService(service: RpcService) {
        rpcService = service
        service.initialize()
    }

    fun getRpcService(): RpcService = rpcService ?: RpcServiceNoOp()
}
