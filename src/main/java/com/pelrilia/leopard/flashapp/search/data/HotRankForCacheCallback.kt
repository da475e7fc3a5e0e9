/*
 * Runs a cache-only hot-rank fetch. A success writes the raw response to HotRankCache with no
 * parsing, no isPreloadCacheEnabled check and no caller notification. A failure is only passed to
 * the base handler and logged.
 */
package com.pelrilia.leopard.flashApp.search.data

import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError

@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
class HotRankForCacheCallback : RpcCallback<ContentRecResultPB>() {

    override fun onSuccess(t: ContentRecResultPB) {
        SearchDataCenter.logger.info("fetchHotRankForCache onSuccess, size=${t.contentCardList?.size}")

        // 只处理缓存，不解析数据
        HotRankCache.cacheAsync(t)
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)
        SearchDataCenter.logger.error("fetchHotRankForCache onFail, error=$error")
    }
}
