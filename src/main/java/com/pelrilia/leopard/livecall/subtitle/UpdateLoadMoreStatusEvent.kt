/*
 * Carries one flag telling listeners whether more items remain to load for load-more status.
 */
package com.pelrilia.leopard.livecall.subtitle

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
data class UpdateLoadMoreStatusEvent(
    val hasMore: Boolean
)
