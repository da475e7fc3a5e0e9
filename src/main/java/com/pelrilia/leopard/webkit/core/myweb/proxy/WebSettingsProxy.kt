/*
 * Adapts the SDK WebSettings object to this module's WebSettings interface, and each accessor
 * reads or writes the matching delegate setting. Every method first checks the class-wide
 * patchRedirect. When it is set and PatchProxy.proxy reports isSupported, the method returns that
 * outcome, a getter its result and a setter nothing, and the delegate is not touched. Boolean and
 * string settings pass straight through, while cache mode, layout algorithm, mixed content mode
 * and render priority are translated between this module's enums and the SDK's integers or enums.
 * The proxy holds no settings of its own, so every value comes from the delegate at call time.
 */
package com.pelrilia.leopard.webkit.core.myweb.proxy

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.WebSettings

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class WebSettingsProxy (
    private val delegate: com.alipay.mywebview.sdk.WebSettings,
) : WebSettings {

    /**
     * This getter pattern repeats in every getter. With no redirect installed, PatchProxy is never
     * called, and a result that is not supported falls through to the delegate. A supported result
     * is cast to the return type, so a redirect producing anything other than a Boolean here ends
     * in an exception.
     */
    override fun getAllowFileAccess(): Boolean {
            if (patchRedirect != null) {
                val localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "1", Boolean::class.javaPrimitiveType)
                if (localPatchProxyResult.isSupported) return localPatchProxyResult.result as Boolean
            }
            return delegate.allowFileAccess
        }
    /**
     * This setter pattern repeats in every setter. The && short-circuits, so PatchProxy is
     * consulted only when a redirect exists, and a supported result skips the write to the
     * delegate entirely. Getters pass identifiers 1 through 14 and setters 15 through 29, so no
     * two methods of this class pass the same one.
     */
    override fun setAllowFileAccess(value: Boolean) {
            if (patchRedirect != null && PatchProxy.proxy(value, this, patchRedirect, "15", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported) return
            delegate.allowFileAccess = value
        }

    override fun getBuiltInZoomControls(): Boolean {
            if (patchRedirect != null) {
                val localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "2", Boolean::class.javaPrimitiveType)
                if (localPatchProxyResult.isSupported) return localPatchProxyResult.result as Boolean
            }
            return delegate.builtInZoomControls
        }
    override fun setBuiltInZoomControls(value: Boolean) {
            if (patchRedirect != null && PatchProxy.proxy(value, this, patchRedirect, "16", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported) return
            delegate.builtInZoomControls = value
        }

    override fun getCacheMode(): WebSettings.CacheMode {
            if (patchRedirect != null) {
                val localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "3", WebSettings.CacheMode::class.java)
                if (localPatchProxyResult.isSupported) return localPatchProxyResult.result as WebSettings.CacheMode
            }
            // The SDK holds cache mode as an integer. Values -1, 1, 2 and 3 map to their named
            // modes, and anything else, 0 included, falls back to LOAD_DEFAULT. So an SDK value of
            // 0 reads as LOAD_DEFAULT, and writing that mode back through the setter stores -1
            // rather than 0.
            val cacheMode = delegate.cacheMode
            return when (cacheMode) {
                -1 -> WebSettings.CacheMode.LOAD_DEFAULT
                1 -> WebSettings.CacheMode.LOAD_CACHE_ELSE_NETWORK
                2 -> WebSettings.CacheMode.LOAD_NO_CACHE
                3 -> WebSettings.CacheMode.LOAD_CACHE_ONLY
                else -> WebSettings.CacheMode.LOAD_DEFAULT
            }
        }
    override fun setCacheMode(mode: WebSettings.CacheMode) {
            if (patchRedirect != null && PatchProxy.proxy(mode, this, patchRedirect, "17", WebSettings.CacheMode::class.java, Void.TYPE).isSupported) return
            // This is the inverse of the getter's table: LOAD_DEFAULT and any constant not listed
            // write -1, and the four listed modes use the same integers the getter decodes.
            delegate.cacheMode = when (mode) {
                WebSettings.CacheMode.LOAD_DEFAULT -> -1
                WebSettings.CacheMode.LOAD_CACHE_ELSE_NETWORK -> 1
                WebSettings.CacheMode.LOAD_NO_CACHE -> 2
                WebSettings.CacheMode.LOAD_CACHE_ONLY -> 3
                else -> -1
            }
        }

    override fun getDatabaseEnabled(): Boolean {
            if (patchRedirect != null) {
                val localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "4", Boolean::class.javaPrimitiveType)
                if (localPatchProxyResult.isSupported) return localPatchProxyResult.result as Boolean
            }
            return delegate.databaseEnabled
        }
    override fun setDatabaseEnabled(value: Boolean) {
            if (patchRedirect != null && PatchProxy.proxy(value, this, patchRedirect, "18", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported) return
            delegate.databaseEnabled = value
        }

    override fun getDisplayZoomControls(): Boolean {
            if (patchRedirect != null) {
                val localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "5", Boolean::class.javaPrimitiveType)
                if (localPatchProxyResult.isSupported) return localPatchProxyResult.result as Boolean
            }
            return delegate.displayZoomControls
        }
    override fun setDisplayZoomControls(value: Boolean) {
            if (patchRedirect != null && PatchProxy.proxy(value, this, patchRedirect, "19", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported) return
            delegate.displayZoomControls = value
        }

    override fun getDomStorageEnabled(): Boolean {
            if (patchRedirect != null) {
                val localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "6", Boolean::class.javaPrimitiveType)
                if (localPatchProxyResult.isSupported) return localPatchProxyResult.result as Boolean
            }
            return delegate.domStorageEnabled
        }
    override fun setDomStorageEnabled(value: Boolean) {
            if (patchRedirect != null && PatchProxy.proxy(value, this, patchRedirect, "20", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported) return
            delegate.domStorageEnabled = value
        }

    override fun getJavaScriptEnabled(): Boolean {
            if (patchRedirect != null) {
                val localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "7", Boolean::class.javaPrimitiveType)
                if (localPatchProxyResult.isSupported) return localPatchProxyResult.result as Boolean
            }
            return delegate.javaScriptEnabled
        }
    override fun setJavaScriptEnabled(value: Boolean) {
            if (patchRedirect != null && PatchProxy.proxy(value, this, patchRedirect, "21", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported) return
            delegate.javaScriptEnabled = value
        }

    override fun getLayoutAlgorithm(): WebSettings.LayoutAlgorithm {
            if (patchRedirect != null) {
                val localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "8", WebSettings.LayoutAlgorithm::class.java)
                if (localPatchProxyResult.isSupported) return localPatchProxyResult.result as WebSettings.LayoutAlgorithm
            }
            // SDK NORMAL has no branch of its own and reaches NORMAL through else, as does any
            // other SDK constant outside the three listed.
            val layoutAlgorithm = delegate.layoutAlgorithm
            return when (layoutAlgorithm) {
                com.alipay.mywebview.sdk.WebSettings.LayoutAlgorithm.SINGLE_COLUMN -> WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                com.alipay.mywebview.sdk.WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING-> WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                com.alipay.mywebview.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS-> WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                else -> WebSettings.LayoutAlgorithm.NORMAL
            }
        }
    override fun setLayoutAlgorithm(algorithm: WebSettings.LayoutAlgorithm) {
            if (patchRedirect != null && PatchProxy.proxy(algorithm, this, patchRedirect, "22", WebSettings.LayoutAlgorithm::class.java, Void.TYPE).isSupported) return
            // Each of the four listed modes maps to the SDK constant of the same name, and the
            // else branch sends any further constant to SDK NORMAL.
            delegate.layoutAlgorithm = when (algorithm) {
                WebSettings.LayoutAlgorithm.NORMAL -> com.alipay.mywebview.sdk.WebSettings.LayoutAlgorithm.NORMAL
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN -> com.alipay.mywebview.sdk.WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING -> com.alipay.mywebview.sdk.WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS -> com.alipay.mywebview.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                else -> com.alipay.mywebview.sdk.WebSettings.LayoutAlgorithm.NORMAL
            }
        }

    override fun getLoadWithOverviewMode(): Boolean {
            if (patchRedirect != null) {
                val localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "9", Boolean::class.javaPrimitiveType)
                if (localPatchProxyResult.isSupported) return localPatchProxyResult.result as Boolean
            }
            return delegate.loadWithOverviewMode
        }
    override fun setLoadWithOverviewMode(value: Boolean) {
            if (patchRedirect != null && PatchProxy.proxy(value, this, patchRedirect, "23", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported) return
            delegate.loadWithOverviewMode = value
        }

    override fun getLoadsImagesAutomatically(): Boolean {
            if (patchRedirect != null) {
                val localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "10", Boolean::class.javaPrimitiveType)
                if (localPatchProxyResult.isSupported) return localPatchProxyResult.result as Boolean
            }
            return delegate.loadsImagesAutomatically
        }
    override fun setLoadsImagesAutomatically(value: Boolean) {
            if (patchRedirect != null && PatchProxy.proxy(value, this, patchRedirect, "24", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported) return
            delegate.loadsImagesAutomatically = value
        }

    override fun getMixedContentMode(): WebSettings.MixedContentMode {
            if (patchRedirect != null) {
                val localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "11", WebSettings.MixedContentMode::class.java)
                if (localPatchProxyResult.isSupported) return localPatchProxyResult.result as WebSettings.MixedContentMode
            }
            // Here 0 is ALWAYS_ALLOW, 1 is NONE and 2 is COMPATIBILITY_MODE. Any other integer
            // reads as NONE, so an unknown SDK value is reported as NONE even though writing NONE
            // back stores 1.
            val mixedContentMode = delegate.mixedContentMode
            return when (mixedContentMode) {
                0 -> WebSettings.MixedContentMode.ALWAYS_ALLOW
                1-> WebSettings.MixedContentMode.NONE
                2-> WebSettings.MixedContentMode.COMPATIBILITY_MODE
                else -> WebSettings.MixedContentMode.NONE
            }
        }
    override fun setMixedContentMode(mode: WebSettings.MixedContentMode) {
            if (patchRedirect != null && PatchProxy.proxy(mode, this, patchRedirect, "25", WebSettings.MixedContentMode::class.java, Void.TYPE).isSupported) return
            // This when has no else branch, so as an expression it compiles only while it covers
            // every MixedContentMode constant; a new constant needs its own integer here. The
            // numbers match the getter's table, so these three modes encode and decode to the same
            // integers.
            delegate.mixedContentMode = when (mode) {
                WebSettings.MixedContentMode.NONE -> 1
                WebSettings.MixedContentMode.COMPATIBILITY_MODE -> 2
                WebSettings.MixedContentMode.ALWAYS_ALLOW -> 0
            }
        }

    override fun setRenderPriority(priority: WebSettings.RenderPriority) {
        if (patchRedirect != null && PatchProxy.proxy(priority, this, patchRedirect, "26", WebSettings.RenderPriority::class.java, Void.TYPE).isSupported) return
        // The same exhaustive-when rule as in the mixed content setter applies. Every
        // RenderPriority constant needs a branch, each mapping to the SDK constant of the same
        // name.
        delegate.setRenderPriority(when (priority) {
            WebSettings.RenderPriority.HIGH -> com.alipay.mywebview.sdk.WebSettings.RenderPriority.HIGH
            WebSettings.RenderPriority.NORMAL -> com.alipay.mywebview.sdk.WebSettings.RenderPriority.NORMAL
            WebSettings.RenderPriority.LOW -> com.alipay.mywebview.sdk.WebSettings.RenderPriority.LOW
        })
    }

    override fun getSupportZoom(): Boolean {
            if (patchRedirect != null) {
                val localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "12", Boolean::class.javaPrimitiveType)
                if (localPatchProxyResult.isSupported) return localPatchProxyResult.result as Boolean
            }
            // The SDK exposes zoom support through the supportZoom() and setSupportZoom() calls
            // rather than a property accessor, so this pair calls them directly.
            return delegate.supportZoom()
        }
    override fun setSupportZoom(value: Boolean) {
            if (patchRedirect != null && PatchProxy.proxy(value, this, patchRedirect, "27", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported) return
            delegate.setSupportZoom(value)
        }

    override fun getUseWideViewPort(): Boolean {
            if (patchRedirect != null) {
                val localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "13", Boolean::class.javaPrimitiveType)
                if (localPatchProxyResult.isSupported) return localPatchProxyResult.result as Boolean
            }
            return delegate.useWideViewPort
        }
    override fun setUseWideViewPort(value: Boolean) {
            if (patchRedirect != null && PatchProxy.proxy(value, this, patchRedirect, "28", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported) return
            delegate.useWideViewPort = value
        }

    override fun getUserAgentString(): String {
            if (patchRedirect != null) {
                val localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "14", String::class.java)
                if (localPatchProxyResult.isSupported) return localPatchProxyResult.result as String
            }
            // This returns whatever string the SDK currently holds. The setter below stores ua as
            // given, with no merging or checking in this class.
            return delegate.userAgentString
        }
    override fun setUserAgentString(ua: String) {
            if (patchRedirect != null && PatchProxy.proxy(ua, this, patchRedirect, "29", String::class.java, Void.TYPE).isSupported) return
            delegate.userAgentString = ua
        }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
