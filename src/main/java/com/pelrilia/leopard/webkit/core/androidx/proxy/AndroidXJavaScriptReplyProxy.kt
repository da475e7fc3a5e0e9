/*
 * Adapts an androidx.webkit reply proxy to the library's JavaScriptReplyProxy by forwarding each
 * posted string to the wrapped delegate unchanged.
 */
package com.pelrilia.leopard.webkit.core.androidx.proxy

import com.pelrilia.leopard.webkit.JavaScriptReplyProxy
import androidx.webkit.JavaScriptReplyProxy as ReplyDelegate

internal class AndroidXJavaScriptReplyProxy(private val delegate: ReplyDelegate) : JavaScriptReplyProxy() {

    override fun postMessage(message: String) {
        delegate.postMessage(message)
    }
}
