/*
 * Answers the getLeopardSystemInfo bridge call with a JSON object holding the product version from
 * the logging context and a fixed app value of leopard. Each call opens a monitor context first,
 * then closes it with endSuccess on the normal path or with endFail in the catch. The caller gets
 * a response on both paths: on failure the version is blank and app is still leopard, so the page
 * sees the same two keys either way.
 */
package com.pelrilia.leopard.extapi.api.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension
import com.alibaba.ariver.kernel.api.security.Permission
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.extapi.api.monitor.ExtApiMonitorHelper
import com.alipay.mobile.common.logging.LogCatLog

/**
 * getLeopardSystemInfo 桥接方法
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class GetLeopardSystemInfoExtension : BridgeExtension {

    companion object {
        private const val API_NAME = "getLeopardSystemInfo"
        private const val TAG = "GetLeopardSystemInfoExt"
    }

    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.URGENT)
    fun getLeopardSystemInfo(@BindingCallback callback: BridgeCallback?) {
        // Started before the try so that endSuccess and endFail both close the same context.
        val monitorCtx = ExtApiMonitorHelper.startMonitor(API_NAME, null)
        try {
            val info = JSONObject()
            // A missing log context or a null version both fall back to an empty string, so the
            // leopardVersion key is always present.
            val version = LoggerFactory.getLogContext()?.getProductVersion() ?: ""
            info["leopardVersion"] = version
            info["app"] = "leopard"
            ExtApiMonitorHelper.endSuccess(monitorCtx, "URGENT", false, false, false)
            LogCatLog.d(TAG, "success, version=$version")
            // With a null callback nothing is sent, although the monitor has already been closed.
            callback?.sendBridgeResponse(BridgeResponse(info))
        } catch (t: Throwable) {
            LogCatLog.e(TAG, "error: ${t.message}", t)
            // Falls back to unknown when the throwable has no message.
            ExtApiMonitorHelper.endFail(monitorCtx, 169900, t.message ?: "unknown", "UNKNOWN", "URGENT")
            // Same two keys as the success payload, with an empty version.
            val info = JSONObject().apply {
                put("leopardVersion", "")
                put("app", "leopard")
            }
            callback?.sendBridgeResponse(BridgeResponse(info))
        }
    }

    override fun permit(): Permission? {
        return null
    }

    override fun onInitialized() {
    }

    override fun onFinalized() {
    }
}
