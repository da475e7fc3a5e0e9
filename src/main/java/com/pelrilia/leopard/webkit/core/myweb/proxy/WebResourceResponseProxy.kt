/*
 * Wraps a nullable SDK web resource response as this module's WebResourceResponse. It passes the
 * mime type, encoding, status code, reason phrase, headers and data to the superclass constructor
 * and keeps the SDK object for delegate. A null response gives null fields and a status code of
 * -1.
 */
package com.pelrilia.leopard.webkit.core.myweb.proxy

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.WebResourceResponse

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class WebResourceResponseProxy (
    private val delegateValue: com.alipay.mywebview.sdk.WebResourceResponse?,
): WebResourceResponse(
    delegateValue?.mimeType,
    delegateValue?.encoding,
    delegateValue?.statusCode ?: -1,
    delegateValue?.reasonPhrase,
    delegateValue?.responseHeaders,
    delegateValue?.data
) {
    val delegate: com.alipay.mywebview.sdk.WebResourceResponse?
    get() {
        // A redirect result reporting isSupported replaces the stored response; otherwise the
        // constructor argument is returned, which may be null.
        if (patchRedirect != null) {
            val localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "1", com.alipay.mywebview.sdk.WebResourceResponse::class.java)
            if (localPatchProxyResult.isSupported) return localPatchProxyResult.result as com.alipay.mywebview.sdk.WebResourceResponse?
        }
        return delegateValue
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
