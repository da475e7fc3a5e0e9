/*
 * Collapses or expands the fragment's app bar from the vertical scroll distance summed since the
 * last idle state. onScrolled adds each dy to the shared totalDy holder, or zeroes it while
 * fragment.needInterruptScroll is set. onScrollStateChanged acts on that sum when a scroll settles
 * or stops.
 */
package com.pelrilia.leopard.lensdetail.ui

import android.support.v7.widget.RecyclerView
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.jvm.internal.Ref

@MpaasClassInfo(
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown"
)
class InitRecyclerViewScrollListener(
    private val totalDy: Ref.IntRef,
    private val fragment: LensDetailAmaFunFactFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if ((newState == RecyclerView.SCROLL_STATE_IDLE) || (newState == RecyclerView.SCROLL_STATE_SETTLING)) {
            // The threshold is 3 px. A sum of 10 collapses the bar. A sum of -10 expands it only
            // when the list cannot scroll up any further. Sums from -3 to 3 do nothing.
            if (totalDy.element > 3) {
                fragment.mAppBarLayout?.setExpanded(false, true)
            } else if (totalDy.element < -3) {
                if (!recyclerView!!.canScrollVertically(-1)) {
                    fragment.mAppBarLayout?.setExpanded(true, true)
                }
            }
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The sum is reset only on idle, so the checks on settling and on idle both see
                // the distance of the whole gesture.
                totalDy.element = 0
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.needInterruptScroll) {
            totalDy.element = 0
        } else {
            totalDy.element += dy
        }
    }
}
