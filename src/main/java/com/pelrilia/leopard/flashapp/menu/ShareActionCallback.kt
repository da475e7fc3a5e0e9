/*
 * Handles the result of a share-link request. On success it builds a share text from the
 * configured prefix, the optional quoted title and the returned URL, copies it to the clipboard
 * and passes true to callback. On failure it shows a toast and passes false. context and callback
 * are lateinit, so both must be set before the request completes, or the handler throws.
 */
package com.pelrilia.leopard.flashApp.menu

import android.content.Context
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppShareResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.utils.ClipboardUtils

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class ShareActionCallback : RpcCallback<FlashAppShareResultPB>() {
    lateinit var context: Context
    lateinit var callback: (Boolean) -> Unit
    var title: String? = null

    override fun onFail(error: RpcError) {
        super.onFail(error)
        toast("生成分享口令失败，请重试")
        callback(false)
    }

    override fun onSuccess(t: FlashAppShareResultPB) {
        toast("已复制分享口令 快去分享给好友吧",  R.drawable.icon_green_select)

        // A null or empty title adds nothing; a title of Demo becomes “Demo” in full-width quotes,
        // placed right after the prefix.
        val quotedTitle = if (title.isNullOrEmpty()) "" else "“${title}”"
        val shareText = "${FlashAppConfigHelper.getFlashAppShareText()}$quotedTitle 👉 ${t.shareUrl}"
        FlashAppMenuHelper.logger.info("doShareAction, onSuccess, shareText=$shareText")
        ClipboardUtils.copyToClipboard(context, shareText)
        callback(true)
    }
}
