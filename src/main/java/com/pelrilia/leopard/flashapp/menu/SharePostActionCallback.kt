/*
 * Handles the result of a content-share request. Every outcome is reported to LingGuangPerfMonitor
 * under code 4166 with the contentId, shown in a toast and passed to callback as a Boolean. A
 * response that arrives in onSuccess can still be a failure, so t.success decides the branch. Only
 * the success branch copies the share text to the clipboard. context and callback are lateinit and
 * must be set before the request completes.
 */
package com.pelrilia.leopard.flashApp.menu

import android.content.Context
import com.alipay.cognicore.biz.service.rpc.content.result.ContentShareResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.flashApp.fragment.square.monitor.LingGuangPerfMonitor
import com.pelrilia.leopard.utils.ClipboardUtils

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class SharePostActionCallback  : RpcCallback<ContentShareResultPB>() {
    lateinit var context: Context
    lateinit var callback: (Boolean) -> Unit
    var contentId: String? = null
    var name: String? = null

    override fun onFail(error: RpcError) {
        super.onFail(error)
        // Prefers the code and message carried in the error's data when it is a
        // ContentShareResultPB, then falls back to the RpcError's own fields, and finally to an
        // empty message.
        val errorCode = (error.data as? ContentShareResultPB)?.resultCode ?: error.errorCode
        val errorMsg = (error.data as? ContentShareResultPB)?.resultMsg ?: error.errorMsg ?: ""
        LingGuangPerfMonitor.reportFailed("4166", errorCode, errorMsg, hashMapOf("contentId" to contentId.orEmpty()))
        toast("分享失败，请重试", R.drawable.icon_red_fail)
        callback(false)
    }

    override fun onSuccess(t: ContentShareResultPB) {
        FlashAppMenuHelper.logger.info("doSharePostAction success = ${t.success} shareUrl = ${t.shareUrl}")
        if (t.success) {
            LingGuangPerfMonitor.reportSuccess("4166", hashMapOf("contentId" to contentId.orEmpty()))
            toast("已复制分享口令 快去分享给好友吧",  R.drawable.icon_green_select)
            // A null or empty name leaves the quoted part empty; otherwise the name is wrapped in
            // full-width quotes.
            val quotedName = if (name.isNullOrEmpty()) "" else "“${name}”"
            val shareText = "我在灵光圈发现了宝藏：$quotedName，点击查看 👉 ${t.shareUrl}"
            ClipboardUtils.copyToClipboard(context, shareText)
        } else {
            // A response whose success flag is false is reported as a failure, using -1 and an
            // empty message when the code or message is null.
            LingGuangPerfMonitor.reportFailed("4166", t.resultCode ?: -1, t.resultMsg ?: "", hashMapOf("contentId" to contentId.orEmpty()))
            toast("分享失败，请重试", R.drawable.icon_red_fail)
        }
        // The same flag that chose the branch above is passed on, so the caller and the toast
        // always agree.
        callback(t.success)
    }
}
