/*
 * Adapts a nullable SDK render-process handle to this module's WebViewRenderProcess interface and
 * forwards terminate() after the class-wide patchRedirect check.
 */
package com.pelrilia.leopard.webkit.core.myweb.proxy

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.WebViewRenderProcess

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class WebViewRenderProcessProxy (
        private val delegate: com.alipay.mywebview.sdk.WebViewRenderProcess?
        ) :
    WebViewRenderProcess {
    override fun terminate(): Boolean {
        if (patchRedirect != null) {
            val localPatchProxyResult = PatchProxy.proxy(this, patchRedirect, "1", Boolean::class.javaPrimitiveType)
            if (localPatchProxyResult.isSupported) return localPatchProxyResult.result as Boolean
        }
        // With no SDK handle held, terminate reports false instead of throwing; otherwise the
        // SDK's own result is returned.
        return delegate?.terminate() ?: false
    }
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
