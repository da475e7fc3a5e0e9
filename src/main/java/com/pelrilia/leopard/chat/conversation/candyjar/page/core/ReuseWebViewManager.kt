/*
 * Keeps two per-instance caches of StreamWebView keyed by queryId, plus a companion cache shared
 * by every instance, so a view built for a query can be handed back later. A find method takes a
 * view out of its cache. A recycle method puts it back, tearing down the oldest entry once the
 * limit is reached; insertion order decides which entry is oldest.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.page.core

import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.view.StreamWebView

/**
 * 可复用 WebView 管理器，按 queryId 缓存 WebView
 * - 闪应用与非闪应用各有一个复用池
 * - 另有跨实例共用的闪应用复用池
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
class ReuseWebViewManager : WebViewManager() {
    // 闪应用的复用 web view 池
    private var flashAppWebViewPool = mutableMapOf<String, StreamWebView>()

    // 未使用闪应用的复用 web view 池
    private var noFlashAppWebViewPool = mutableMapOf<String, StreamWebView>()

    fun findFlashAppWebViewByQueryId(queryId: String) =
        findWebViewByQueryId(queryId, flashAppWebViewPool)

    fun findNoFlashAppWebViewByQueryId(queryId: String) =
        findWebViewByQueryId(queryId, noFlashAppWebViewPool)

    /**
     * Taking a view also removes it from the map, so the caller now owns it and a later
     * replacement or eviction cannot tear it down; returns null when queryId is absent.
     */
    fun findWebViewByQueryId(
        queryId: String,
        webViewPool: MutableMap<String, StreamWebView>
    ): StreamWebView? {
        val reusedWebView = webViewPool[queryId]
        if (reusedWebView != null) webViewPool.remove(queryId)
        return reusedWebView
    }

    fun recycleFlashAppWebView(queryId: String, webView: StreamWebView) {
        recycleWebView(queryId, webView, flashAppWebViewPool, maxFlashAppWebViewCount)
    }

    fun recycleNoFlashAppWebView(queryId: String, webView: StreamWebView) {
        recycleWebView(queryId, webView, noFlashAppWebViewPool, maxNoFlashAppWebViewCount)
    }

    fun recycleWebView(
        queryId: String,
        webView: StreamWebView,
        webViewPool: MutableMap<String, StreamWebView>,
        maxWebViewCount: Int
    ) {
        // A different view already cached under the same queryId is torn down; recycling the same
        // instance again only removes its entry, so it is not destroyed.
        webViewPool.remove(queryId)?.takeIf { it !== webView }?.run {
            resetStream()
            resetWebView()
            remove(this)
            destroy()
        }

        // 已达到流的复用最大个数，将最久远的 webview 从父亲容器中移除，并销毁
        if (webViewPool.size >= maxWebViewCount) {
            // mutableMapOf keeps insertion order, so first() is the oldest entry. Re-recycling an
            // existing queryId moves it to the newest position.
            val oldWebViewKey = webViewPool.entries.first().key
            // With limit 4 and keys A, B, C, D, recycling E evicts A and leaves B, C, D, E;
            // maxWebViewCount must be at least 1, because first() on an empty map throws
            // NoSuchElementException.
            webViewPool.remove(oldWebViewKey)?.run {
                resetStream()
                resetWebView()
                remove(this)
                destroy()
            }
        }

        // 缓存到 MutableMap 中，用时直接用 key 索引
        webViewPool[queryId] = webView
    }

    /**
     * Only map references are dropped after super.release(); the companion's shared pool is
     * untouched and keeps its views across instances.
     */
    override fun release() {
        super.release()
        noFlashAppWebViewPool.clear()
        flashAppWebViewPool.clear()
    }

    /**
     * Both limits are mutable, shared by all instances, and the shared pool also uses the
     * flash-app limit.
     */
    companion object {
        var maxFlashAppWebViewCount = 4

        var maxNoFlashAppWebViewCount = 2

        private val sharedFlashAppWebViewPool = mutableMapOf<String, StreamWebView>()

        fun findSharedFlashAppWebViewByQueryId(queryId: String): StreamWebView? {
            val reusedWebView = sharedFlashAppWebViewPool[queryId]
            if (reusedWebView != null) sharedFlashAppWebViewPool.remove(queryId)
            return reusedWebView
        }

        fun recycleSharedFlashAppWebView(queryId: String, webView: StreamWebView) {
            // Same replace-then-evict sequence as recycleWebView, but views are detached from
            // their parent ViewGroup, if any, instead of through remove.
            sharedFlashAppWebViewPool.remove(queryId)?.takeIf { it !== webView }?.run {
                resetStream()
                resetWebView()
                (parent as? ViewGroup)?.removeView(this)
                destroy()
            }

            // 已达到共用的复用最大个数，将最久远的 webview 从父亲容器中移除，并销毁
            if (sharedFlashAppWebViewPool.size >= maxFlashAppWebViewCount) {
                val oldWebViewKey = sharedFlashAppWebViewPool.entries.first().key
                sharedFlashAppWebViewPool.remove(oldWebViewKey)?.run {
                    resetStream()
                    resetWebView()
                    (parent as? ViewGroup)?.removeView(this)
                    destroy()
                }
            }

            sharedFlashAppWebViewPool[queryId] = webView
        }
    }
}
