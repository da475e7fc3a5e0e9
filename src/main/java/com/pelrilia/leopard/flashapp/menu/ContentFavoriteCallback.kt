/*
 * Receives the result of a favorite request for one content id. It reports the outcome to the
 * performance monitor, posts favorite events, passes the outcome to the caller's callback and
 * shows a toast. Success and failure are reported under the same monitor code, with the content id
 * and action FAVORITE as extras. Only a true success flag counts as success.
 */
package com.pelrilia.leopard.flashApp.menu

import android.content.Context
import com.alipay.cognicore.biz.service.rpc.content.result.ContentFavoriteResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardItem
import com.pelrilia.leopard.flashApp.fragment.square.monitor.LingGuangPerfMonitor

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ContentFavoriteCallback(
    private val contentId: String,
    private val cardInfo: AppCardItem.CardInfo?,
    private val callback: (Boolean) -> Unit,
    private val context: Context?
) : RpcCallback<ContentFavoriteResultPB>() {

    override fun onSuccess(t: ContentFavoriteResultPB) {
        FlashAppMenuHelper.logger.info("doContentFavorite onSuccess, contentId=$contentId, success=${t.success}")
        // A null success flag is treated as failure, so success=null takes the failure branch.
        val success = t.success ?: false
        if (success) {
            LingGuangPerfMonitor.reportSuccess(
                code = "4139",
                ext = hashMapOf(
                    "contentId" to contentId,
                    "action" to "FAVORITE"
                )
            )
            FlashAppMenuHelper.postFavoriteEvents(null, contentId, true, cardInfo)
        } else {
            // A missing code becomes -1 and a missing message becomes empty, so the failure report
            // always has values.
            val resultCode = t.resultCode ?: -1
            val resultMsg = t.resultMsg ?: ""
            LingGuangPerfMonitor.reportFailed(
                code = "4139",
                errorCode = resultCode,
                errorMsg = resultMsg,
                ext = hashMapOf(
                    "contentId" to contentId,
                    "action" to "FAVORITE"
                )
            )
        }
        // The callback runs after monitoring and event posting but before the toast.
        callback.invoke(success)
        if (success) FlashAppMenuHelper.showContentFavoriteGoSeeToast(context)
        else FlashAppMenuHelper.showToast(context, false, "收藏失败，请重试")
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)
        FlashAppMenuHelper.logger.error("doContentFavorite onFail, contentId=$contentId, error=$error")
        // The error payload may hold the server's result object; its code and message take
        // precedence over the RPC error's own, and the message finally falls back to empty.
        val rpcResult = error.data as? ContentFavoriteResultPB
        val resultCode = rpcResult?.resultCode ?: error.errorCode
        val resultMsg = rpcResult?.resultMsg ?: error.errorMsg ?: ""
        LingGuangPerfMonitor.reportFailed(
            code = "4139",
            errorCode = resultCode,
            errorMsg = resultMsg,
            ext = hashMapOf(
                "contentId" to contentId,
                "action" to "FAVORITE"
            )
        )
        // Unlike onSuccess, no favorite events are posted on failure.
        callback.invoke(false)
        FlashAppMenuHelper.showToast(context, false, "收藏失败，请重试")
    }

}
