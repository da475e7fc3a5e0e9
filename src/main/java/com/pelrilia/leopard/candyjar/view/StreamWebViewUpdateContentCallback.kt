/*
 * Receives the result of an update-content script call, logs it with the queryId, then hands the
 * MapString given at construction, not the received value, to onComplete.
 */
package com.pelrilia.leopard.candyjar.view

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.webkit.ValueCallback

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class StreamWebViewUpdateContentCallback(
    private val streamWebView: StreamWebView,
    private val queryId: String?,
    private val onComplete: ((MapString) -> Unit)?,
    private val mapString: MapString
) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        streamWebView.logger.info("updateContent 222onUpdateDataComplete, queryId=$queryId, value=$value")
        // With a null onComplete nothing is notified; only the log line remains.
        onComplete?.invoke(mapString)
    }
}
