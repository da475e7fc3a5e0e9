/*
 * Lets library code finish a JavaScript prompt by forwarding confirm and cancel to the wrapped
 * platform result. Only the no-argument confirm is exposed, so no reply text is passed back.
 */
package com.pelrilia.leopard.webkit.core.system.proxy

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.JsPromptResult
import android.webkit.JsPromptResult as AndroidJsPromptResult

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class JsPromptResultProxy(private val delegate: AndroidJsPromptResult): JsPromptResult {
    override fun cancel() {
        delegate.cancel()
    }

    override fun confirm() {
        delegate.confirm()
    }
}
