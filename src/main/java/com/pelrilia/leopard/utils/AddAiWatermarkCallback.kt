/*
 * Turns the result of the AI-watermark download RPC into a single string callback. On success the
 * caller gets the returned target file id. On failure the caller gets an empty string, and a
 * failure metric tagged with the type is recorded. The caller never receives an exception, so an
 * empty string is its only sign of failure.
 */
package com.pelrilia.leopard.utils

import com.alipay.cognicore.biz.service.rpc.creative.result.CreativeDownloadResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AddAiWatermarkCallback(private var callback: (String) -> Unit, private var type: String) :
    RpcCallback<CreativeDownloadResultPB>() {
    /**
     * The base class handling runs first. After that the failure is logged and reported to the
     * caller and the monitor.
     */
    override fun onFail(error: RpcError) {
        super.onFail(error)
        VideoUtil.logger.info("addAiWatermark fail")
        callback("")
        // The RPC error code and message are forwarded unchanged into the metric.
        PerfMonitorManager.commonFailed(
            PerfMonitorConst.PERF_MONITOR_SAVE_VIDEO_SCUCCESS,
            error.errorCode,
            error.errorMsg,
            hashMapOf("type" to type)
        )
    }

    override fun onSuccess(t: CreativeDownloadResultPB) {
        VideoUtil.logger.info("queryRealVideoUrl success targetFileId: ${t.targetFileId} ,targetFileUrl: ${t.targetFileUrl}")
        // Only the file id reaches the caller. The file URL is written to the log and nothing
        // else.
        callback(t.targetFileId)
    }
}
