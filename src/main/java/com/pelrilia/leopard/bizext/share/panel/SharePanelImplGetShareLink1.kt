/*
 * Receives the result of a flash-app share RPC and turns it into a share message plus link for
 * linkCallback. On success it tags the returned URL with a medium derived from the channel, takes
 * the lead text from the panel's activity config or a config bridge, and appends the app wall text
 * and quoted app name. Both failure routes, an RPC error or a result with success false, call
 * toast with the red fail icon and pass (null, null), so callers get a null pair rather than no
 * answer.
 */
package com.pelrilia.leopard.bizext.share.panel

import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppShareResultPB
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
/**
 * linkCallback receives (full message, link) on success and (null, null) on failure; a null
 * channel sends the link out untagged.
 */
class SharePanelImplGetShareLink1(
    private val panel: SharePanelImpl,
    private val channel: ShareHelper.Channel?,
    private val linkCallback: (String?, String?) -> Unit
) : RpcCallback<FlashAppShareResultPB>() {

    override fun onFail(error: RpcError) {
        super.onFail(error)
        toast("分享失败，请重试", R.drawable.icon_red_fail)
        linkCallback(null, null)
    }

    override fun onSuccess(t: FlashAppShareResultPB) {
        if (t.success) {
            panel.logger.info("getShareLink success = " + t.success + " shareUrl = " + t.shareUrl)
            // A missing flashAppMap or appName entry yields an empty string, so the message then
            // shows empty quotes.
            val strOrEmpty = panel.flashAppMap?.get("appName") ?: ""
            val shareMedium = if (channel != null) ShareHelper.mapChannelToShareMedium(channel) else null
            // Tag the link with the medium it is shared through
            val prefix: String
            if (shareMedium != null) {
                // The separator joins any existing query: shareUrl "p?x=1" with medium M gives
                // "p?x=1&sharemedium=M", while "p" gives "p?sharemedium=M".
                val separator = if (t.shareUrl.contains("?")) "&" else "?"
                prefix = t.shareUrl + separator + "sharemedium=" + shareMedium
            } else {
                prefix = t.shareUrl
            }
            // Falls back to an empty string when flashAppMap lacks alipayUserId; the value is
            // passed to getFlashAppShareText.
            val userId = panel.flashAppMap?.get("alipayUserId") ?: ""
            val flashAppShareText = ShareAppWallConfigBridge.getFlashAppShareText(userId)
            val str: String
            // While activityDuring is set, the activity config's shareText is used, with the fixed
            // fallback when the config or key is absent; a non-string value is converted with
            // toString.
            if (panel.activityDuring) {
                val activityConfig: JSONObject? = panel.activityConfig
                str = activityConfig?.get("shareText")?.toString()
                    ?: "复制此口令打开灵光App参与分一亿 👉 或直接点击"
            } else {
                str = ShareCreativeConfigBridge.flashActivityShareText()
            }
            // Message layout: lead text, app wall text, app name in double quotes, newline, then
            // the tagged link, which is also passed alone as the second argument.
            val atMsg = str + flashAppShareText + "\"" + strOrEmpty + "\"\n" + prefix
            panel.logger.info("getShareLink: " + atMsg)
            linkCallback(atMsg, prefix)
            // Returning here keeps a successful result from reaching the failure toast below.
            return
        }
        // Reached when the RPC completed but reported success false; handled the same way as
        // onFail.
        toast("分享失败，请重试", R.drawable.icon_red_fail)
        linkCallback(null, null)
    }
}
