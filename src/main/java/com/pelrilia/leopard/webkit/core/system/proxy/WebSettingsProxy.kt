/*
 * Adapts the platform android.webkit.WebSettings to the app's own WebSettings interface by
 * forwarding each call to the wrapped delegate. Boolean and string settings pass straight through
 * as properties or methods of the delegate. Enum settings are translated in both directions
 * between the app's enums and the platform's int constants or nested enums. Getters map any
 * platform value they do not recognise to a fallback constant, while setters use exhaustive when
 * blocks over the app enums. The class keeps no state besides the delegate, so every call reads or
 * changes the platform settings at once.
 */
package com.pelrilia.leopard.webkit.core.system.proxy

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.WebSettings
import com.pelrilia.leopard.webkit.WebSettings.CacheMode
import com.pelrilia.leopard.webkit.WebSettings.LayoutAlgorithm
import com.pelrilia.leopard.webkit.WebSettings.MixedContentMode
import com.pelrilia.leopard.webkit.WebSettings.RenderPriority

/**
 * 系统 WebView 设置代理
 *
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
class WebSettingsProxy(private val delegate: android.webkit.WebSettings) : WebSettings {

    override fun getAllowFileAccess(): Boolean = delegate.allowFileAccess

    override fun getBuiltInZoomControls(): Boolean = delegate.builtInZoomControls

    /**
     * The platform cache mode is a plain int, so the else branch is needed; any value other than
     * the four matched constants reads back as LOAD_DEFAULT, and an int set directly on the
     * delegate may therefore not survive a round trip through this getter.
     */
    override fun getCacheMode(): CacheMode {
        return when (delegate.cacheMode) {
            android.webkit.WebSettings.LOAD_DEFAULT -> CacheMode.LOAD_DEFAULT
            android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK -> CacheMode.LOAD_CACHE_ELSE_NETWORK
            android.webkit.WebSettings.LOAD_NO_CACHE -> CacheMode.LOAD_NO_CACHE
            android.webkit.WebSettings.LOAD_CACHE_ONLY -> CacheMode.LOAD_CACHE_ONLY
            else -> CacheMode.LOAD_DEFAULT
        }
    }

    override fun getDatabaseEnabled(): Boolean = delegate.databaseEnabled

    override fun getDisplayZoomControls(): Boolean = delegate.displayZoomControls

    override fun getDomStorageEnabled(): Boolean = delegate.domStorageEnabled

    override fun getJavaScriptEnabled(): Boolean = delegate.javaScriptEnabled

    /**
     * The else branch covers any platform layout value not listed above, which reads back as
     * NORMAL.
     */
    override fun getLayoutAlgorithm(): LayoutAlgorithm {
        return when (delegate.layoutAlgorithm) {
            android.webkit.WebSettings.LayoutAlgorithm.NORMAL -> LayoutAlgorithm.NORMAL
            android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN -> LayoutAlgorithm.SINGLE_COLUMN
            android.webkit.WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING -> LayoutAlgorithm.TEXT_AUTOSIZING
            android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS -> LayoutAlgorithm.NARROW_COLUMNS
            else -> LayoutAlgorithm.NORMAL
        }
    }

    override fun getLoadWithOverviewMode(): Boolean = delegate.loadWithOverviewMode

    override fun getLoadsImagesAutomatically(): Boolean = delegate.loadsImagesAutomatically

    /**
     * Only two platform constants are matched, so MIXED_CONTENT_NEVER_ALLOW and any other int read
     * back as NONE, which inverts the NONE to NEVER_ALLOW mapping in setMixedContentMode.
     */
    override fun getMixedContentMode(): MixedContentMode {
        return when (delegate.mixedContentMode) {
            android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW -> MixedContentMode.ALWAYS_ALLOW
            android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE -> MixedContentMode.COMPATIBILITY_MODE
            else -> MixedContentMode.NONE
        }
    }

    /**
     * The platform exposes supportZoom as a method rather than a property, so it is called
     * directly instead of using property syntax.
     */
    override fun getSupportZoom(): Boolean = delegate.supportZoom()

    override fun getUseWideViewPort(): Boolean = delegate.useWideViewPort

    /**
     * The declared return type is non-null, so Kotlin checks the platform value at runtime and a
     * null from the delegate would throw here.
     */
    override fun getUserAgentString(): String = delegate.userAgentString

    override fun setAllowFileAccess(allow: Boolean) {
        delegate.allowFileAccess = allow
    }

    override fun setBuiltInZoomControls(enabled: Boolean) {
        delegate.builtInZoomControls = enabled
    }

    /**
     * The when has no else branch and covers every CacheMode constant; adding a constant to
     * CacheMode stops this from compiling until a platform mapping is added.
     */
    override fun setCacheMode(mode: CacheMode) {
        delegate.cacheMode = when (mode) {
            CacheMode.LOAD_DEFAULT -> android.webkit.WebSettings.LOAD_DEFAULT
            CacheMode.LOAD_CACHE_ELSE_NETWORK -> android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK
            CacheMode.LOAD_NO_CACHE -> android.webkit.WebSettings.LOAD_NO_CACHE
            CacheMode.LOAD_CACHE_ONLY -> android.webkit.WebSettings.LOAD_CACHE_ONLY
        }
    }

    override fun setDatabaseEnabled(flag: Boolean) {
        delegate.databaseEnabled = flag
    }

    override fun setDisplayZoomControls(display: Boolean) {
        delegate.displayZoomControls = display
    }

    override fun setDomStorageEnabled(flag: Boolean) {
        delegate.domStorageEnabled = flag
    }

    override fun setJavaScriptEnabled(flag: Boolean) {
        delegate.javaScriptEnabled = flag
    }

    /**
     * Exhaustive over LayoutAlgorithm, so each app constant maps one-to-one onto the platform enum
     * of the same name.
     */
    override fun setLayoutAlgorithm(algorithm: LayoutAlgorithm) {
        delegate.layoutAlgorithm = when (algorithm) {
            LayoutAlgorithm.NORMAL -> android.webkit.WebSettings.LayoutAlgorithm.NORMAL
            LayoutAlgorithm.SINGLE_COLUMN -> android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            LayoutAlgorithm.TEXT_AUTOSIZING -> android.webkit.WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            LayoutAlgorithm.NARROW_COLUMNS -> android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        }
    }

    override fun setLoadWithOverviewMode(overview: Boolean) {
        delegate.loadWithOverviewMode = overview
    }

    override fun setLoadsImagesAutomatically(flag: Boolean) {
        delegate.loadsImagesAutomatically = flag
    }

    /**
     * NONE is written as MIXED_CONTENT_NEVER_ALLOW, the value the getter's else branch reads back
     * as NONE.
     */
    override fun setMixedContentMode(mode: MixedContentMode) {
        delegate.mixedContentMode = when (mode) {
            MixedContentMode.ALWAYS_ALLOW -> android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            MixedContentMode.COMPATIBILITY_MODE -> android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            MixedContentMode.NONE -> android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
    }

    /**
     * This interface has no matching getter, and the platform value is passed through the setter
     * method.
     */
    override fun setRenderPriority(priority: RenderPriority) {
        delegate.setRenderPriority(when (priority) {
            RenderPriority.HIGH -> android.webkit.WebSettings.RenderPriority.HIGH
            RenderPriority.NORMAL -> android.webkit.WebSettings.RenderPriority.NORMAL
            RenderPriority.LOW -> android.webkit.WebSettings.RenderPriority.LOW
        })
    }

    override fun setSupportZoom(support: Boolean) {
        delegate.setSupportZoom(support)
    }

    override fun setUseWideViewPort(useWideViewPort: Boolean) {
        delegate.useWideViewPort = useWideViewPort
    }

    /**
     * A null user agent is handed to the delegate unchanged.
     */
    override fun setUserAgentString(ua: String?) {
        delegate.userAgentString = ua
    }

}
