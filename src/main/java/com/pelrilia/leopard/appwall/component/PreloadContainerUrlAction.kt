package com.pelrilia.leopard.appwall.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper

@MpaasClassInfo(
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
/**
 * Function object that, when invoked, asks FlashAppConfigHelper to pre-download the detail
 * container URL, so callers can pass it as a plain () -> Unit.
 */
object PreloadContainerUrlAction : () -> Unit {
    override fun invoke() {
        FlashAppConfigHelper.preDownloadContainerUrl()
    }
}
