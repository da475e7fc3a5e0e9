package com.pelrilia.leopard.share.bridge

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * The outcome a share panel reports to its caller.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class LeopardShareResult {
    SUCCESS, FAIL, CANCEL
}
