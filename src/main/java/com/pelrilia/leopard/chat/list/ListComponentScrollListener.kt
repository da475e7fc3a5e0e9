/*
 * Listens to the list's RecyclerView scroll state; when scrolling comes to rest, it clears the
 * component's follow-mode suppression flag and re-runs the web-view visibility check against that
 * component's recycler view and web view manager.
 */
package com.pelrilia.leopard.chat.list

import android.support.v7.widget.RecyclerView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.util.VisibleToUserWebView

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ListComponentScrollListener(private val listComponent: ListComponent) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Dragging and settling states fall through untouched; only the idle state triggers the
        // reset and the visibility pass.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            listComponent.suppressFollowModeChange = false

            // Once scrolling stops, re-check which web views are visible to the user
            VisibleToUserWebView.findVisibleToUserWebView(
                listComponent.recyclerView,
                listComponent.webViewManager
            )
        }
    }
}
