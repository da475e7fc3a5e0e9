/*
 * Handles the result of the content share-link RPC: every outcome reports to LingGuangPerfMonitor
 * once under one event code with the contentId, writes a log line, and calls callback exactly
 * once, with the share URL on success and null on any failure.
 */
package com.pelrilia.leopard.utils

import com.alipay.cognicore.biz.service.rpc.content.result.ContentShareResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.flashApp.fragment.square.monitor.LingGuangPerfMonitor

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class ShareLinkContentCallback(private val contentId: String, private val callback: (String?) -> Unit) : RpcCallback<ContentShareResultPB>() {

    override fun onFail(error: RpcError) {
        super.onFail(error)
        
        // The error may carry a ContentShareResultPB; when it does, its resultCode and resultMsg
        // are reported in place of the RpcError's code and message, and the message falls back to
        // an empty string.
        val result = error.data as? ContentShareResultPB
        LingGuangPerfMonitor.reportFailed(
            "4166",
            result?.resultCode ?: error.errorCode,
            result?.resultMsg ?: error.errorMsg ?: "",
            hashMapOf("contentId" to contentId)
        )

        ShareHelper.logger.error("link fail error.errorMsg = ${error.errorMsg} error.errorCode = ${error.errorCode}")
        callback.invoke(null)
    }

    override fun onSuccess(t: ContentShareResultPB) {
        // A delivered response can still mean failure, so only success true passes shareUrl on.
        if (t.success) {
            LingGuangPerfMonitor.reportSuccess(
                "4166",
                hashMapOf("contentId" to contentId)
            )
            ShareHelper.logger.info("link success = ${t.success} shareUrl = ${t.shareUrl}")
            callback.invoke(t.shareUrl)
        } else {
            // A missing resultCode is reported as -1 and a missing message as an empty string.
            LingGuangPerfMonitor.reportFailed(
                "4166",
                t.resultCode ?: -1,
                t.resultMsg ?: "",
                hashMapOf("contentId" to contentId)
            )
            ShareHelper.logger.error("link fail success = ${t.success}")
            callback.invoke(null)
        }
    }
}
