/*
 * Handles the reply of the share-link RPC: a failure hides the loading indicator, logs and shows a
 * retry toast, while a successful reply builds a share text around the returned URL, copies it to
 * the clipboard and closes the share page. The constructor fields are only read when the reply
 * arrives, so the value in title at that moment is the one used.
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

import kotlin.jvm.internal.Ref

/**
 * 分享链接回调
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShareLinkCallback(
    private val component: ShareBottomComponent,
    private val loading: Loading,
    private val channel: ShareHelper.Channel,
    private val title: Ref.ObjectRef<String>,
    private val context: Context
) : RpcCallback<ChatShareResultPB>() {
    /**
     * Hiding the loading indicator is posted to the main looper, so it runs on the UI thread
     * whatever thread delivers onFail.
     */
    override fun onFail(error: RpcError) {
        super.onFail(error)
        val handler = Handler(Looper.getMainLooper())
        val lambdaRunnable = java.lang.Runnable { loading.hideLoading() }
        handler.post(lambdaRunnable)
        // If error.data is not a ChatShareResultPB, the safe cast gives null and the log shows
        // "null".
        component.logger.error("get share link failed:" + (error.data as? ChatShareResultPB)?.resultMsg)
        val uiR = java.lang.Runnable { toast("分享失败，请重试", R.drawable.icon_red_fail) }
        UiHandler.post(uiR)
    }

    override fun onSuccess(t: ChatShareResultPB) {
        loading.hideLoading()
        // A null success flag is treated like false and falls to the failure toast below.
        if (t.success == true) {
            val channelName = ShareHelper.mapChannelToShareMedium(channel)
            val separator = if (t.shareUrl.contains("?")) "&" else "?"
            val finalUrl = t.shareUrl + separator + "sharemedium=" + channelName

            // With the promo switch on, the text comes from activityConfig, and the fixed default
            // is used when activityConfig is null or has no shareText value.
            val base = if (ShareAppWallConfigBridge.isPromoOn()) {
                component.activityConfig?.getString("shareText") ?: "复制此口令打开灵光App参与分一亿 👉 或直接点击"
            } else {
                ShareCreativeConfigBridge.flashActivityShareText()
            }
            val copyText = base + "查看\"${title.element}\"${ShareAppWallConfigBridge.getChatListShareText()}\n$finalUrl"
            // The safe cast yields null when the context is another type, and then finish is
            // skipped.
            val activity = component.componentContext.context as? ChatShareActivityImpl
            if (ClipboardUtils.copyToClipboardResult(context, copyText)) {
                val uiR = java.lang.Runnable {
                    toast("已复制分享口令 快去分享给好友吧", R.drawable.icon_green_select)
                }
                // The success toast is delayed by 300 ms, while the page is finished right away.
                UiHandler.postDelayed(uiR, 300L)
                // 结束当前页面
                activity?.finish()
            } else {
                toast("复制失败，请检查剪切板权限", R.drawable.icon_red_fail)
            }
        } else {
            // Reached when the RPC returned but success was not true.
            val uiR = java.lang.Runnable { toast("分享失败，请重试", R.drawable.icon_red_fail) }
            UiHandler.post(uiR)
        }
    }
}
