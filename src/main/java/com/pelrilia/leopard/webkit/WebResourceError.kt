package com.pelrilia.leopard.webkit

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Describes an error that occurred while loading a web resource.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
interface WebResourceError {
    /**
     * May be null, so callers need a fallback when showing the error.
     */
    val description: CharSequence?

    val errorCode: Int
}
