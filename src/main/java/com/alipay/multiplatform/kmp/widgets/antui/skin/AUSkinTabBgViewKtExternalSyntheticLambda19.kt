/*
 * Keeps two Float sizes and a MutableState for
 * AUSkinTabBgViewKt.`BgSkinImageView$lambda$45$lambda$44`. It calls that function with invoke's
 * argument cast to IntSize and returns its result. When the static patchRedirect is set,
 * PatchProxy is tried first for both construction and invocation.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import androidx.compose.runtime.MutableState as r1
import androidx.compose.ui.unit.IntSize as r

public class AUSkinTabBgViewKtExternalSyntheticLambda19 : Function1<Any?, Any?> {
    public companion object {
        // When non-null, the constructor and invoke are routed through PatchProxy
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    public var colorWidth: Float = 0f
    @JvmField
    public var colorHeight: Float = 0f
    public lateinit var colorState: r1<*>

    /**
     * Both Floats are boxed into the proxy array. A ConstructorCode result leaves them at 0f and
     * colorState unassigned.
     */
    public constructor(colorWidth: Float, colorHeight: Float, colorState: r1<*>) {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda19.patchRedirect;
        if (patchRedirect != null) {
            val constructorCode: ConstructorCode? = PatchProxy.proxy(patchRedirect, "0", arrayOf<Any?>(colorWidth, colorHeight, colorState))
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
                return
            }
        }
        this.colorWidth = colorWidth
        this.colorHeight = colorHeight
        this.colorState = colorState
    }

    override fun invoke(p0: Any?): Any? {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda19.patchRedirect;
        if (patchRedirect != null) {
            // The proxy receives the single argument, with Any as both the parameter class and the
            // return class.
            val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(p0, this, patchRedirect, "1", Any::class.java, Any::class.java)
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result
            }
        }
        // colorWidth comes before colorHeight in the call, and the target reads them by position.
        return AUSkinTabBgViewKt.`BgSkinImageView$lambda$45$lambda$44`(colorWidth, colorHeight, colorState, p0 as r)
    }
}
