/*
 * Captures a Float and two MutableState values for
 * AUSkinTabBgViewKt.`BgLottieView$lambda$38$lambda$37`. It calls that function with invoke's
 * argument cast to IntSize and returns the result. Construction and invocation defer to PatchProxy
 * whenever the static patchRedirect is non-null.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import androidx.compose.runtime.MutableState as r1
import androidx.compose.ui.unit.IntSize as r

public class AUSkinTabBgViewKtExternalSyntheticLambda17 : Function1<Any?, Any?> {
    public companion object {
        // When non-null, the constructor and invoke are routed through PatchProxy
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    public var bottom: Float = 0f
    public lateinit var state: r1<*>
    public lateinit var colorState: r1<*>

    /**
     * The Float is boxed into the proxy array. If a ConstructorCode comes back, bottom stays 0f
     * and both states stay unassigned.
     */
    public constructor(bottom: Float, state: r1<*>, colorState: r1<*>) {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda17.patchRedirect;
        if (patchRedirect != null) {
            val constructorCode: ConstructorCode? = PatchProxy.proxy(patchRedirect, "0", arrayOf<Any?>(bottom, state, colorState))
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
                return
            }
        }
        this.bottom = bottom
        this.state = state
        this.colorState = colorState
    }

    override fun invoke(p0: Any?): Any? {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda17.patchRedirect;
        if (patchRedirect != null) {
            // Both class arguments are Any, matching the erased Function1 signature.
            val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(p0, this, patchRedirect, "1", Any::class.java, Any::class.java)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result
            }
        }
        // The two states are passed in the order state, then colorState. Swapping them here would
        // swap their roles in the target.
        return AUSkinTabBgViewKt.`BgLottieView$lambda$38$lambda$37`(bottom, state, colorState, p0 as r)
    }
}
