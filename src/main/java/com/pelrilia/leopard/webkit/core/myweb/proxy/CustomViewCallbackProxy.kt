/*
 * Exposes an SDK WebChromeClient.CustomViewCallback through the leopard CustomViewCallback
 * interface; onCustomViewHidden goes straight to the wrapped callback, with no state or checks of
 * its own.
 */
package com.pelrilia.leopard.webkit.core.myweb.proxy

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mywebview.sdk.WebChromeClient
import com.pelrilia.leopard.webkit.CustomViewCallback

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
class CustomViewCallbackProxy(private val delegate: WebChromeClient.CustomViewCallback): CustomViewCallback {
    override fun onCustomViewHidden() {
        delegate.onCustomViewHidden()
    }

}
