package com.pelrilia.leopard.flashApp.fragment.square.render

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * How the square keeps its WebViews: one switch (isOptimized) turns on the shared pool, the render
 * queue, frame-rate governing and the 60fps lock together; the pool sizes are fixed. A pool limit
 * of 2 would make WebViewManager evict by position instead of by access time.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object WebViewPoolPolicy {
    val isOptimized: Boolean = true

    @JvmStatic fun isPoolEnabled(): Boolean = isOptimized
    @JvmStatic fun isOptimizeEnabled(): Boolean = isOptimized
    @JvmStatic fun isRenderQueueEnabled(): Boolean = isOptimized
    @JvmStatic fun isGovernEnabled(): Boolean = isOptimized
    @JvmStatic fun isLockRefreshRateEnabled(): Boolean = isOptimized

    /** WebViews kept across all tabs, and per tab. */
    @JvmStatic fun poolLimit(): Int = 4
    @JvmStatic fun perTabLimit(): Int = 3

    /** Shell WebViews built ahead of the first card (LP_SQUARE_WARMUP_SHELL_WEBVIEW_COUNT overrides it). */
    @JvmStatic fun defaultWarmupShellWebViewCount(): Int = 1
}
