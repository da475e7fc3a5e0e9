/*
 * Passes a successful post-collection RPC response straight to onResult as the raw
 * ContentRecResultPB, with no parsing or caching. On failure it runs the base handler, logs the
 * error, and calls onError.
 */
package com.pelrilia.leopard.flashApp.search.data

import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError

@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务")
internal class PostCollectionCallback(
    private val onResult: (ContentRecResultPB?) -> Unit,
    private val onError: () -> Unit
) : RpcCallback<ContentRecResultPB>() {

    override fun onSuccess(t: ContentRecResultPB) {
        SearchDataCenter.logger.info("fetchPostCollection onSuccess, cardSize=${t.contentCardList?.size}")
        // 直接透传PB，不做解析
        onResult(t)
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)

        SearchDataCenter.logger.error("fetchPostCollection onFail, error=$error")
        onError()
    }
}
