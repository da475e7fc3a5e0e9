/*
 * Holds a success flag and an error message that may be null. Data-class equality compares both
 * fields.
 */
package com.alipay.belrovia.wealth.stock_biz.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "android-phone-wallet-stocksdk_api",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":android-phone-wallet-stocksdk_api"
)
data class BundleDownloadResponse(var success: Boolean, var errorMsg: String?)
