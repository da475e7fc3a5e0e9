/*
 * Adapts an SDK WebResourceError to the leopard WebResourceError interface, turning the delegate's
 * getter methods into the Kotlin properties description and errorCode.
 */
package com.pelrilia.leopard.webkit.core.myweb.proxy

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
class WebResourceErrorProxy(private val delegate: com.alipay.mywebview.sdk.WebResourceError): com.pelrilia.leopard.webkit.WebResourceError {
    /**
     * Custom getter with no backing field, so each read calls the delegate again.
     */
    override val description: CharSequence get() {
        return delegate.getDescription()
    }

    override val errorCode: Int get() {
        return delegate.getErrorCode()
    }

}
