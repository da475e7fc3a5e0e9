package com.pelrilia.leopard.webkit.core.system.proxy

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.WebResourceError
import android.webkit.WebResourceError as AndroidWebResourceError

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class WebResourceErrorProxy(private val delegate: AndroidWebResourceError) : WebResourceError {
    override fun getDescription(): CharSequence {
        return delegate.description
    }

    override fun getErrorCode(): Int {
        return delegate.errorCode
    }
}
