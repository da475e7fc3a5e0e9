/*
 * Pairs a url with a path. Either may be null, and data-class equality compares both fields.
 */
package com.alipay.belrovia.wealth.stock_biz.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "android-phone-wallet-stocksdk_api",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":android-phone-wallet-stocksdk_api"
)
data class BundleDownloadRequest(var url: String?, var path: String?)
