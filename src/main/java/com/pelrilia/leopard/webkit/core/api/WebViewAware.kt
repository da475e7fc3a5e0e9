/*
 * A generic contract for any object that can return its underlying web view, typed as T.
 */
package com.pelrilia.leopard.webkit.core.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
interface WebViewAware<T> {
    fun getWebView(): T
}
