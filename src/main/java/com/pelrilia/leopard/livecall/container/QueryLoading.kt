/*
 * Pairs a flag for showing query loading with the optional chat query id it applies to.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
data class QueryLoading(
    val showQueryLoading: Boolean,
    val chatQueryId: String?,
)
