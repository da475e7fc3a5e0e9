/*
 * Handles the result of a history-session query for a ChatHistoryComponent. It turns the returned
 * sessions into date-grouped items and feeds them to the component's list adapter. A cached result
 * is kept in dbList, and a later fresh first-page result merges into the session database and
 * appends the cached sessions the server left out. isFirst chooses between replacing the list and
 * appending a page, and isPreLoad suppresses the failure toast. Both outcomes clear
 * component.rpcReq, and on a first load they re-enable load-more and stop the refresh spinner.
 */
package com.pelrilia.leopard.chat.element

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatSessionVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatSessionQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.history.db.SessionDBHelper
import com.pelrilia.leopard.chat.util.HistoryDateConvertHelper
import com.pelrilia.leopard.chat.util.HistoryDateHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class QueryHistoryChatSessionCallback(private val component: ChatHistoryComponent, private val isFirst: Boolean, private val lastTime: Long, private val isPreLoad: Boolean) : RpcCallback<ChatSessionQueryResultPB>() {
    /**
     * Read only by a fresh first-page success, so it must be filled beforehand, by a cached
     * success or setDbList, to have any effect.
     */
    private var dbList: List<ChatSessionVOPB>? = null;

    fun getDbList(): List<ChatSessionVOPB>? {
        return dbList
    }

    fun setDbList(dbList: List<ChatSessionVOPB>?) {
        this.dbList = dbList
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)
        component.logger.info("queryHistoryChatSession onFail ${error.errorCode} ${error.errorMsg} lastTime: $lastTime")
        // Cleared on failure as on success, so the component no longer holds this request.
        component.rpcReq = null
        if (!isPreLoad) {
            toast(R.string.failed_to_query_historical_records)
        }
        if (isFirst) {
            component.historyListAdapter.setEnableLoadMore(true)
            component.getSwipeRefreshLayout().isRefreshing = false
        }
        // Runs for first and later pages alike, after a first page has re-enabled load-more.
        component.historyListAdapter.loadMoreFail()
    }

    /**
     * Does nothing; all handling is in the overload that takes isCache.
     */
    override fun onSuccess(t: ChatSessionQueryResultPB) {

    }

    override fun onSuccess(t: ChatSessionQueryResultPB, isCache: Boolean) {
        component.logger.info("queryHistoryChatSession onSuccess isCache $isCache")
        component.rpcReq = null
        if (isFirst) {
            component.historyListAdapter.setEnableLoadMore(true)
            component.getSwipeRefreshLayout().isRefreshing = false
        }
        val sessionList: MutableList<ChatSessionVOPB> = mutableListOf()
        t.sessionList?.takeIf { it.isNotEmpty() }?.let {
            sessionList.addAll(it)
        }
        // HistoryDateHelper receives only the server sessions, before any cached ones are
        // appended.
        HistoryDateHelper.put(sessionList)
        if (isCache) {
            dbList = sessionList
        } else {
            // Only fresh results are merged into the session database.
            SessionDBHelper.mergeChatSession(t, ChatSessionMergeResult(isFirst, component))
        }
        // On the first fresh load, append cached sessions that the server did not return
        dbList?.let { cache ->
            if (isFirst && !isCache) {
                // A set keeps each lookup constant time. For example, server ids {a, b} and cache
                // [b, c] leave only c to append.
                val sessionIds = sessionList.mapTo(HashSet()) { it.sessionId }
                val filteredCache = cache.filterNot { it.sessionId in sessionIds }
                component.logger.info("dbList size ${cache.size} sessionList size ${sessionList.size} filteredCache size ${filteredCache.size}")
                sessionList.addAll(filteredCache)
            }

        }
        val sessionItemList = HistoryDateConvertHelper.listGrouping(sessionList)
        if (sessionItemList.isEmpty()) {
            component.logger.info("sessionList is empty")
            if (!isFirst) {
                // An empty later page ends load-more. An empty first page instead clears the list
                // and lets the component update its UI.
                return component.historyListAdapter.loadMoreEnd()
            }
            component.safeNotifyAdapter { component.historyListAdapter.setNewData(null) }
            component.updateUiByData()
            return
        }
        // Taken from the last server item, or from the last item when the server returned none.
        component.lastItemTime = (t.sessionList?.lastOrNull() ?: sessionList.last()).activeTime
        if (isFirst) {
            component.safeNotifyAdapter { component.historyListAdapter.setNewData(sessionItemList) }
        } else {
            val list = component.historyListAdapter.data
            // Skip the new first header if it matches the last header already shown
            (list.last { it.isHeader }.takeIf { it.header.equals(sessionItemList[0].header) })?.let {
                component.historyListAdapter.addData(sessionItemList.subList(1, sessionItemList.size))
            } ?: run {
                component.historyListAdapter.addData(sessionItemList)
            }

        }

        // hasMore decides whether load-more stays available or reports the end.
        if (!t.hasMore) {
            component.historyListAdapter.loadMoreEnd()
        } else {
            component.historyListAdapter.loadMoreComplete()
        }
        component.updateUiByData()
    }

}
