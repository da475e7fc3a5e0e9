/*
 * Collapses or expands the fragment's app bar according to the direction the RecyclerView has been
 * scrolled. onScrolled adds each dy to the shared totalDy counter. When the list goes idle or
 * starts settling, onScrollStateChanged reads that sum to collapse the bar after a downward
 * scroll, or expand it after an upward scroll that reached the top, and then logs it. The counter
 * is cleared only at idle.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.support.v7.widget.RecyclerView

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

import kotlin.jvm.internal.Ref

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailContentFragmentInitRecyclerView5(totalDy: Ref.IntRef, fragment: LensDetailContentFragment) :
    RecyclerView.OnScrollListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Running vertical scroll distance in pixels, held in an IntRef so this listener and the code
     * that passed it in share one counter.
     */
    private val totalDy: Ref.IntRef
    private val outerFragment: LensDetailContentFragment

    init {
        val redirect = changeQuickRedirect
        // Fields 0 and 1 of a non-null proxy result replace both constructor arguments.
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(totalDy, fragment)) else null
        if (code != null) {
            this.totalDy = code.getFieldValue(0) as Ref.IntRef
            this.outerFragment = code.getFieldValue(1) as LensDetailContentFragment
            code.afterSuper(this)
        } else {
            this.totalDy = totalDy
            this.outerFragment = fragment
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(recyclerView, newState, RecyclerView::class.java, Integer.TYPE, Void.TYPE),
                this,
                redirect,
                "1"
            )
            if (patchProxyResult.isSupported) {
                return
            }
        }
        super.onScrollStateChanged(recyclerView, newState)
        // 0 is SCROLL_STATE_IDLE and 2 is SCROLL_STATE_SETTLING; while dragging (1) the distance
        // only accumulates.
        if (newState == 0 || newState == 2) {
            val element = totalDy.element
            // A threshold of 3 ignores small movements: scrolls of dy 2 then 5 sum to 7 and
            // collapse the bar with animation, while a sum of 2 changes nothing.
            if (element > 3) {
                val appBarLayout = outerFragment.mAppBarLayout
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false, true)
                }
            } else if (element < -3) {
                // An upward sum expands the bar only once the list cannot scroll further up; a sum
                // of -10 in the middle of the list does nothing.
                if (!recyclerView!!.canScrollVertically(-1)) {
                    val appBarLayout = outerFragment.mAppBarLayout
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(true, true)
                    }
                }
            }
            outerFragment.logger
                .info("onScrollStateChanged: newState=" + newState + " totalDy=" + totalDy.element)
            // Resetting only at idle lets the idle check after a fling see the distance summed
            // since the last idle, including what the settling check already saw.
            if (newState == 0) {
                totalDy.element = 0
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(recyclerView, dx, dy, RecyclerView::class.java, Integer.TYPE, Integer.TYPE, Void.TYPE),
                this,
                redirect,
                "2"
            )
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // Positive dy means the content moved toward its end; the sum keeps growing until the next
        // idle reset.
        totalDy.element = totalDy.element + dy
    }
}
