/*
 * Captures a DynamicColor, a Modifier and an Int. When invoked with a Composer and an Int, it
 * calls AUSkinTabBgViewKt.`MaskTopView$lambda$60` with all five values and returns its result. The
 * shared static patchRedirect is checked before the constructor body and before the forwarding
 * call. While it is non-null, PatchProxy may serve the call and the stored values go unused.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor

public class AUSkinTabBgViewKtExternalSyntheticLambda16 : Function2<Any?, Any?, Any?> {
    public companion object {
        // When non-null, the constructor and invoke are routed through PatchProxy
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }

    public lateinit var color: DynamicColor
    public lateinit var modifier: Modifier
    @JvmField
    public var changed: Int = 0

    /**
     * A ConstructorCode from the proxy ends construction after afterSuper(this). color and
     * modifier are left unassigned and changed stays at 0.
     */
    public constructor(color: DynamicColor, modifier: Modifier, changed: Int) {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda16.patchRedirect;
        if (patchRedirect != null) {
            val constructorCode: ConstructorCode? = PatchProxy.proxy(patchRedirect, "0", arrayOf<Any?>(color, modifier, changed))
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
                return
            }
        }
        this.color = color
        this.modifier = modifier
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda16.patchRedirect;
        if (patchRedirect != null) {
            // The array holds the two arguments, their two parameter classes, then the return
            // class, each at a fixed index.
            val args = arrayOfNulls<Any>(5)
            args[0] = p1
            args[2] = Any::class.java
            args[1] = p2
            args[3] = Any::class.java
            args[4] = Any::class.java
            val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(args, this, patchRedirect, "1")
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result
            }
        }
        // The casts throw unless p1 is a Composer and p2 is a non-null Int.
        return AUSkinTabBgViewKt.`MaskTopView$lambda$60`(color, modifier, changed, p1 as Composer, p2 as Int)
    }
}
