/*
 * Carries a Lifecycle, a SkinBizType and a MutableState into
 * AUSkinTabBgViewKt.`AUSkinTabBg$lambda$6$lambda$5`. That function also receives the
 * DisposableEffectScope given to invoke, and invoke returns whatever it produces. A non-null
 * static patchRedirect lets PatchProxy replace both construction and each call.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import androidx.compose.runtime.DisposableEffectScope as m0
import androidx.compose.runtime.MutableState as r1
import androidx.lifecycle.Lifecycle as k

public class AUSkinTabBgViewKtExternalSyntheticLambda10 : Function1<Any?, Any?> {
    public companion object {
        // When non-null, the constructor and invoke are routed through PatchProxy
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }

    public lateinit var lifecycle: k
    public lateinit var type: SkinBizType
    public lateinit var state: r1<*>

    /**
     * When the proxy supplies a ConstructorCode, afterSuper(this) runs and all three lateinit
     * fields stay unset. A later invoke on the plain path would then throw on its first read.
     */
    public constructor(lifecycle: k, type: SkinBizType, state: r1<*>) {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda10.patchRedirect;
        if (patchRedirect != null) {
            val constructorCode: ConstructorCode? = PatchProxy.proxy(patchRedirect, "0", arrayOf<Any?>(lifecycle, type, state))
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
                return
            }
        }
        this.lifecycle = lifecycle
        this.type = type
        this.state = state
    }

    override fun invoke(p0: Any?): Any? {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda10.patchRedirect;
        if (patchRedirect != null) {
            val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(p0, this, patchRedirect, "1", Any::class.java, Any::class.java)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result
            }
        }
        // p0 must be a DisposableEffectScope; any other value, including null, makes the cast
        // throw.
        return AUSkinTabBgViewKt.`AUSkinTabBg$lambda$6$lambda$5`(lifecycle, type, state, p0 as m0)
    }
}
