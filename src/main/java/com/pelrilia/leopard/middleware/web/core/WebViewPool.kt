/*
 * Keeps at most one idle WebView ready for reuse, held through a weak reference so the system can
 * still reclaim it. create pre-builds one on the application context. get hands that view out
 * after pointing its MutableContextWrapper at the caller's context, or builds a new one. recycle
 * clears a view and returns it to the pool, or destroys it when the pool is full.
 */
package com.pelrilia.leopard.middleware.web.core

import android.content.Context
import android.content.MutableContextWrapper
import android.view.ViewGroup
import android.webkit.WebView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.LoggerImpl

import java.lang.ref.WeakReference
import java.util.LinkedList

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Product = "默认业务", Level = "product")
internal object WebViewPool {
    private const val MAX_CAPACITY = 1
    private val logger = LoggerImpl().tag("WebViewPool")
    /**
     * Because these are weak references, a cached view may be collected, and get treats that the
     * same as an empty pool.
     */
    private val viewCaches = LinkedList<WeakReference<WebView>>()

    fun create(context: Context) {
        if (viewCaches.size >= MAX_CAPACITY) {
            logger.info("WebViewPool is full, can not create")
            return
        }
        WebView(MutableContextWrapper(context.applicationContext)).apply {
            viewCaches.offer(WeakReference(this))
        }
    }

    fun get(context: Context): WebView {
        if (viewCaches.isEmpty()) {
            logger.info("viewCaches is empty, create new webView")
            //如果没有存储，就创建一个新的
            return WebView(MutableContextWrapper(context))
        }
        val reference = viewCaches.poll()
        if (reference?.get() == null) {
            logger.info("reference is null, create new webView")
            return WebView(MutableContextWrapper(context))
        }
        val webView = reference.get() ?: return WebView(MutableContextWrapper(context))
        (webView.context as MutableContextWrapper).baseContext = context
        logger.info("reuse webView cache")
        return webView
    }

    fun recycle(webView: WebView) {
        webView.stopLoading()
        webView.loadUrl("about:blank")
        webView.clearHistory()
        webView.removeAllViews()
        webView.webChromeClient = null
        (webView.parent as? ViewGroup)?.removeView(webView)
        if (viewCaches.size >= MAX_CAPACITY) {
            logger.info("WebViewPool is full, can not recycle")
            webView.destroy()
            return
        }
        (webView.context as MutableContextWrapper).baseContext = webView.context.applicationContext
        viewCaches.offer(WeakReference(webView))
        logger.info("recycle webView cache")
    }
}
