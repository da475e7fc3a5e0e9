/*
 * Passes every touch event that a RecyclerView offers for interception on to a
 * SearchSuggestComponent, without ever taking over the gesture.
 */
package com.pelrilia.leopard.flashApp.search.component

import android.support.v7.widget.RecyclerView
import android.view.MotionEvent

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 搜索建议列表 触屏监听器
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SearchSuggestTouchListener(private val component: SearchSuggestComponent) :
    RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        component.handleTouchEvent(event)
        // Returning false leaves the gesture with the list, so scrolling and item clicks still
        // work, and RecyclerView never routes events to onTouchEvent below.
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
    }
}
