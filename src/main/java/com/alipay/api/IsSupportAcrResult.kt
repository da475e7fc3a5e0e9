/*
 * Immutable result pairing a support flag with an optional message; by default it reports no
 * support and an empty message.
 */
package com.alipay.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "android-phone-wallet-api_antcloudrender",
    Product = ":android-phone-wallet-api_antcloudrender",
    Level = "product",
    ExportJarName = "unknown"
)
data class IsSupportAcrResult(
    val isSupport: Boolean = false,
    val resultMessage: String? = ""
)
