/*
 * Handles the result of one history-session query for the live-call history component. It keeps
 * only live-call sessions, merges network results into the local session store, and fills the
 * component's adapter. A cached response is kept in dbList, so that a network response for the
 * first page can append cached sessions the server did not return. isFirst chooses between
 * replacing the list and appending a page, and isPreLoad stops the failure toast. Success and
 * failure both clear component.rpcReq.
 */
package com.pelrilia.leopard.livecall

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
import com.pelrilia.leopard.constant.SceneCode

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", BundleName = "multiplatform-phone-product_lens", Product = ":multiplatform-phone-product_lens")
class LiveCallHistoryQueryCallback(
    private val component: LiveCallHistoryComponent,
    private val isFirst: Boolean,
    private val isPreLoad: Boolean
) : RpcCallback<ChatSessionQueryResultPB>() {

    /**
     * Set only by a cached response; while it stays null, no cached sessions are appended.
     */
    var dbList: List<ChatSessionVOPB>? = null

    override fun onSuccess(response: ChatSessionQueryResultPB, cache: Boolean) {
        component.logger.info("queryHistoryChatSession onSuccess isCache $cache")
        // Clearing rpcReq marks the query finished, so the drawer listener's hideLoading call no
        // longer reaches it.
        component.rpcReq = null
        // Only the first page stops pull-to-refresh and turns load-more back on.
        if (isFirst) {
            component.historyListAdapter.setEnableLoadMore(true)
            component.swipeRefreshLayout.isRefreshing = false
        }
        val list = arrayListOf<ChatSessionVOPB>()
        if (!response.sessionList.isNullOrEmpty()) {
            list.addAll(response.sessionList.filter {
                SceneCode.LIVE_CALL.value == it.sceneCode
            })
        }

        HistoryDateHelper.put(list)

        if (cache) {
            dbList = list
        } else {
            // Only network results are merged into the local session store.
            SessionDBHelper.mergeChatSession(response, null)
        }

        // On the first network page, append cached sessions the server did not return
        dbList?.let {
            if (isFirst && !cache) {
                // Example: the network returns A,B and the cache held B,C, so C is appended to
                // give A,B,C.
                val chatIds = list.map { chat -> chat.sessionId }.toHashSet()
                list.addAll(it.filter { chat ->
                    !chatIds.contains(chat.sessionId)
                })
            }
        }

        val sessionList = HistoryDateConvertHelper.listGrouping(list)
        if (sessionList.isEmpty()) {
            component.logger.info("sessionList is empty")
            // An empty later page ends paging and returns before updateUiByData runs, while an
            // empty first page clears the list.
            if (!isFirst) {
                component.historyListAdapter.loadMoreEnd()
                return
            } else {
                component.safeNotifyAdapter {
                    component.historyListAdapter.setNewData(null)
                }
            }
        } else {
            // The paging cursor comes from the last session of the raw response, before scene
            // filtering, and falls back to the filtered list only when the response list is null
            // or empty.
            component.lastItemTime = (response.sessionList?.lastOrNull() ?: list.last()).activeTime

            if (isFirst) {
                component.safeNotifyAdapter {
                    component.historyListAdapter.setNewData(sessionList)
                }
            } else {
                // Skip the first group header when it continues the last shown group
                val lastData = component.historyListAdapter.data.last { data -> data.isHeader }
                val sameHeader = lastData.header == sessionList.first().header
                // Example: the shown groups end under header X and the new page starts with X, so
                // the new page's first element, the repeated header, is dropped.
                component.historyListAdapter.addData(if (sameHeader) sessionList.subList(1, sessionList.size) else sessionList)
            }
            if (!response.hasMore) {
                component.historyListAdapter.loadMoreEnd()
            } else {
                component.historyListAdapter.loadMoreComplete()
            }
        }

        component.updateUiByData()
    }

    /**
     * Left empty, because all handling happens in the overload that carries the cache flag.
     */
    override fun onSuccess(response: ChatSessionQueryResultPB) {
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)
        component.logger.info("queryHistoryChatSession onFail ${error.errorCode} ${error.errorMsg}")
        component.rpcReq = null
        // Preloads fail silently, and only other queries show a toast.
        if (!isPreLoad) {
            toast(R.string.failed_to_query_historical_records)
        }
        if (isFirst) {
            component.historyListAdapter.setEnableLoadMore(true)
            component.swipeRefreshLayout.isRefreshing = false
        }
        // Load-more is marked failed on every page, the first included.
        component.historyListAdapter.loadMoreFail()
    }
}
