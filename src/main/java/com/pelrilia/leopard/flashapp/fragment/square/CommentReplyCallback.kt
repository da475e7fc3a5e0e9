/*
 * Handles the result of an RPC that saves a comment reply, reporting each outcome to
 * LingGuangPerfMonitor with the contentId and passing it to the caller's two-argument callback. On
 * success the callback gets true and the response's reply info. On failure it gets false and null,
 * and only after that is a toast shown. The toast text depends on the code in the failed response
 * body, so a failure that carries no body always gets the network or generic message.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import android.text.TextUtils
import com.alipay.cognicore.biz.service.rpc.content.result.ReplySaveResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.isNetworkAvailable
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.flashApp.fragment.square.monitor.LingGuangPerfMonitor

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CommentReplyCallback(
    private val contentId: String,
    private val callback: (Boolean, Any?) -> Unit) : RpcCallback<ReplySaveResultPB>() {

    override fun onSuccess(result: ReplySaveResultPB) {
        // 灵光相关性能监控
        LingGuangPerfMonitor.reportSuccess("4140", hashMapOf("contentId" to contentId))

        callback.invoke(true, result.replyInfo)
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)

        // The error may carry the decoded response body; if it is absent or of another type,
        // resultPB is null and the code and message come from the RpcError, with an empty string
        // when neither has a message.
        val resultPB = error.data as? ReplySaveResultPB
        val resultCode = resultPB?.resultCode ?: error.errorCode
        val resultMsg = resultPB?.resultMsg ?: error.errorMsg ?: ""

        // 灵光相关性能监控
        LingGuangPerfMonitor.reportFailed(
            "4140", resultCode, resultMsg,
            hashMapOf("contentId" to contentId)
        )

        callback.invoke(false, null)

        // This matches on the body's code, not the resultCode above, so an RpcError with code
        // 180004 but no body still lands in the else branch.
        when (resultPB?.resultCode) {
            // content rejected by review
            180004 -> {
                // This shadows the outer resultMsg and reads only the body's message, so errorMsg
                // is never shown; an empty message falls back to the fixed text.
                val resultMsg = resultPB?.resultMsg ?: ""
                SquareDataManager.logger.info("toCommentReply, resultMsg: $resultMsg")
                val content = if (TextUtils.isEmpty(resultMsg)) {
                    "内容违规，请修改后发布"
                } else {
                    resultMsg
                }
                toast(content, R.drawable.icon_red_fail)
            }

            else -> {
                if (!isNetworkAvailable()) {
                    toast("网络开小差了，请稍后再试")
                } else {
                    toast("评论发布失败，请稍后再试")
                }
            }
        }
    }

}
