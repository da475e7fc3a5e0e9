/*
 * Wraps an SDK JsPromptResult behind the leopard JsPromptResult interface; cancel and confirm are
 * forwarded unchanged to the wrapped result, and no state is kept here.
 */
package com.pelrilia.leopard.webkit.core.myweb.proxy

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
class JsPromptResultProxy(private val delegate: com.alipay.mywebview.sdk.JsPromptResult): com.pelrilia.leopard.webkit.JsPromptResult {
    override fun cancel() {
        delegate.cancel()
    }

    override fun confirm() {
        delegate.confirm()
    }

}
