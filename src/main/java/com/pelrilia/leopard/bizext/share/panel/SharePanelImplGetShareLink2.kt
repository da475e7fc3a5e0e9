/*
 * Handles the content share RPC result for a post: it reports success or failure for contentId on
 * the panel, then gives linkCallback either a composed message and tagged link or (null, null).
 * Failure codes and messages come from the result object when present, otherwise from the
 * RpcError, so reportContentShareFailed always receives a code and a non-null message. Message
 * wording depends on three panel flags, with activityS2Style checked before activityDuring and
 * activityS2During.
 */
package com.pelrilia.leopard.bizext.share.panel

import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.content.result.ContentShareResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.share.ShareAppWallConfigBridge
import com.pelrilia.leopard.bizext.share.ShareCreativeConfigBridge
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.utils.ShareHelper

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
class SharePanelImplGetShareLink2(
    private val panel: SharePanelImpl,
    private val contentId: String,
    private val channel: ShareHelper.Channel?,
    private val linkCallback: (String?, String?) -> Unit
) : RpcCallback<ContentShareResultPB>() {

    override fun onFail(error: RpcError) {
        super.onFail(error)
        val data = error.data
        // error.data is used only if it is a ContentShareResultPB; any other payload falls back to
        // the RpcError's own code and message.
        val contentShareResultPB = if (data is ContentShareResultPB) data else null
        // Fallback is per field: a result object whose resultCode is null still reports
        // error.errorCode, and a null message falls through errorMsg to an empty string.
        val resultCode = contentShareResultPB?.resultCode ?: error.errorCode
        val resultMsg = contentShareResultPB?.resultMsg ?: error.errorMsg ?: ""
        panel.reportContentShareFailed(contentId, resultCode, resultMsg)
        toast("分享失败，请重试", R.drawable.icon_red_fail)
        linkCallback(null, null)
    }

    override fun onSuccess(t: ContentShareResultPB) {
        // Logged before the success check, so unsuccessful results appear in the log as well.
        panel.logger.info("getShareLink success = " + t.success + " shareUrl = " + t.shareUrl)
        if (t.success) {
            // Reported as soon as success is true, whichever message style is built afterwards.
            panel.reportContentShareSuccess(contentId)
            val postTitle = panel.flashAppMap?.get("postTitle")
            val shareMedium = if (channel != null) ShareHelper.mapChannelToShareMedium(channel) else null
            // Tag the link with the medium it is shared through
            val str: String
            if (shareMedium != null) {
                // Same separator rule as the flash-app link: "p" becomes "p?sharemedium=M" and
                // "p?x=1" becomes "p?x=1&sharemedium=M"; a null channel or null medium leaves the
                // URL as it is.
                val separator = if (t.shareUrl.contains("?")) "&" else "?"
                str = t.shareUrl + separator + "sharemedium=" + shareMedium
            } else {
                str = t.shareUrl
            }
            val strOrEmpty: String
            // S2 style uses only its own text, a space and the link, skipping the feeds text and
            // post title.
            if (panel.activityS2Style) {
                strOrEmpty = ShareCreativeConfigBridge.flashActivityShareTextS2() + " " + str
            } else {
                val shareText: String
                // Default text applies only when both activity flags are off; either flag switches
                // to the activity config's shareText, with the fixed fallback string.
                if (!panel.activityDuring && !panel.activityS2During) {
                    shareText = ShareCreativeConfigBridge.flashActivityShareText()
                } else {
                    val activityConfig: JSONObject? = panel.activityConfig
                    shareText = activityConfig?.get("shareText")?.toString()
                        ?: "复制此口令打开灵光App参与分一亿 👉 或直接点击"
                }
                // Message layout: lead text, feeds share text, post title in double quotes,
                // newline, then the link.
                strOrEmpty = shareText + ShareAppWallConfigBridge.getFeedsShareText() + "\"" + postTitle + "\"\n" + str
            }
            linkCallback(strOrEmpty, str)
            return
        }
        val resultCode = t.resultCode
        // A missing resultCode is reported as -1 and a missing resultMsg as an empty string.
        val code = resultCode ?: -1
        val resultMsg = t.resultMsg ?: ""
        panel.reportContentShareFailed(contentId, code, resultMsg)
        toast("分享失败，请重试", R.drawable.icon_red_fail)
        linkCallback(null, null)
    }
}
