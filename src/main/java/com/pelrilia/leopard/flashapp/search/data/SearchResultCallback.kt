/*
 * Handles the content-search RPC result for one query and page: it reports success or failure to
 * the performance monitor and turns the outcome into calls on the two lambdas. A success converts
 * the content cards and passes them with hasMore, which becomes false when absent. A failure is
 * reported either as an empty final page or, after optionally recording the query, through
 * onError.
 */
package com.pelrilia.leopard.flashApp.search.data

import com.alipay.cognicore.biz.service.rpc.content.result.ContentSearchResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.flashApp.fragment.square.monitor.LingGuangPerfMonitor

/** * 搜索结果 RPC 回调 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
internal class SearchResultCallback(
    private val query: String,
    private val pageNum: Int,
    private val callback: (List<SearchItemEntity>, Boolean) -> Unit,
    private val onError: () -> Unit,
) : RpcCallback<ContentSearchResultPB>() {

    override fun onSuccess(t: ContentSearchResultPB) {
        SearchDataCenter.getLogger().info("search onSuccess")
        LingGuangPerfMonitor.reportSuccessWithEmpty(
            spm = "4136",
            isEmptyResult = t.contentCardList.isNullOrEmpty(),
            extra = hashMapOf("query" to query, "pageNum" to pageNum.toString()),
        )
        val list = SearchDataCenter.convertSearchItemList(t.contentCardList)
        callback(list, t.hasMore ?: false)
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)
        SearchDataCenter.getLogger().error("search onFail, error=$error")
        // When the error payload is a ContentSearchResultPB, its result code and message are
        // reported; otherwise the RpcError's own fields are used.
        val pb = error.data as? ContentSearchResultPB
        LingGuangPerfMonitor.reportFailed(
            spm = "4136",
            errorCode = pb?.resultCode ?: error.errorCode,
            errorMsg = pb?.resultMsg ?: error.errorMsg ?: "",
            extra = hashMapOf("query" to query, "pageNum" to pageNum.toString()),
        )
        val resultCode = (error.data as? ContentSearchResultPB)?.resultCode
        // 结果码 180004 时按无搜索结果处理
        if (resultCode == 180004) {
            callback(emptyList(), false)
            return
        }
        // Only for the first page is the failed query passed to SearchDataCenter.addSearchKeyword
        // before onError runs.
        if (pageNum == 1) {
            SearchDataCenter.addSearchKeyword(query)
        }
        onError()
    }
}
