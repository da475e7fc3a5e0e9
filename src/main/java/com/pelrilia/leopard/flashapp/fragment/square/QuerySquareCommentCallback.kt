/*
 * Turns a reply-query RPC response into a comment query result through
 * SquareDataManager.convertToCommentQueryResult, keyed by contentId, and passes it to a
 * single-argument callback. A conversion exception is logged with its stack trace, while a failed
 * RPC is logged without the error; both deliver null.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.cognicore.biz.service.rpc.content.result.ReplyQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class QuerySquareCommentCallback(
    private val callback: (Any?) -> Unit,
    private val contentId: String) : RpcCallback<ReplyQueryResultPB>() {

    override fun onSuccess(result: ReplyQueryResultPB) {
        try {
            val commentQueryResult = SquareDataManager.instance.convertToCommentQueryResult(result, contentId)
            // The result is passed as Any?, so the caller must cast it to use it.
            callback.invoke(commentQueryResult)
        } catch (e: Exception) {
            SquareDataManager.logger.error("toQuerySquareComment, onSuccess", e)
            callback.invoke(null)
        }
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)
        SquareDataManager.logger.error("toQuerySquareComment, onFail")
        callback.invoke(null)
    }

}
