/*
 * Captures the arguments of AUSkinTabBgViewKt.`AUSkinTabBgView$lambda$8` and passes them again,
 * with the Composer and Int given to invoke, each time this function object is called. The
 * constructor and invoke both read the shared static patchRedirect first. While it is null they
 * run their plain bodies; otherwise PatchProxy may answer the call in their place.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

public class AUSkinTabBgViewKtExternalSyntheticLambda0 : Function2<Any?, Any?, Any?> {
    public companion object {
        // When non-null, the constructor and invoke are routed through PatchProxy
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }

    public lateinit var type: SkinBizType
    public lateinit var modifier: Modifier
    @JvmField
    public var colorWidth: Float = 0f
    @JvmField
    public var colorHeight: Float = 0f
    @JvmField
    public var bgWidth: Float = 0f
    @JvmField
    public var changed: Int = 0
    @JvmField
    public var defaults: Int = 0

    /**
     * If PatchProxy returns a ConstructorCode, only afterSuper(this) runs here and no field is
     * assigned. The lateinit type and modifier then throw if read before they are set.
     */
    public constructor(type: SkinBizType, modifier: Modifier, colorWidth: Float, colorHeight: Float, bgWidth: Float, changed: Int, defaults: Int) {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda0.patchRedirect;
        if (patchRedirect != null) {
            val constructorCode: ConstructorCode? = PatchProxy.proxy(patchRedirect, "0", arrayOf<Any?>(type, modifier, colorWidth, colorHeight, bgWidth, changed, defaults))
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
                return
            }
        }
        this.type = type
        this.modifier = modifier
        this.colorWidth = colorWidth
        this.colorHeight = colorHeight
        this.bgWidth = bgWidth
        this.changed = changed
        this.defaults = defaults
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda0.patchRedirect;
        if (patchRedirect != null) {
            // Slots 0 and 1 carry the arguments, slots 2 and 3 their parameter classes, and slot 4
            // the return class. Each slot is set by index, so the order of the assignments does
            // not matter.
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
        return AUSkinTabBgViewKt.`AUSkinTabBgView$lambda$8`(type, modifier, colorWidth, colorHeight, bgWidth, changed, defaults, p1 as Composer, p2 as Int)
    }
}
