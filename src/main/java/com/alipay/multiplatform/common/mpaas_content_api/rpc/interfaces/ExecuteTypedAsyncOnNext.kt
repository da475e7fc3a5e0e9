/*
 * A shared no-op success callback that accepts any value and drops it.
 */
package com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * executeTypedAsync 默认成功回调（空实现）
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Product = "内容KMP基础框架", Level = "product")
internal object ExecuteTypedAsyncOnNext : (Any) -> Unit {
    override fun invoke(value: Any) {}
}
