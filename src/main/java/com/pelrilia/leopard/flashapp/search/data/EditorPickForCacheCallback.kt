/*
 * Runs the editor-pick fetch in the background with no caller callbacks. A successful response is
 * always cached, whatever isPreloadCacheEnabled says, and its cards are parsed only to warm post
 * collections. A failure is passed to the base handler and logged.
 */
package com.pelrilia.leopard.flashApp.search.data

import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError

@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
class EditorPickForCacheCallback : RpcCallback<ContentRecResultPB>() {

    override fun onSuccess(t: ContentRecResultPB) {
        SearchDataCenter.logger.info("fetchEditorPickForCache onSuccess, size=${t.contentCardList?.size}")

        // 缓存结果，不回调调用方
        EditorPickCache.cacheAsync(t)

        // 预加载 postCollection
        val cards = SearchDataCenter.parseEditorPickCardList(t.contentCardList)
        // The parsed list only feeds this preload and is not handed back to anyone.
        SearchDataCenter.preloadPostCollectionsFromList(cards)
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)
        SearchDataCenter.logger.error("fetchEditorPickForCache onFail, error=$error")
    }
}
