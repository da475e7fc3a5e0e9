/*
 * Implements the library's WebSettings over a platform WebSettings object by forwarding each
 * getter and setter to one WebSettingsProxy built from that object. Values, including the
 * CacheMode, LayoutAlgorithm, MixedContentMode and RenderPriority enums, pass through this class
 * unchanged in both directions, so any translation to platform values happens inside the proxy.
 */
package com.pelrilia.leopard.webkit.core.androidx.proxy

import com.pelrilia.leopard.webkit.WebSettings
import com.pelrilia.leopard.webkit.core.system.proxy.WebSettingsProxy

internal class AndroidXWebSettingsProxy(delegate: android.webkit.WebSettings) : WebSettings {

    /**
     * Created once in the constructor and never replaced; the platform settings object is
     * reachable only through it, because the constructor parameter is not kept as a field.
     */
    private val proxy : WebSettingsProxy = WebSettingsProxy(delegate)

    override fun getAllowFileAccess(): Boolean {
        return proxy.getAllowFileAccess()
    }

    override fun getBuiltInZoomControls(): Boolean {
        return proxy.getBuiltInZoomControls()
    }

    /**
     * Returns the proxy's CacheMode as is, and this layer adds no default or validation.
     */
    override fun getCacheMode(): WebSettings.CacheMode {
        return proxy.getCacheMode()
    }

    override fun getDatabaseEnabled(): Boolean {
        return proxy.getDatabaseEnabled()
    }

    override fun getDisplayZoomControls(): Boolean {
        return proxy.getDisplayZoomControls()
    }

    override fun getDomStorageEnabled(): Boolean {
        return proxy.getDomStorageEnabled()
    }

    override fun getJavaScriptEnabled(): Boolean {
        return proxy.getJavaScriptEnabled()
    }

    override fun getLayoutAlgorithm(): WebSettings.LayoutAlgorithm {
        return proxy.getLayoutAlgorithm()
    }

    override fun getLoadWithOverviewMode(): Boolean {
        return proxy.getLoadWithOverviewMode()
    }

    override fun getLoadsImagesAutomatically(): Boolean {
        return proxy.getLoadsImagesAutomatically()
    }

    override fun getMixedContentMode(): WebSettings.MixedContentMode {
        return proxy.getMixedContentMode()
    }

    override fun getSupportZoom(): Boolean {
        return proxy.getSupportZoom()
    }

    override fun getUseWideViewPort(): Boolean {
        return proxy.getUseWideViewPort()
    }

    /**
     * May return null, and the value comes back from the proxy without a default substituted here.
     */
    override fun getUserAgentString(): String? {
        return proxy.getUserAgentString()
    }

    override fun setAllowFileAccess(allow: Boolean) {
        proxy.setAllowFileAccess(allow)
    }

    override fun setBuiltInZoomControls(enabled: Boolean) {
        proxy.setBuiltInZoomControls(enabled)
    }

    override fun setCacheMode(mode: WebSettings.CacheMode) {
        proxy.setCacheMode(mode)
    }

    override fun setDatabaseEnabled(flag: Boolean) {
        proxy.setDatabaseEnabled(flag)
    }

    override fun setDisplayZoomControls(display: Boolean) {
        proxy.setDisplayZoomControls(display)
    }

    override fun setDomStorageEnabled(flag: Boolean) {
        proxy.setDomStorageEnabled(flag)
    }

    override fun setJavaScriptEnabled(flag: Boolean) {
        proxy.setJavaScriptEnabled(flag)
    }

    override fun setLayoutAlgorithm(
        algorithm: WebSettings.LayoutAlgorithm
    ) {
        proxy.setLayoutAlgorithm(algorithm)
    }

    override fun setLoadWithOverviewMode(overview: Boolean) {
        proxy.setLoadWithOverviewMode(overview)
    }

    override fun setLoadsImagesAutomatically(flag: Boolean) {
        proxy.setLoadsImagesAutomatically(flag)
    }

    override fun setMixedContentMode(
        mode: WebSettings.MixedContentMode
    ) {
        proxy.setMixedContentMode(mode)
    }

    /**
     * Write-only here: this class has no matching getter, so the chosen priority cannot be read
     * back through this wrapper.
     */
    override fun setRenderPriority(
        priority: WebSettings.RenderPriority
    ) {
        proxy.setRenderPriority(priority)
    }

    override fun setSupportZoom(support: Boolean) {
        proxy.setSupportZoom(support)
    }

    override fun setUseWideViewPort(useWideViewPort: Boolean) {
        proxy.setUseWideViewPort(useWideViewPort)
    }

    /**
     * A null ua is forwarded as is, and what it means is left to the proxy.
     */
    override fun setUserAgentString(ua: String?) {
        proxy.setUserAgentString(ua)
    }
}
