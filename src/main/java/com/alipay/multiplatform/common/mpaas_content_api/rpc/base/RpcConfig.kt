/*
 * Configuration given to RpcService.createRpcClient; it holds no fields, so building only creates
 * a new empty instance.
 */
package com.alipay.multiplatform.common.mpaas_content_api.rpc.base

import com.alipay.mobile.framework.MpaasClassInfo

/** Settings an RPC client is created with; built through [Builder]. */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", Product = "内容KMP基础框架", Level = "product", ExportJarName = "unknown")
class RpcConfig {
    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", Product = "内容KMP基础框架", Level = "product", ExportJarName = "unknown")
    class Builder {
        /**
         * Each call returns a separate instance.
         */
        fun build(): RpcConfig = RpcConfig()
    }
}
