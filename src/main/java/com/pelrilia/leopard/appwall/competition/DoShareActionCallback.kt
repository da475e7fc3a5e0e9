/*
 * Handles the reply to the share-link request that the competition activity's doShareAction sends.
 * On failure it shows a retry toast. On success it builds the share text from the configured
 * prefix, the quoted app name and the returned URL, and copies it to the clipboard. It then clears
 * the activity's share flag and closes the overlay for the same item and position.
 */
package com.pelrilia.leopard.appwall.competition

import android.text.TextUtils
import android.view.View

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppShareResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.utils.ClipboardUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class DoShareActionCallback(private val info:FlashAppInfoVOPB,private val activity: FlashAppCompetitionActivity,private val container:View,private val position: Int )
        : RpcCallback<FlashAppShareResultPB>() {
    override fun onFail(error: RpcError) {
        super.onFail(error)
        "生成分享链接失败，请重试".toast()
    }
    override fun onSuccess(response: FlashAppShareResultPB) {
        "已复制分享链接 快去分享给好友吧".toast(R.drawable.icon_green_select)

        // A name such as Foo becomes “Foo” in curly quotes, and a null or empty name adds nothing.
        val readableAppName = if (TextUtils.isEmpty(info.appName)) "" else "“${info.appName}”"
        val text = FlashAppConfigHelper.getFlashAppShareText() + readableAppName + " 👉 " + response.shareUrl
        activity.logger.info("shareFlashApp: $text")
        // 复制分享文本到剪贴板
        ClipboardUtils.copyToClipboard(container.context, text)
        // Cleared before hiding so that a later tap on the dialog background does not try to close
        // the overlay again.
        activity.mIsShowShare = false
        activity.hideBlurBackground(info,position)
    }
}
