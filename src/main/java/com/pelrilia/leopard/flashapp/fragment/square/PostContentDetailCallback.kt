/*
 * Handles the RPC reply for a post's content detail. It reports the outcome to
 * LingGuangPerfMonitor tagged with the content id, shows a toast on failure, and then calls the
 * supplied lambda. On success the lambda gets true and the response; on failure it gets false and
 * null. On both paths the lambda is the last step, after logging, monitoring and any toast.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.cognicore.biz.service.rpc.content.result.ContentDetailQueryResultPB
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.isNetworkAvailable
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.flashApp.fragment.square.monitor.LingGuangPerfMonitor

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PostContentDetailCallback(
    contentId: String,
    callback: (suc: Boolean, response: ContentDetailQueryResultPB?) -> Unit,
) : RpcCallback<ContentDetailQueryResultPB>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val contentId: String
    /**
     * From this class the lambda receives only (true, non-null response) or (false, null).
     */
    val callback: (suc: Boolean, response: ContentDetailQueryResultPB?) -> Unit

    init {
        // 检查补丁
        val patchRedirect = changeQuickRedirect
        val code = if (patchRedirect != null) {
            PatchProxy.proxy(patchRedirect, "0", arrayOf<Any?>(contentId, callback))
        } else {
            null
        }
        if (code != null) {
            this.contentId = code.getFieldValue(0) as String
            this.callback = code.getFieldValue(1) as (Boolean, ContentDetailQueryResultPB?) -> Unit
            code.afterSuper(this)
        } else {
            this.contentId = contentId
            this.callback = callback
        }
    }

    override fun onSuccess(response: ContentDetailQueryResultPB) {
        // 检查补丁
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null && PatchProxy.proxy(
                response,
                this,
                patchRedirect,
                "1",
                ContentDetailQueryResultPB::class.java,
                Void.TYPE
            ).isSupported
        ) return

        SquareDataManager.getLogger().info("queryPostContentDetail, onSuccess")
        // Success and failure use the same monitor key and the same one-entry map holding
        // contentId, so both outcomes can be matched per content.
        val params = HashMap<String, String>()
        params["contentId"] = contentId
        LingGuangPerfMonitor.reportSuccess("4137", params)
        callback(true, response)
    }

    override fun onFail(error: RpcError) {
        // 检查补丁
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null && PatchProxy.proxy(
                error,
                this,
                patchRedirect,
                "2",
                RpcError::class.java,
                Void.TYPE
            ).isSupported
        ) return

        // The base class's onFail runs first, before any logging or reporting here.
        super.onFail(error)
        SquareDataManager.getLogger().error("queryPostContentDetail, onFail")

        // The code and message for monitoring come first from the ContentDetailQueryResultPB
        // carried in error.data. If data is missing, is another type, or has a null field, the
        // RpcError's own errorCode and errorMsg are used instead. A missing message becomes an
        // empty string.
        val errorCode = (error.data as? ContentDetailQueryResultPB)?.resultCode ?: error.errorCode
        val errorMsg =
            (error.data as? ContentDetailQueryResultPB)?.resultMsg ?: error.errorMsg ?: ""
        val params = HashMap<String, String>()
        params["contentId"] = contentId
        LingGuangPerfMonitor.reportFailed("4137", errorCode, errorMsg, params)

        // The toast text does not use error.errorMsg. If the server's resultMsg is missing or
        // empty, it falls back to a fixed message.
        val resultMsg = (error.data as? ContentDetailQueryResultPB)?.resultMsg ?: ""
        SquareDataManager.getLogger().info("queryPostContentDetail, resultMsg: $resultMsg")
        val text = resultMsg.ifEmpty { "当前内容已失效" }
        // Without a network, a fixed network message is shown instead of the server text, and
        // without the fail icon.
        if (!isNetworkAvailable()) {
            toast("网络开小差了，请稍后再试")
        } else {
            toast(text, R.drawable.icon_red_fail)
        }
        callback(false, null)
    }
}
