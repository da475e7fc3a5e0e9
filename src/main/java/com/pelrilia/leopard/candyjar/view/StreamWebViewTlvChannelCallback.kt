/*
 * Whatever value arrives, including null, sets isBridgeReady on the StreamWebView to true and only
 * then calls flushPendingMessages, so the flag is already set during the flush.
 */
package com.pelrilia.leopard.candyjar.view

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.ValueCallback

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class StreamWebViewTlvChannelCallback(
    private val streamWebView: StreamWebView,
) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        streamWebView.isBridgeReady = true
        streamWebView.flushPendingMessages()
    }
}
