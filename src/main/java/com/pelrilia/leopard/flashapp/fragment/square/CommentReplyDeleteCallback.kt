/*
 * Handles the result of an RPC that deletes a reply, reporting success or failure to
 * LingGuangPerfMonitor with both contentId and replyId, then passing a boolean to the optional
 * SquareRpcResult. When that result is null, only the monitor report happens.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.cognicore.biz.service.rpc.content.result.ReplyDeleteResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.flashApp.fragment.square.monitor.LingGuangPerfMonitor

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CommentReplyDeleteCallback(
    private val contentId: String,
    private val replyId: String,
    private val result: SquareRpcResult?) : RpcCallback<ReplyDeleteResultPB>() {

    override fun onSuccess(result: ReplyDeleteResultPB) {
        SquareDataManager.logger.info("toCommentReplyDelete, onSuccess")
        // 灵光相关性能监控
        LingGuangPerfMonitor.reportSuccess("4141", hashMapOf(
            "contentId" to contentId,
            "replyId" to replyId
        ))
        // The this. prefix is needed because the onSuccess parameter is also named result and
        // would otherwise shadow the field.
        this.result?.onResult(true)
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)

        // The code and message come from the response body when the error carries one, else from
        // the RpcError, with an empty string when neither has a message.
        val resultPB = error.data as? ReplyDeleteResultPB
        val resultCode = resultPB?.resultCode ?: error.errorCode
        val resultMsg = resultPB?.resultMsg ?: error.errorMsg ?: ""

        // 灵光相关性能监控
        LingGuangPerfMonitor.reportFailed(
            "4141", resultCode, resultMsg,
            hashMapOf(
                "contentId" to contentId,
                "replyId" to replyId
            )
        )

        result?.onResult(false)
    }

}
