/*
 * Turns the search-term recommendation RPC into hot-word entities for a caller. On success it
 * reports to the perf monitor whether any cards came back and keeps only cards whose templateId is
 * in a configured whitelist. From each kept card it builds one SearchRecommendEntity, using the
 * first entry of that card's actionData.itemList, and drops any card that fails a step. On failure
 * it reports an error code and message under the same perf id, preferring the result PB carried in
 * the error, and then calls onError.
 */
package com.pelrilia.leopard.flashApp.search.data

import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.content.result.SearchTermRecResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataHelper
import com.pelrilia.leopard.flashApp.fragment.square.monitor.LingGuangPerfMonitor
import com.pelrilia.leopard.flashApp.search.entity.SearchRecommendEntity

@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
class HotWordsRecommendCallback(
    private val onResult: (List<SearchRecommendEntity>) -> Unit,
    private val onError: () -> Unit
) : RpcCallback<SearchTermRecResultPB>() {

    override fun onSuccess(t: SearchTermRecResultPB) {
        SearchDataCenter.logger.info("hotWordsRecommend onSuccess, size=${t.contentCardList?.size}")

        // 上报结果，附带卡片列表是否为空
        LingGuangPerfMonitor.reportResult(
            "4133",
            t.contentCardList.isNullOrEmpty()
        )

        // The whitelist is read from the LP_SEARCH_RECOMMEND_TEMPLATEID_WL config key, with
        // SearchDataCenter.termTemplateIds passed as the second argument.
        val galileoTemplates = SquareDataHelper.getConfigList(
            "LP_SEARCH_RECOMMEND_TEMPLATEID_WL",
            SearchDataCenter.termTemplateIds)
        SearchDataCenter.logger.info("hotWordsRecommend whitelist=$galileoTemplates")
        // A null contentCardList becomes an empty list through the elvis at the end, so onResult
        // always receives a list.
        val hotWordList = t.contentCardList?.mapNotNull {
            // A null card is dropped either here or, if it passes the whitelist, by the null
            // templateData check below.
            if (!galileoTemplates.contains(it?.templateId)) {
                SearchDataCenter.logger.info("hotWordsRecommend skip templateId=${it?.templateId}")
                return@mapNotNull null
            }
            it?.templateData?.let { tplData ->
                try {
                    val tplDataObj = JSON.parseObject(tplData)
                    val actionData = tplDataObj?.getJSONObject("actionData")
                    val itemList = actionData?.getJSONArray("itemList")
                    // Only the first item is read; for example, an itemList holding three hot
                    // words still yields one entity for this card.
                    val hotWordItem = itemList?.getJSONObject(0)
                    if (actionData != null && itemList != null && hotWordItem != null) {
                        return@mapNotNull SearchRecommendEntity(
                            itemId = hotWordItem.getString("itemId") ?: it.contentId ?: "",
                            words = hotWordItem.getString("words") ?: "",
                            lightIcon = hotWordItem.getString("lightIcon") ?: "",
                            darkIcon = hotWordItem.getString("darkIcon") ?: ""
                        )
                    }
                } catch (e: Exception) {
                    // Malformed JSON, or any other exception thrown while reading the fields, is
                    // logged here, and the card is dropped through the null below.
                    SearchDataCenter.logger.error("hotWordsRecommend parse error", e)
                }
                null // 解析失败或字段缺失
            }
        } ?: emptyList()

        onResult(hotWordList)
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)
        SearchDataCenter.logger.error("hotWordsRecommend onFail, error=$error")
        val pb = error.data as? SearchTermRecResultPB
        // The code and message from the PB in error.data take priority over the RpcError's own
        // fields.
        val code = pb?.resultCode ?: error.errorCode
        val msg  = pb?.resultMsg  ?: error.errorMsg ?: ""

        // 【失败点】上报错误码和错误信息
        LingGuangPerfMonitor.reportFailed(
            perfId = "4133",
            errorCode = code,
            errorMsg = msg,
            extraParams = HashMap<String, String>()
        )

        onError()
    }
}
