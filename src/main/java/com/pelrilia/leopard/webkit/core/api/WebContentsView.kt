/*
 * Declares the check a parent container offers so MyWebView can ask whether to skip its own
 * over-scroll.
 */
package com.pelrilia.leopard.webkit.core.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
interface WebContentsView {
    fun shouldInterceptOverScroll(): Boolean
}
