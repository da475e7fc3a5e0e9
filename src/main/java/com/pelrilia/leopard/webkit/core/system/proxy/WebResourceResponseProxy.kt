/*
 * Copies a possibly null platform response's fields once into the Leopard WebResourceResponse
 * constructor and keeps the platform object for getDelegate to return.
 */
package com.pelrilia.leopard.webkit.core.system.proxy

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.WebResourceResponse

/**
 * 系统 -> Leopard WebResourceResponse
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * With a null delegate every field is passed as null and the status code as -1.
 */
class WebResourceResponseProxy(private val delegate: android.webkit.WebResourceResponse?) : WebResourceResponse(
    delegate?.mimeType,
    delegate?.encoding,
    delegate?.statusCode ?: -1,
    delegate?.reasonPhrase,
    delegate?.responseHeaders,
    delegate?.data
) {

    fun getDelegate(): android.webkit.WebResourceResponse? {
        return delegate
    }
}
