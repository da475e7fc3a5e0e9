package com.pelrilia.leopard.webkit

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * A console message of a page (console.log and the like).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ConsoleMessage {
    enum class MessageLevel { TIP, LOG, WARNING, ERROR, DEBUG }

    fun message(): String

    fun sourceId(): String

    fun lineNumber(): Int

    fun messageLevel(): MessageLevel
}
