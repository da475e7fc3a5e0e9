/*
 * Handles the result of a flash-app share request. On failure it shows a retry toast. On success
 * it builds the share text, copies it to the clipboard, clears the activity's share flag and calls
 * hideBlurBackground for this item.
 */
package com.pelrilia.leopard.appwall

import android.text.TextUtils
import android.view.View
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppShareResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.utils.ClipboardUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class ShareFlashAppCallback(
    private val info: FlashAppInfoVOPB,
    private val activity: AppWallHomeActivity,
    private val container: View,
    private val position: Int
) : RpcCallback<FlashAppShareResultPB>() {

    /**
     * The base class's failure handling runs before the toast.
     */
    override fun onFail(error: RpcError) {
        super.onFail(error)
        toast("生成分享链接失败，请重试")
    }

    override fun onSuccess(result: FlashAppShareResultPB) {
        toast("已复制分享链接 快去分享给好友吧", R.drawable.icon_green_select)
        // Empty or null names add nothing; otherwise the name is wrapped in Chinese quotes.
        val appName = if (TextUtils.isEmpty(info.appName)) "" else "“" + info.appName + "”"
        val templateText: String = FlashAppConfigHelper.getFlashAppShareText()
        // For example, template T, name Chef and URL u give T“Chef” 👉 u.
        val content = "${templateText}$appName 👉 ${result.shareUrl}"
        activity.logger.info( "shareFlashApp: $content")
        ClipboardUtils.copyToClipboard(container.context, content)
        // The share flag is cleared before hideBlurBackground is called with this item's info and
        // position.
        activity.mIsShowShare = false
        activity.hideBlurBackground(info, position)
    }
}
