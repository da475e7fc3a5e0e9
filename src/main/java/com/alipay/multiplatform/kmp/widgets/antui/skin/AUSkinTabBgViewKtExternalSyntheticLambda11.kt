/*
 * Stores a SkinBizType, a Modifier, three Float sizes and two Int values. It passes them, with
 * invoke's Composer and Int, to AUSkinTabBgViewKt.`AUSkinTabBg$lambda$7` and returns that result.
 * Construction and invocation each check the shared static patchRedirect. When it is non-null,
 * PatchProxy gets the first chance to handle the call, and the stored values are used only when it
 * declines.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

public class AUSkinTabBgViewKtExternalSyntheticLambda11 : Function2<Any?, Any?, Any?> {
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
     * A non-null ConstructorCode makes the constructor return right after afterSuper(this),
     * skipping every assignment below. type and modifier are then unset lateinit properties.
     */
    public constructor(type: SkinBizType, modifier: Modifier, colorWidth: Float, colorHeight: Float, bgWidth: Float, changed: Int, defaults: Int) {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda11.patchRedirect;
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
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda11.patchRedirect;
        if (patchRedirect != null) {
            // The array is read by position: the two arguments, then their two parameter classes,
            // then the return class.
            val args = arrayOfNulls<Any>(5)
            args[0] = p1
            args[2] = Any::class.java
            args[1] = p2
            args[3] = Any::class.java
            args[4] = Any::class.java
            val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(args, this, patchRedirect, "1")
            // When isSupported is false, the proxy result is ignored and the stored fields are
            // used.
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result
            }
        }
        return AUSkinTabBgViewKt.`AUSkinTabBg$lambda$7`(type, modifier, colorWidth, colorHeight, bgWidth, changed, defaults, p1 as Composer, p2 as Int)
    }
}
