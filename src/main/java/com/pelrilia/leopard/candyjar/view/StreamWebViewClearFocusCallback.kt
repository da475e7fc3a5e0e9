/*
 * A string ValueCallback whose onReceiveValue does nothing, so any result it is given, including
 * null, is dropped.
 */
package com.pelrilia.leopard.candyjar.view

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.ValueCallback

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class StreamWebViewClearFocusCallback : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {}
}
