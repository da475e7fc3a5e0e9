/*
 * Wraps an androidx.webkit ScriptHandler behind the library's ScriptHandler, so remove() goes
 * straight to the wrapped delegate.
 */
package com.pelrilia.leopard.webkit.core.androidx.proxy

import com.pelrilia.leopard.webkit.ScriptHandler
import androidx.webkit.ScriptHandler as ScriptHandlerDelegate

internal class AndroidXScriptHandlerProxy(private val delegate: ScriptHandlerDelegate) : ScriptHandler {

    override fun remove() {
        delegate.remove()
    }
}
