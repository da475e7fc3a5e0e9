/*
 * Turns a search-suggestion RPC result into SearchSuggestEntity items and hands them to onResult,
 * while a failed call only logs and runs onError. Cards are kept only if their templateId is in a
 * whitelist that SquareDataHelper builds from the LP_SEARCH_SUGGEST_TEMPLATEID_WL config key and
 * SearchDataCenter's template ids. Each kept card's templateData must parse to a JSON object with
 * a word field.
 */
package com.pelrilia.leopard.flashApp.search.data

import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.content.result.SearchTermSuggestResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataHelper
import com.pelrilia.leopard.flashApp.search.entity.SearchSuggestEntity

/** * 搜索联想 RPC 回调 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
internal class SearchSuggestCallback(
    private val onResult: (List<SearchSuggestEntity>) -> Unit,
    private val onError: () -> Unit,
) : RpcCallback<SearchTermSuggestResultPB>() {
    override fun onSuccess(t: SearchTermSuggestResultPB) {
        SearchDataCenter.getLogger().info("suggest onSuccess, size=" + t.contentCardList?.size)
        val whitelist = SquareDataHelper.getConfigList(
            "LP_SEARCH_SUGGEST_TEMPLATEID_WL",
            SearchDataCenter.getSuggestTemplateIds(),
        )
        SearchDataCenter.getLogger().info("suggest whitelist=$whitelist")
        // A null card list yields an empty list, so onResult runs on every success, possibly with
        // nothing. A null card has a null templateId and is dropped unless the whitelist contains
        // null.
        val list = t.contentCardList?.mapNotNull { vopb ->
            if (!whitelist.contains(vopb?.templateId)) {
                SearchDataCenter.getLogger().info("suggest skip templateId=${vopb?.templateId}")
                return@mapNotNull null
            }
            try {
                // A parse failure drops only that card; the rest still convert.
                val obj = JSON.parseObject(vopb?.templateData)
                val word = obj?.getString("word")
                if (obj == null || word == null) {
                    return@mapNotNull null
                }
                // studioId is read from spmInfo.request_id, and missing ids become empty strings
                // rather than dropping the card.
                SearchSuggestEntity(
                    keyword = word,
                    studioId = obj.getJSONObject("spmInfo")?.getString("request_id") ?: "",
                    contentId = obj.getString("contentId") ?: "",
                )
            } catch (e: Exception) {
                SearchDataCenter.getLogger().error("suggest parse error", e)
                null
            }
        } ?: emptyList()

        onResult(list)
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)
        SearchDataCenter.getLogger().error("suggest onFail, error=$error")
        onError()
    }
}
