/*
 * Bundles an alert type, a PowerWindowReport and string extras; as a data class it gets
 * value-based equals, hashCode and copy.
 */
package com.pelrilia.leopard.livecall.utils

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
data class PowerAlertEvent(
    val alertType: String,
    val report: PowerWindowReport,
    val extras: Map<String, String>
)
