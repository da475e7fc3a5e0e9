/*
 * Handles the editor-pick recommendation RPC for a caller that is waiting on cards. On success it
 * parses the content cards, caches the raw response if isPreloadCacheEnabled is set, starts
 * warming post collections from the parsed cards, and then hands the cards to onResult. On failure
 * it runs the base failure handling, logs the error, and calls onError.
 */
package com.pelrilia.leopard.flashApp.search.data

import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError

@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
internal class EditorPickCallback(
    private val onResult: (List<SearchSquareCardEntity>) -> Unit,
    private val onError: () -> Unit
) : RpcCallback<ContentRecResultPB>() {
    /**
     * Caching and preloading come before onResult, so both have been started by the time the
     * caller sees the cards.
     */
    override fun onSuccess(t: ContentRecResultPB) {

        SearchDataCenter.logger.info("fetchEditorPick onSuccess, size=${t.contentCardList?.size}")
        // 1. 解析PB数据
        val cards = SearchDataCenter.parseEditorPickCardList(t.contentCardList)

        // 2. 缓存（如果开启）
        if (SearchDataCenter.isPreloadCacheEnabled) {
            // The unparsed response t is cached, not the parsed cards list.
            EditorPickCache.cacheAsync(t)
        }

        // 3. 预加载 postCollection
        SearchDataCenter.preloadPostCollectionsFromList(cards)

        // 4. 同步结果
        onResult(cards)
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)

        SearchDataCenter.logger.error("fetchEditorPick onFail, error=$error")
        onError()
    }
}
