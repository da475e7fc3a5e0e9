/*
 * A shared no-op completion callback; nothing runs when the call finishes.
 */
package com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * executeTypedAsync 默认完成回调（空实现）
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Product = "内容KMP基础框架", Level = "product")
internal object ExecuteTypedAsyncOnComplete : () -> Unit {
    override fun invoke() {}
}
