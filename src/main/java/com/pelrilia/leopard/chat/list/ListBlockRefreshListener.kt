/*
 * Passes pull-to-refresh gestures to the list component. A refresh loads earlier history. A touch
 * while the first history page is showing turns off stack-from-end on the list, when a list
 * exists.
 */
package com.pelrilia.leopard.chat.list

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.widget.RefreshableViewLayout

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class ListBlockRefreshListener(
    private val listComponent: ListComponent
) : RefreshableViewLayout.PullToRefreshListener {
    override fun onRefresh() {
        listComponent.freshHistory()
    }

    override fun onTouch() {
        if (listComponent.firstHistoryPage) {
            val recyclerView = listComponent.recyclerView
            if (recyclerView == null) {
                return
            }
            recyclerView.toggleStackFromEnd(false)
        }
    }
}
