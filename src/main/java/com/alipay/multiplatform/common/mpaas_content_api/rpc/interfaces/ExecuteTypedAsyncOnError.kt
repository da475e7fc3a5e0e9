/*
 * A shared no-op error callback. The RpcResult.Error it receives is discarded, so errors go
 * unreported unless the caller supplies its own handler.
 */
package com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcResult

/**
 * executeTypedAsync 默认错误回调（空实现）
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Product = "内容KMP基础框架", Level = "product")
internal object ExecuteTypedAsyncOnError : (RpcResult.Error) -> Unit {
    override fun invoke(error: RpcResult.Error) {}
}
