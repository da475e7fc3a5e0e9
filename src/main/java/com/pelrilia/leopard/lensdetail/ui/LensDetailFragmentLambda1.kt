/*
 * Listens for AppBarLayout offset changes. Each change is passed to
 * LensDetailFragment.handleOffsetChanged, together with the fragment and the boolean captured at
 * construction. When changeQuickRedirect is set, construction and each callback are first offered
 * to PatchProxy, which can take over either one.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.support.design.widget.AppBarLayout
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

class LensDetailFragmentLambda1 constructor(fragment: LensDetailFragment, flag: Boolean) : AppBarLayout.OnOffsetChangedListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var fragment: LensDetailFragment

    @JvmField
    var flag: Boolean = false

    init {
        if (changeQuickRedirect != null) {
            // A hot patch may take over construction; the fields are then left to it.
            val code: ConstructorCode? =
                PatchProxy.proxy(changeQuickRedirect, "0", arrayOf<Any?>(fragment, flag))
            if (code != null) {
                code.afterSuper(this@LensDetailFragmentLambda1)
            } else {
                this.fragment = fragment
                this.flag = flag
            }
        } else {
            this.fragment = fragment
            this.flag = flag
        }

    }

    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
        if (changeQuickRedirect == null || !PatchProxy.proxy
                ((arrayOf<Any?>(layout, verticalOffset, AppBarLayout::class.java, Int::class.java, Void.TYPE))
                , this@LensDetailFragmentLambda1, changeQuickRedirect, "1")
                .isSupported
        ) {
            // layout may be null, and it is passed on without a check.
            LensDetailFragment.handleOffsetChanged(fragment, flag, layout, verticalOffset)
        }
    }
}
