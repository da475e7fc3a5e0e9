/*
 * Receives the result of an unfavorite request. On a true success flag it posts favorite events
 * with the state false, then always passes the outcome to the caller's callback. Toasts appear
 * only when showResult is set, so callers can keep the request silent.
 */
package com.pelrilia.leopard.flashApp.menu

import android.content.Context
import com.alipay.cognicore.biz.service.rpc.content.result.ContentFavoriteResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ContentUnFavoriteCallback(
    private val contentId: String,
    private val callback: (Boolean) -> Unit,
    private val showResult: Boolean,
    private val context: Context?
) : RpcCallback<ContentFavoriteResultPB>() {

    override fun onSuccess(t: ContentFavoriteResultPB) {
        FlashAppMenuHelper.logger.info("doContentUnFavorite onSuccess, contentId=$contentId, success=${t.success}")
        // A null flag counts as failure: success=null gives callback(false) and no events.
        val success = t.success ?: false
        if (success) {
            FlashAppMenuHelper.postFavoriteEvents(null, contentId, false)
        }
        callback.invoke(success)
        if (showResult) {
            FlashAppMenuHelper.showToast(context, success, if (success) "已取消收藏" else "取消收藏失败")
        }
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)
        FlashAppMenuHelper.logger.error("doContentUnFavorite onFail, contentId=$contentId, error=$error")
        // Failure posts no events, so listeners keep the favorited state.
        callback.invoke(false)
        if (showResult) {
            FlashAppMenuHelper.showToast(context, false, "取消收藏失败")
        }
    }
}
