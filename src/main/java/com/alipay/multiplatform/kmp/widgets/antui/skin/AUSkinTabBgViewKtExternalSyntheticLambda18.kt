/*
 * Stores an AUSkinStyle, a Modifier, a Float height and an Int. It supplies them, with invoke's
 * Composer and Int, to AUSkinTabBgViewKt.`BgLottieView$lambda$39` and returns its result. The
 * constructor and invoke share one gate, the static patchRedirect. When it holds a redirect,
 * PatchProxy is consulted first, and the stored arguments are used only if the proxy does not
 * claim the call.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

public class AUSkinTabBgViewKtExternalSyntheticLambda18 : Function2<Any?, Any?, Any?> {
    public companion object {
        // When non-null, the constructor and invoke are routed through PatchProxy
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }

    public lateinit var style: AUSkinStyle
    public lateinit var modifier: Modifier
    @JvmField
    public var topHeight: Float = 0f
    @JvmField
    public var changed: Int = 0

    /**
     * On a ConstructorCode result, the constructor returns after afterSuper(this). style and
     * modifier are never set, and topHeight and changed keep 0.
     */
    public constructor(style: AUSkinStyle, modifier: Modifier, topHeight: Float, changed: Int) {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda18.patchRedirect;
        if (patchRedirect != null) {
            val constructorCode: ConstructorCode? = PatchProxy.proxy(patchRedirect, "0", arrayOf<Any?>(style, modifier, topHeight, changed))
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
                return
            }
        }
        this.style = style
        this.modifier = modifier
        this.topHeight = topHeight
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda18.patchRedirect;
        if (patchRedirect != null) {
            val args = arrayOfNulls<Any>(5)
            args[0] = p1
            args[2] = Any::class.java
            args[1] = p2
            args[3] = Any::class.java
            args[4] = Any::class.java
            val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(args, this, patchRedirect, "1")
            // isSupported decides whether the proxy's result replaces the normal call.
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result
            }
        }
        // p2 must be a non-null Int, or the cast throws.
        return AUSkinTabBgViewKt.`BgLottieView$lambda$39`(style, modifier, topHeight, changed, p1 as Composer, p2 as Int)
    }
}
