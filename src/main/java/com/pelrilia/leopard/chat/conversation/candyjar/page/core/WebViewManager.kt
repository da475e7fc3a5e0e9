/*
 * Tracks the WebViews the chat page creates and passes process lifecycle changes and teardown on
 * to them. Views sit in a queue of weak references that put or onReuse fill and remove or release
 * empty. Construction reads three config switches and registers `WebViewManager$1` with the
 * process lifecycle owner. That observer sets isBackground on pause and posts tasks to the main
 * looper, and the manager's onPause and onResume then walk the queue. After release() no further
 * lifecycle events reach the manager.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.page.core

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.infra.compat.lifecycle.ProcessLifeCycleOwner
import com.pelrilia.leopard.infra.compat.lifecycle.SimpleLifeCycleObserver
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewCompat
import com.pelrilia.leopard.webview.WebViewCallback
import com.pelrilia.leopard.webview.WebViewManagerPauseTask
import com.pelrilia.leopard.webview.WebViewManagerResumeTask
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue

/**
 * WebView 生命管理
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
open class WebViewManager {

    /**
     * Weak references mean the cache alone does not keep a view alive; a collected view leaves a
     * cleared entry, which the loops skip through get() null checks.
     */
    val viewCaches: Queue<WeakReference<WebViewCompat>> = LinkedList()

    /**
     * When false, release() destroys views without detaching them from their parent ViewGroup.
     */
    private var enableRemoveWebView = true

    /**
     * When false, put, remove, clearFocus and the bulk release() return early, so nothing is ever
     * cached.
     */
    private var enableReleaseWebView = true

    /**
     * The observer sets this to true before posting the pause task, and onResume resets it;
     * onPause reads it to mark StreamWebViews as in background.
     */
    internal var isBackground = false

    internal lateinit var logger: Logger

    /**
     * Read by the observer; when false, process pause and resume are only logged.
     */
    internal var enableLifeCycle = false

    private var lifeCycleObserver: SimpleLifeCycleObserver? = null

    /**
     * 清除所有 webView 的焦点
     */
    fun clearFocus() {
        if (!enableReleaseWebView) {
            logger.info("release, enableReleaseWebView is false")
            return
        }
        logger.info("clearFocus")
        viewCaches.forEach { item ->
            run {
                // Only focused views are cleared.
                if (item.get() != null && item.get()!!.isFocused) {
                    item.get()?.clearFocus()
                }
            }
        }
    }

    /**
     * 切后台的时候通知所有 webView
     */
    fun onPause() {
        logger.info("onPause $isBackground")
        viewCaches.forEach { item ->
            if (item != null && item.get() != null) {
                // Only StreamWebViews get setBackground, and only when isBackground was set by the
                // observer; a direct onPause call with the flag false only pauses.
                if (item.get() is StreamWebView && isBackground) {
                    (item.get() as StreamWebView).setBackground(true)
                }
                item.get()?.onPause()
            }
        }
    }

    init {
        logger = LoggerImpl().tag("WebViewManager")
        enableRemoveWebView = true
        enableReleaseWebView = true
        // Each switch passes true as the fallback value.
        val configService: ConfigService = ServiceLoader.findGlobalService(ConfigService::class) as ConfigService
        enableRemoveWebView = configService.getConfigBoolean("lp_enable_remove_web_view", true)
        enableReleaseWebView = configService.getConfigBoolean("lp_enable_release_web_view", true)
        enableLifeCycle = configService.getConfigBoolean("lp_enable_life_cycle", true)
        //  生命周期监听
        val handler = Handler(Looper.getMainLooper())
        // Posting through a main-looper Handler runs the pause and resume tasks on the main
        // thread, where WebView calls belong.
        lifeCycleObserver = `WebViewManager$1`(this, handler)
        ProcessLifeCycleOwner.get().addObserver(lifeCycleObserver!!)
    }

    /**
     * 回到前台的时候通知所有 webView
     */
    fun onResume() {
        logger.info("onResume")
        // Cleared first, so a later process resume with no new background pause posts nothing.
        isBackground = false
        viewCaches.forEach { item ->
            if (item != null && item.get() != null) {
                item.get()?.onResume()
            }
        }
    }

    /**
     * 通知 webView 可见
     */
    fun onVisibleToUser(webView: WebViewCompat?) {
        viewCaches.forEach { item ->
            (item.get() as? StreamWebView)?.notifyVisibleToUser(webView)
        }
    }

    /**
     * 缓存新建的 webView
     */
    fun put(webView: WebViewCompat) {
        if (!enableReleaseWebView) {
            logger.info("put webView. enableReleaseWebView is false")
            return
        }
        viewCaches.offer(WeakReference(webView))
        logger.info("put webView: $webView, size:${viewCaches.size}")
    }

    /**
     * 释放所有缓存的 webView
     */
    open fun release() {
        // Detached before the flag check, so no further lifecycle events reach this manager even
        // when release is disabled.
        lifeCycleObserver?.let { ProcessLifeCycleOwner.get().removeObserver(it) }
        if (!enableReleaseWebView) {
            logger.info("release, enableReleaseWebView is false")
            return
        }
        logger.info("release")
        viewCaches.forEach { item ->
            val webView = item.get()
            if (webView == null) {
                return@forEach
            }
            if(webView is StreamWebView) {
                webView.resetWebView()
            }
            if (enableRemoveWebView) {
                (webView.parent as? ViewGroup)?.removeView(webView)
            }
            // Destroyed only after the stream reset and the removal from its parent.
            webView.destroy()
        }
        // Cleared after the loop, so the LinkedList is not changed while it is being iterated.
        viewCaches.clear()
    }

    /** A holder shows the view again: it is cached (once) so lifecycle calls reach it. */
    fun onReuse(webView: WebViewCompat) {
        // The check compares by identity, so reusing a cached view again keeps a single entry;
        // when put is disabled, nothing is added.
        if (viewCaches.none { it.get() === webView }) {
            put(webView)
        }
    }

    /** Releases one view: its stream is reset, it leaves the cache and is destroyed. */
    fun release(webView: WebViewCompat) {
        (webView as? StreamWebView)?.resetWebView()
        remove(webView)
        // destroy runs even when remove returned early because enableReleaseWebView is false.
        webView.destroy()
    }

    /**
     * 从缓存中移除 webView
     */
    fun remove(webView: WebViewCompat) {
        if (!enableReleaseWebView) {
            logger.info("remove webView. enableReleaseWebView is false")
            return
        }
        // fnB casts the WebViewCallback built from the view into a predicate for removeAll; for
        // example, with A and B cached, remove(A) logs size 1.
        viewCaches.removeAll(fnB<WeakReference<WebViewCompat>>(WebViewCallback(webView)))
        logger.info("remove webView: $webView, size:${viewCaches.size}")
    }

    companion object {
        /**
         * An argument that is not a function type fails with ClassCastException at this cast.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnB(f: Any) = f as (A) -> Boolean

        /** The remove filter's test (WebViewCallback): the entry's referent is the view. */
        @JvmStatic
        fun isReferenceTo(webView: WebViewCompat, ref: WeakReference<WebViewCompat>?): Boolean = ref?.get() == webView
    }
}

/** The process lifecycle, forwarded to the manager on the main looper (WebViewManagerPauseTask, WebViewManagerResumeTask). */
class `WebViewManager$1`(private val manager: WebViewManager, private val handler: Handler) : SimpleLifeCycleObserver() {
    override fun onPause() {
        if (!manager.enableLifeCycle) {
            manager.logger.info("disable lifeCycle")
            return
        }
        manager.isBackground = true
        handler.post(WebViewManagerPauseTask(manager))
    }

    override fun onResume() {
        if (!manager.enableLifeCycle) {
            manager.logger.info("disable lifeCycle")
            return
        }
        // A resume with no background pause before it, such as the first resume after
        // registration, is ignored.
        if (!manager.isBackground) {
            return
        }
        handler.post(WebViewManagerResumeTask(manager))
    }

    companion object {
        /**
         * These static entry points call the manager directly, without the observer's
         * enableLifeCycle check.
         */
        @JvmStatic fun postPause(manager: WebViewManager) = manager.onPause()
        @JvmStatic fun postResume(manager: WebViewManager) = manager.onResume()
    }
}
