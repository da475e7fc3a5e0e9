/*
 * A function object with no state that forwards an IntSize argument to
 * AUSkinTabBgViewKt.`AUSkinTabBgViewInternal$lambda$18$lambda$17` and returns its result.
 * Construction and invoke each check the static patchRedirect first and defer to PatchProxy when
 * it is set.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import androidx.compose.ui.unit.IntSize as r

public class AUSkinTabBgViewKtExternalSyntheticLambda1 : Function1<Any?, Any?> {
    public companion object {
        // When non-null, the constructor and invoke are routed through PatchProxy
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * There are no fields, so a ConstructorCode from the proxy only decides whether
     * afterSuper(this) runs.
     */
    public constructor() {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda1.patchRedirect;
        if (patchRedirect != null) {
            val constructorCode: ConstructorCode? = PatchProxy.proxy(patchRedirect, "0")
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
                return
            }
        }
    }

    override fun invoke(p0: Any?): Any? {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda1.patchRedirect;
        if (patchRedirect != null) {
            // The two class arguments give the parameter type and the return type, both Any.
            val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(p0, this, patchRedirect, "1", Any::class.java, Any::class.java)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result
            }
        }
        return AUSkinTabBgViewKt.`AUSkinTabBgViewInternal$lambda$18$lambda$17`(p0 as r)
    }
}
