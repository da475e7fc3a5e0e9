/*
 * Captures two lists and two Long values for gradientBgBaseViewLambda65 and supplies the fifth
 * argument, an f_2, when called with one argument. It returns that function's result as is, unless
 * PatchProxy reports a supported patch result first.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import drawscope.f_2

class AUSkinTabBgLambda5 : Function1<Any?, Any?> {
    companion object {
        /** Set by the hot-patch framework to redirect calls. */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var firstList: List<*>
    lateinit var secondList: List<*>
    /**
     * Both Long values are passed to gradientBgBaseViewLambda65 untouched, and nothing here
     * unpacks or checks them.
     */
    var firstPacked: Long = 0L
    var secondPacked: Long = 0L

    constructor(firstList: List<*>, secondList: List<*>, firstPacked: Long, secondPacked: Long) {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(firstList, secondList, firstPacked, secondPacked))
        } else {
            null
        }
        // A hot patch may take over the construction
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.firstList = firstList
            this.secondList = secondList
            this.firstPacked = firstPacked
            this.secondPacked = secondPacked
        }
    }

    override fun invoke(p1: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // A p1 that is not an f_2, including null, throws ClassCastException before the call.
        return gradientBgBaseViewLambda65(
            firstList,
            secondList,
            firstPacked,
            secondPacked,
            p1 as f_2,
        )
    }
}
