/*
 * Adapts a platform console message to the library's ConsoleMessage interface. Each method reads
 * through to the wrapped object, so nothing is cached and each value reflects the delegate at the
 * time of the call.
 */
package com.pelrilia.leopard.webkit.core.system.proxy

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.ConsoleMessage
import android.webkit.ConsoleMessage as AndroidConsoleMessage

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ConsoleMessageProxy(private val delegate: AndroidConsoleMessage) : ConsoleMessage {
    override fun lineNumber(): Int {
        return delegate.lineNumber()
    }

    override fun message(): String {
        return delegate.message()
    }

    override fun messageLevel(): ConsoleMessage.MessageLevel {
        // Maps each platform level to the library level of the same name, one to one; for example,
        // WARNING becomes ConsoleMessage.MessageLevel.WARNING. The when has no else branch, so it
        // compiles only while it covers every platform constant.
        return when(delegate.messageLevel()) {
            AndroidConsoleMessage.MessageLevel.TIP -> ConsoleMessage.MessageLevel.TIP
            AndroidConsoleMessage.MessageLevel.LOG -> ConsoleMessage.MessageLevel.LOG
            AndroidConsoleMessage.MessageLevel.WARNING -> ConsoleMessage.MessageLevel.WARNING
            AndroidConsoleMessage.MessageLevel.ERROR -> ConsoleMessage.MessageLevel.ERROR
            AndroidConsoleMessage.MessageLevel.DEBUG -> ConsoleMessage.MessageLevel.DEBUG
        }
    }

    override fun sourceId(): String {
        return delegate.sourceId()
    }
}
