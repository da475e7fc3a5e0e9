/*
 * Holds a SkinBizType and a MutableState and hands them, with the two arguments of onStateChanged,
 * to AUSkinTabBgViewKt.`AUSkinTabBg$lambda$6$lambda$5$lambda$3`. The method returns nothing, so a
 * supported proxy result just ends the call early. The static patchRedirect also gates
 * construction.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import androidx.compose.runtime.MutableState as r1
import androidx.lifecycle.Lifecycle as k
import x.q4.o
import androidx.lifecycle.LifecycleOwner as r

public class AUSkinTabBgViewKtExternalSyntheticLambda13 : o {
    public companion object {
        // When non-null, the constructor and onStateChanged are routed through PatchProxy
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }

    public lateinit var type: SkinBizType
    public lateinit var state: r1<*>

    public constructor(type: SkinBizType, state: r1<*>) {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda13.patchRedirect;
        if (patchRedirect != null) {
            val constructorCode: ConstructorCode? = PatchProxy.proxy(patchRedirect, "0", arrayOf<Any?>(type, state))
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
                return
            }
        }
        this.type = type
        this.state = state
    }

    /**
     * Unlike the Function-based holders, the proxy array names the real parameter classes, r and
     * k.a_2. It gives Void.TYPE as the return class, since nothing is returned.
     */
    override fun onStateChanged(p0: r, p1: k.a_2) {
        val patchRedirect: ChangeQuickRedirect? = AUSkinTabBgViewKtExternalSyntheticLambda13.patchRedirect;
        if (patchRedirect != null) {
            val args = arrayOfNulls<Any>(5)
            args[0] = p0
            args[2] = r::class.java
            args[1] = p1
            args[3] = k.a_2::class.java
            args[4] = Void.TYPE
            // Only isSupported is checked; any result value the proxy carries is discarded.
            if (PatchProxy.proxy(args, this, patchRedirect, "1").isSupported) {
                return
            }
        }
        AUSkinTabBgViewKt.`AUSkinTabBg$lambda$6$lambda$5$lambda$3`(type, state, p0, p1)
    }
}
