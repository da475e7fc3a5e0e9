/*
 * Binds a Long color and a MutableState to AUSkinTabBgViewKt.`MaskTopView$lambda$57$lambda$56`.
 * That function also receives invoke's argument after a cast to f_2, and its return value is
 * passed back unchanged. A non-null static patchRedirect lets PatchProxy handle construction and
 * each call first.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import androidx.compose.runtime.MutableState as r1
import drawscope.f_2

public class AUSkinTabBgViewKtExternalSyntheticLambda14 : Function1<Any?, Any?> {
    public companion object {
        // When non-null, the constructor and invoke are routed through PatchProxy
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    public var color: Long = 0L
    public lateinit var state: r1<*>

    /**
     * The Long is boxed for the proxy array. On a ConstructorCode result, color stays 0L and state
     * stays unset.
     */
    public constructor(color: Long, state: r1<*>) {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda14.patchRedirect;
        if (patchRedirect != null) {
            val constructorCode: ConstructorCode? = PatchProxy.proxy(patchRedirect, "0", arrayOf<Any?>(color, state))
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
                return
            }
        }
        this.color = color
        this.state = state
    }

    override fun invoke(p0: Any?): Any? {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda14.patchRedirect;
        if (patchRedirect != null) {
            val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(p0, this, patchRedirect, "1", Any::class.java, Any::class.java)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result
            }
        }
        // The cast throws if p0 is null or not an f_2.
        return AUSkinTabBgViewKt.`MaskTopView$lambda$57$lambda$56`(color, state, p0 as f_2)
    }
}
