/*
 * Adapts a console message from the com.alipay.mywebview.sdk layer to the leopard webkit
 * ConsoleMessage interface by holding the SDK object and forwarding each query to it. Line number,
 * text and source id pass through unchanged, and only the level is converted from the SDK enum to
 * the leopard enum.
 */
package com.pelrilia.leopard.webkit.core.myweb.proxy

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
class ConsoleMessageProxy(private val delegate: com.alipay.mywebview.sdk.ConsoleMessage): com.pelrilia.leopard.webkit.ConsoleMessage {
    override fun lineNumber(): Int {
        return delegate.lineNumber()
    }

    override fun message(): String {
        return delegate.message()
    }

    override fun messageLevel(): com.pelrilia.leopard.webkit.ConsoleMessage.MessageLevel {
        // Maps each level to the constant with the same name, so SDK WARNING becomes leopard
        // WARNING. The when has no else branch, so it compiles only while it covers every SDK
        // constant.
        return when (delegate.messageLevel()) {
            com.alipay.mywebview.sdk.ConsoleMessage.MessageLevel.TIP -> com.pelrilia.leopard.webkit.ConsoleMessage.MessageLevel.TIP
            com.alipay.mywebview.sdk.ConsoleMessage.MessageLevel.LOG -> com.pelrilia.leopard.webkit.ConsoleMessage.MessageLevel.LOG
            com.alipay.mywebview.sdk.ConsoleMessage.MessageLevel.WARNING -> com.pelrilia.leopard.webkit.ConsoleMessage.MessageLevel.WARNING
            com.alipay.mywebview.sdk.ConsoleMessage.MessageLevel.ERROR -> com.pelrilia.leopard.webkit.ConsoleMessage.MessageLevel.ERROR
            com.alipay.mywebview.sdk.ConsoleMessage.MessageLevel.DEBUG -> com.pelrilia.leopard.webkit.ConsoleMessage.MessageLevel.DEBUG
        }
    }

    override fun sourceId(): String {
        return delegate.sourceId()
    }

}
