/*
 * Watches touches on the competition list, without consuming them, to undo the lock set by a long
 * press. onInterceptTouchEvent always returns false, so the RecyclerView handles every event
 * itself.
 */
package com.pelrilia.leopard.appwall.competition

import android.support.v7.widget.RecyclerView
import android.view.MotionEvent

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class CompetitionListTouchListener(
    private val component: CompetitionListComponent
) : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Re-enable refresh and scrolling once the finger is lifted or the gesture is cancelled
        when (e!!.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The !! unwraps throw if the component has not set its refresh layout or layout
                // manager.
                component.swipeRefresh!!.isEnabled = true
                component.staggeredGridLayoutManager!!.setScrollEnable(true)
            }
        }
        // Returning false never claims the gesture, so onTouchEvent is not called for this
        // listener.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // no-op
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // no-op
    }
}
