package com.pelrilia.leopard.appwall.component

import android.support.v7.widget.RecyclerView
import android.view.MotionEvent

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
/**
 * Restores pull-to-refresh and scrolling, which a long press turns off, as soon as the finger
 * lifts or the gesture is cancelled.
 */
class AppWallTouchListener(
    private val component: AppWallListComponent
) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // finger up or gesture cancelled
        if (e!!.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
            component.swipeRefresh!!.isEnabled = true
            component.staggeredGridLayoutManager!!.setScrollEnable(true)
        }
        // Returning false never takes the gesture, so item clicks and scrolls still reach the
        // list.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
