/*
 * A SquareListComponent for category lists that switches off both the jump-page flow and the
 * publish-back flow, passing trackVisitId straight to the parent. Both overrides return false
 * unless patchRedirect supplies a result.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CategoryListComponent(trackVisitId: String) : SquareListComponent(trackVisitId) {
    /**
     * Returns false unless a patch proxy reports the call as supported, in which case the proxy's
     * Boolean is returned.
     */
    override fun enableJumpPageFlow(): Boolean {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                this as Any,
                redirect,
                "1",
                java.lang.Boolean.TYPE
            )
            if (proxy.isSupported) {
                return (proxy.result as java.lang.Boolean).booleanValue()
            }
        }
        return false
    }

    /**
     * Follows the same pattern as enableJumpPageFlow, under its own proxy id.
     */
    override fun enablePublishBackFlow(): Boolean {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                this as Any,
                redirect,
                "2",
                java.lang.Boolean.TYPE
            )
            if (proxy.isSupported) {
                return (proxy.result as java.lang.Boolean).booleanValue()
            }
        }
        return false
    }

    /**
     * Null by default, so both overrides return their false values.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
