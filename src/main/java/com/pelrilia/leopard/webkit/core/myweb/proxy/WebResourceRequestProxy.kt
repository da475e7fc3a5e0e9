/*
 * Presents an SDK WebResourceRequest as the leopard WebResourceRequest by forwarding each of its
 * six queries to the held delegate: the method, the headers, the URL and the gesture, main-frame
 * and redirect flags.
 */
package com.pelrilia.leopard.webkit.core.myweb.proxy

import android.net.Uri
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.WebResourceRequest

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
class WebResourceRequestProxy(private val delegate: com.alipay.mywebview.sdk.WebResourceRequest): WebResourceRequest {
    override fun getMethod(): String {
        return delegate.getMethod()
    }

    /**
     * The MutableMap type comes from the interface; this proxy hands back whatever map the
     * delegate returns rather than building its own.
     */
    override fun getRequestHeaders(): MutableMap<String, String> {
        return delegate.getRequestHeaders()
    }

    override fun getUrl(): Uri {
        return delegate.getUrl()
    }

    override fun hasGesture(): Boolean {
        return delegate.hasGesture()
    }

    override fun isForMainFrame(): Boolean {
        return delegate.isForMainFrame()
    }

    override fun isRedirect(): Boolean {
        return delegate.isRedirect()
    }

}
