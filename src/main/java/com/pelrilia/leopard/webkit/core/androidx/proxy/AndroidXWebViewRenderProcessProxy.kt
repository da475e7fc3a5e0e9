package com.pelrilia.leopard.webkit.core.androidx.proxy

import com.pelrilia.leopard.webkit.WebViewRenderProcess
import x.h5.RenderProcessDelegate

/**
 * Adapts RenderProcessDelegate; terminate returns whatever the delegate reports.
 */
internal class AndroidXWebViewRenderProcessProxy(private val delegate: RenderProcessDelegate): WebViewRenderProcess {

    override fun terminate(): Boolean {
        return delegate.terminate()
    }
}
