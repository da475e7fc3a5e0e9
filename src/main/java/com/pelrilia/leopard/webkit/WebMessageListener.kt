package com.pelrilia.leopard.webkit

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Listener that receives messages posted from a WebViewCompat.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
interface WebMessageListener{
    /**
     * Called with a message posted from the page.
     *
     * @param view The WebViewCompat which received the message.
     * @param message The message that was received.
     * @param sourceOrigin The origin of the message sender.
     *        This must be matched against an allowlist of origins before the
     *        application trusts the message.
     * @param isMainFrame Set to true if the message came from the main frame.
     * @param replyProxy Used to send a message back to the JavaScript listener.
     */
    fun onPostMessage(
        view: WebViewCompat,
        message: String,
        sourceOrigin: String,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy
    )
}
