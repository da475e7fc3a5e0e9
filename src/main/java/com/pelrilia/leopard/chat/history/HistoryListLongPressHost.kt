/*
 * Contract a screen implements so history-list long-press handling can reach its root view, list
 * and refresh layout. It also supplies the row layout and highlight colour, locks the drawer open,
 * and deletes sessions by id or deletes the current one. getLastChatSessionId may return null.
 */
package com.pelrilia.leopard.chat.history

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface HistoryListLongPressHost {
    fun getRootView(): View
    fun getRecyclerView(): RecyclerView
    fun getSwipeRefreshLayout(): SwipeRefreshLayout
    fun getLastChatSessionId(): String?
    fun historyLongPressRowLayoutResId(): Int
    fun historyLongPressHighlightSolidColor(): Int
    fun setDrawerLockedOpen(lock: Boolean)
    fun deleteBySessionId(sessionId: String): Boolean
    fun onHistoryLongPressDeleteCurrentSession()
}

// Property forms of the getters (callers read them as properties).
val HistoryListLongPressHost.recyclerView: RecyclerView get() = getRecyclerView()
val HistoryListLongPressHost.rootView: View get() = getRootView()
val HistoryListLongPressHost.swipeRefreshLayout: SwipeRefreshLayout get() = getSwipeRefreshLayout()
