/*
 * Declares the core navigation, loading, lifecycle and query calls that a web view must provide.
 * MyWebView implements it without overriding them, so it relies on the matching members of the SDK
 * WebView it extends.
 */
package com.pelrilia.leopard.webkit.core.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
interface WebViewCoreAPI {
    fun canGoBack(): Boolean
    fun goBack()
    fun stopLoading()
    fun reload()
    fun destroy()
    fun removeAllViews()

    fun setRendererPriorityPolicy(
            rendererPriority: Int, waivedWhenNotVisible: Boolean
    )

    fun loadDataWithBaseURL(
            baseUrl: String?,
            data: String?,
            mimeType: String?,
            encoding: String?,
            historyUrl: String?
    )

    fun loadUrl(url: String?)
    fun clearHistory()
    fun clearCache(includeDiskFiles: Boolean)
    fun onResume()
    fun onPause()
    fun pauseTimers()
    fun resumeTimers()

    /**
     * These getters read the page's current state; getUrl and getTitle may return null, so callers
     * must handle that.
     */
    fun getContentHeight(): Int
    fun getScale(): Float
    fun getUrl(): String?
    fun getTitle(): String?
}
