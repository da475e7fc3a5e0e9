/*
 * Handles a reply-query RPC for the replies under one comment, converting the response with
 * convertToReplyQueryResult keyed by commentId rather than a content id. Success delivers the
 * converted value, and an exception during conversion or a failed RPC delivers null. Unlike the
 * two comment callbacks, this one exposes both constructor values as public properties.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.cognicore.biz.service.rpc.content.result.ReplyQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class QuerySquareReplyCallback(
    val callback: (Any?) -> Unit,
    val commentId: String) : RpcCallback<ReplyQueryResultPB>() {

    override fun onSuccess(result: ReplyQueryResultPB) {
        try {
            val replyQueryResult = SquareDataManager.instance.convertToReplyQueryResult(result, commentId)
            callback.invoke(replyQueryResult)
        } catch (e: Exception) {
            SquareDataManager.logger.error("toQuerySquareReply, onSuccess", e)
            callback.invoke(null)
        }
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)
        SquareDataManager.logger.error("toQuerySquareReply, onFail")
        callback.invoke(null)
    }

}
