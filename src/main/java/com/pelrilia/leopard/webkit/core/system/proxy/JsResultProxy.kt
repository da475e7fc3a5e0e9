/*
 * Forwards confirm and cancel from the library's JsResult to the wrapped platform JsResult, which
 * answers the dialog that page script raised.
 */
package com.pelrilia.leopard.webkit.core.system.proxy

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.JsResult
import android.webkit.JsResult as AndroidJsResult

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class JsResultProxy(private val delegate: AndroidJsResult) : JsResult {
    override fun cancel() {
        delegate.cancel()
    }

    override fun confirm() {
        delegate.confirm()
    }
}
