/*
 * Keeps ten values: three Boolean flags, two Float heights, a Long color, a Modifier, a content
 * function and two Int values. It forwards them, with the Composer and Int passed to invoke, to
 * AUSkinTabBgViewKt.`GradientBgView_QGpn3V0$lambda$61`. The static patchRedirect gates both the
 * constructor and invoke. If it is set, PatchProxy is asked first, and its answer is used whenever
 * it claims the call.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

public class AUSkinTabBgViewKtExternalSyntheticLambda12 : Function2<Any?, Any?, Any?> {
    public companion object {
        // When non-null, the constructor and invoke are routed through PatchProxy
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    public var top: Boolean = false
    @JvmField
    public var bottom: Boolean = false
    @JvmField
    public var isLight: Boolean = false
    @JvmField
    public var topHeight: Float = 0f
    @JvmField
    public var bottomHeight: Float = 0f
    @JvmField
    public var color: Long = 0L
    public lateinit var modifier: Modifier
    /**
     * Stored with star projections, so its parameter and result types are not checked here.
     */
    public lateinit var content: Function1<*, *>
    @JvmField
    public var changed: Int = 0
    @JvmField
    public var defaults: Int = 0

    /**
     * The primitive arguments are boxed into the Object array for the proxy. If the proxy returns
     * a ConstructorCode, no field is written, so modifier and content remain unset lateinit
     * properties.
     */
    public constructor(top: Boolean, bottom: Boolean, isLight: Boolean, topHeight: Float, bottomHeight: Float, color: Long, modifier: Modifier, content: Function1<*, *>, changed: Int, defaults: Int) {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda12.patchRedirect;
        if (patchRedirect != null) {
            val constructorCode: ConstructorCode? = PatchProxy.proxy(patchRedirect, "0", arrayOf<Any?>(top, bottom, isLight, topHeight, bottomHeight, color, modifier, content, changed, defaults))
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
                return
            }
        }
        this.top = top
        this.bottom = bottom
        this.isLight = isLight
        this.topHeight = topHeight
        this.bottomHeight = bottomHeight
        this.color = color
        this.modifier = modifier
        this.content = content
        this.changed = changed
        this.defaults = defaults
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda12.patchRedirect;
        if (patchRedirect != null) {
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
        // All ten stored values come before the Composer and Int. The target receives them by
        // position, so this order must follow its parameter list.
        return AUSkinTabBgViewKt.`GradientBgView_QGpn3V0$lambda$61`(top, bottom, isLight, topHeight, bottomHeight, color, modifier, content, changed, defaults, p1 as Composer, p2 as Int)
    }
}
