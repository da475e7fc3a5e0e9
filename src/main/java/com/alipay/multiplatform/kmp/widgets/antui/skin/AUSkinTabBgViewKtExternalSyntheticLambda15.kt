/*
 * Holds one MutableState and passes it, with invoke's argument cast to IntSize, to
 * AUSkinTabBgViewKt.`MaskTopView$lambda$59$lambda$58`, returning that function's result. When the
 * static patchRedirect is set, PatchProxy handles both construction and invocation first.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import androidx.compose.runtime.MutableState as r1
import androidx.compose.ui.unit.IntSize as r

public class AUSkinTabBgViewKtExternalSyntheticLambda15 : Function1<Any?, Any?> {
    public companion object {
        // When non-null, the constructor and invoke are routed through PatchProxy
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }

    public lateinit var state: r1<*>

    /**
     * If the proxy yields a ConstructorCode, state is never assigned and reading it throws.
     */
    public constructor(state: r1<*>) {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda15.patchRedirect;
        if (patchRedirect != null) {
            val constructorCode: ConstructorCode? = PatchProxy.proxy(patchRedirect, "0", arrayOf<Any?>(state))
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
                return
            }
        }
        this.state = state
    }

    override fun invoke(p0: Any?): Any? {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda15.patchRedirect;
        if (patchRedirect != null) {
            val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(p0, this, patchRedirect, "1", Any::class.java, Any::class.java)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result
            }
        }
        // IntSize is a value class, so p0 arrives boxed as Any? and this cast unboxes it. Null or
        // any other type throws.
        return AUSkinTabBgViewKt.`MaskTopView$lambda$59$lambda$58`(state, p0 as r)
    }
}
