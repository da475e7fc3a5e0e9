/*
 * Wraps an SDK JsResult behind the leopard JsResult interface, forwarding cancel and confirm
 * unchanged to the held delegate without keeping any state of its own.
 */
package com.pelrilia.leopard.webkit.core.myweb.proxy

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
class JsResultProxy(private val delegate: com.alipay.mywebview.sdk.JsResult): com.pelrilia.leopard.webkit.JsResult {
    override fun cancel() {
        delegate.cancel()
    }

    override fun confirm() {
        delegate.confirm()
    }

}
