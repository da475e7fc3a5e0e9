/*
 * Wraps the platform custom-view callback behind the library's CustomViewCallback. It forwards
 * onCustomViewHidden directly to the delegate so that the platform learns the custom view was
 * dismissed.
 */
package com.pelrilia.leopard.webkit.core.system.proxy

import android.webkit.WebChromeClient
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.CustomViewCallback

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class CustomViewCallbackProxy(private val delegate: WebChromeClient.CustomViewCallback) : CustomViewCallback {
    override fun onCustomViewHidden() {
        delegate.onCustomViewHidden()
    }
}
