/*
 * Exposes an androidx.webkit render process through the library's WebViewRenderProcess, forwarding
 * terminate() and returning the delegate's Boolean result unchanged.
 */
package com.pelrilia.leopard.webkit.core.androidx.proxy

import com.pelrilia.leopard.webkit.WebViewRenderProcess
import androidx.webkit.WebViewRenderProcess as RenderProcessDelegate

internal class AndroidXWebViewRenderProcessProxy(private val delegate: RenderProcessDelegate): WebViewRenderProcess {

    override fun terminate(): Boolean {
        return delegate.terminate()
    }
}
