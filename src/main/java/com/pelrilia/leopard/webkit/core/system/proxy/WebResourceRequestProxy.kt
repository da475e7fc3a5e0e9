/*
 * Adapts a platform android.webkit.WebResourceRequest to the Leopard WebResourceRequest interface.
 * Each method reads from the wrapped request at call time and stores nothing, so its answers
 * always follow the delegate.
 */
package com.pelrilia.leopard.webkit.core.system.proxy

import android.net.Uri
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.WebResourceRequest

/**
 * 系统 -> Leopard WebResourceRequest
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class WebResourceRequestProxy(private val delegate: android.webkit.WebResourceRequest) : WebResourceRequest {

    override fun getMethod(): String {
        return delegate.method
    }

    /**
     * The map is handed out exactly as the delegate returns it; this proxy makes no copy of its
     * own.
     */
    override fun getRequestHeaders(): MutableMap<String, String> {
        return delegate.requestHeaders
    }

    override fun getUrl(): Uri {
        return delegate.url
    }

    override fun hasGesture(): Boolean {
        return delegate.hasGesture()
    }

    override fun isForMainFrame(): Boolean {
        return delegate.isForMainFrame
    }

    override fun isRedirect(): Boolean {
        return delegate.isRedirect
    }
}
