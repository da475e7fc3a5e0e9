/*
 * Handles the flash-app share-link RPC result by logging and calling callback once: with shareUrl
 * when the response has success true, and with null on an RPC failure or success false. Unlike the
 * content callback, it reports nothing beyond the log line.
 */
package com.pelrilia.leopard.utils

import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppShareResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class ShareLinkFlashAppCallback(private val callback: (String?) -> Unit) : RpcCallback<FlashAppShareResultPB>() {

    override fun onFail(error: RpcError) {
        // The base class's failure handling runs before the log line and the null result.
        super.onFail(error)
        ShareHelper.logger.error("link fail error.errorMsg = ${error.errorMsg} error.errorCode = ${error.errorCode}")
        callback.invoke(null)
    }

    override fun onSuccess(t: FlashAppShareResultPB) {
        if (t.success) {
            ShareHelper.logger.info("link success = ${t.success} shareUrl = ${t.shareUrl}")
            callback.invoke(t.shareUrl)
        } else {
            ShareHelper.logger.error("link fail success = ${t.success}")
            callback.invoke(null)
        }
    }
}
