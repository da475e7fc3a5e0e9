/*
 * Handles the reply of a share-link RPC by turning it into clipboard share text. On failure it
 * hides the loading indicator, logs the server message and posts a failure toast. On success it
 * may append a sharemedium parameter for the channel, joins a hint, the title, a list text and the
 * link, then copies the result. The caller's lambda receives the text, link and copy result only
 * on this success path.
 */
package com.pelrilia.leopard.bizext.share.chat

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatShareResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.share.ShareAppWallConfigBridge
import com.pelrilia.leopard.bizext.share.ShareCreativeConfigBridge
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.widget.Loading
import com.pelrilia.leopard.utils.ClipboardUtils
import com.pelrilia.leopard.utils.ShareHelper
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShareChannelLinkCallback(
    private val component: ShareBottomComponent,
    private val loading: Loading,
    private val channel: ShareHelper.Channel?,
    private val title: String,
    private val context: Context,
    private val suppressCopyToast: Boolean,
    private val callback: (shareText: String, shareLink: String, success: Boolean) -> Unit
    ) : RpcCallback<ChatShareResultPB>() {

    override fun onFail(error: RpcError) {
        super.onFail(error)

        // Posted to the main looper so the hide runs on the main thread whatever thread delivers
        // the failure.
        Handler(Looper.getMainLooper()).post {
           loading.hideLoading()
        }

        component.logger.error("get share link failed:" + (error.data as? ChatShareResultPB)?.resultMsg)
        UiHandler.post(Runnable {
            toast("分享失败，请重试", R.drawable.icon_red_fail)
        })
    }

    override fun onSuccess(t: ChatShareResultPB) {
        loading.hideLoading()
        // A null success flag counts as failure, so no link is built and the lambda is not called.
        val success = t.success == true

        if (!success) {
            UiHandler.post(Runnable {
                toast("分享失败，请重试", R.drawable.icon_red_fail)
            })
            return
        }

        // 根据渠道生成分享链接
        val shareLink = if (channel != null) {
            val sharemediumValue = ShareHelper.mapChannelToShareMedium(channel)
            if (sharemediumValue != null) {
                val baseShareUrl = t.shareUrl
                // A URL already holding a query gets "&", otherwise "?", so ".../s" with value v
                // becomes ".../s?sharemedium=v".
                val paramSeparator = if (baseShareUrl.contains("?")) "&" else "?"
                "$baseShareUrl${paramSeparator}sharemedium=$sharemediumValue"
            } else {
                t.shareUrl
            }
        } else {
            t.shareUrl
        }
        
        // 使用返回的分享链接拼接文案
        // 检查促销配置，如果促销开关开启，显示复制提示文案
        val copyHint = if (ShareAppWallConfigBridge.isPromoOn()) {
            // Falls back to the fixed hint when the activity config is null or has no shareText
            // key.
            component.activityConfig?.getString("shareText") ?: "复制此口令打开灵光App参与分一亿 👉 或直接点击"
        } else {
            val hint = ShareCreativeConfigBridge.flashActivityShareText();
            hint
        }
        val shareText = copyHint + "查看\"" + title +  "\"" + ShareAppWallConfigBridge.getChatListShareText() +  "\n" + shareLink
        val copied = ClipboardUtils.copyToClipboardResult(context, shareText)
        if (copied) {
            if (!suppressCopyToast) {
                // The 300 ms delay shows the copy toast a moment later; no toast appears when
                // suppressCopyToast is true.
                UiHandler.postDelayed(Runnable {
                    toast("已复制分享口令 快去分享给好友吧", R.drawable.icon_green_select)
                }, 300)
            }
        } else {
            toast("复制失败，请检查剪切板权限", R.drawable.icon_red_fail)
        }
        // The success flag passed on is the clipboard result, so a failed copy reports false.
        callback(shareText, shareLink, copied)
    }
}
