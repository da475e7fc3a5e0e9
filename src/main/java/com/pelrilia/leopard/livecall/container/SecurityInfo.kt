/*
 * Wraps a single integer security number as an immutable value with data-class equality and
 * copying.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
data class SecurityInfo(
  val securityNo: Int,
)
