/*
 * Presents a platform resource-loading error as the library's WebResourceError. Both properties
 * are getters that read the delegate on every access, so the wrapper keeps no copy of the code or
 * the description.
 */
package com.pelrilia.leopard.webkit.core.system.proxy

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.WebResourceError
import android.webkit.WebResourceError as AndroidWebResourceError

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class WebResourceErrorProxy(private val delegate: AndroidWebResourceError) : WebResourceError {
    override val description: CharSequence
        get() = delegate.description

    override val errorCode: Int
        get() = delegate.errorCode
}
