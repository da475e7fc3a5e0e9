/*
 * Declares back navigation, URL loading, load-progress and title operations that a page's web view
 * host must supply.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.page.core

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
interface WebViewAPI {
    fun goBack()
    fun canGoBack(): Boolean
    fun loadUrl(url: String)
    fun setLoadProgress(progress: Int)
    fun setTitle(title: String)
}
