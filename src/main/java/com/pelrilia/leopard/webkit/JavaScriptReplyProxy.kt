/*
 * Abstract sender whose postMessage takes a string; WebMessageListener receives one to send
 * replies back.
 */
package com.pelrilia.leopard.webkit

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
abstract class JavaScriptReplyProxy {
    abstract fun postMessage(message: String)
}
