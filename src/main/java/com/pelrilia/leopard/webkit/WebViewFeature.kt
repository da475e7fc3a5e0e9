/*
 * Holds three string constants that name web view features: document start scripts, web message
 * listeners and render process clients.
 */
package com.pelrilia.leopard.webkit

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
object WebViewFeature {
    const val DOCUMENT_START_SCRIPT = "DOCUMENT_START_SCRIPT"
    const val WEB_MESSAGE_LISTENER = "WEB_MESSAGE_LISTENER"
    const val WEB_VIEW_RENDER_PROCESS_CLIENT = "WEB_VIEW_RENDER_PROCESS_CLIENT"
}
