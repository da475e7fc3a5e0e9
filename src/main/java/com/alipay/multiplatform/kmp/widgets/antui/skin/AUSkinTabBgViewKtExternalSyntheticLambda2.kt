/*
 * Wraps a MutableState<Boolean> so that invoke passes it, with the argument cast to Boolean, to
 * AUSkinTabBgViewKt.`AUSkinTabBgViewInternal$lambda$11`. A non-null static patchRedirect lets
 * PatchProxy handle construction and each call first.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import androidx.compose.runtime.MutableState as r1

public class AUSkinTabBgViewKtExternalSyntheticLambda2 : Function1<Any?, Any?> {
    public companion object {
        // When non-null, the constructor and invoke are routed through PatchProxy
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }

    public lateinit var visibleState: r1<Boolean>

    /**
     * If the proxy returns a ConstructorCode, visibleState is left unset, and a later plain invoke
     * would throw on reading it.
     */
    public constructor(visibleState: r1<Boolean>) {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda2.patchRedirect;
        if (patchRedirect != null) {
            val constructorCode: ConstructorCode? = PatchProxy.proxy(patchRedirect, "0", arrayOf<Any?>(visibleState))
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
                return
            }
        }
        this.visibleState = visibleState
    }

    override fun invoke(p0: Any?): Any? {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda2.patchRedirect;
        if (patchRedirect != null) {
            val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(p0, this, patchRedirect, "1", Any::class.java, Any::class.java)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result
            }
        }
        // p0 must be a non-null Boolean or the cast throws. invoke then returns Unit whatever the
        // target does.
        AUSkinTabBgViewKt.`AUSkinTabBgViewInternal$lambda$11`(visibleState, p0 as Boolean)
        return Unit
    }
}
