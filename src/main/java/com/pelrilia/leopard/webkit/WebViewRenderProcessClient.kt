package com.pelrilia.leopard.webkit

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Told when the renderer of a web view stops or resumes answering input.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
abstract class WebViewRenderProcessClient {
    abstract fun onRenderProcessUnresponsive(view: WebViewCompat, renderer: WebViewRenderProcess?)

    abstract fun onRenderProcessResponsive(view: WebViewCompat, renderer: WebViewRenderProcess?)
}
