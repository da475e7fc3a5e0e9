/*
 * Handles the hot-rank RPC for a caller that is waiting on cards. A success is parsed into cards,
 * cached as the raw response when isPreloadCacheEnabled is set, and delivered to onResult. A
 * failure goes through the base handler, is logged, and reaches onError. Unlike the editor-pick
 * path, no post-collection preload is started here.
 */
package com.pelrilia.leopard.flashApp.search.data

import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError

@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
internal class HotRankCallback(
    private val onResult: (List<SearchSquareCardEntity>) -> Unit,
    private val onError: () -> Unit
) : RpcCallback<ContentRecResultPB>() {

    override fun onSuccess(t: ContentRecResultPB) {
        SearchDataCenter.logger.info("fetchHotRank onSuccess, size=${t.contentCardList?.size}")
        // 1. 解析PB数据
        val cards = SearchDataCenter.parseHotRankCardList(t.contentCardList)
        // 2. 缓存（如果开启）
        if (SearchDataCenter.isPreloadCacheEnabled) {
            // The cache write is asynchronous, so the onResult call below does not wait for it.
            HotRankCache.cacheAsync(t)
        }
        // 3. 同步结果
        onResult(cards)
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)

        SearchDataCenter.logger.error("fetchHotRank onFail, error=$error")
        onError()
    }
}
