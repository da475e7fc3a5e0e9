/*
 * Answers the getLeopardUserInfo bridge call by passing whatever LeopardUserInfoHelper.getUserInfo
 * returns straight into the bridge response. A monitor context opened at the start is closed with
 * endSuccess on the normal path, or with endFail if anything throws. On failure the page receives
 * an error object with errorCode 6004 and a fixed errorMessage instead of user data.
 */
package com.pelrilia.leopard.extapi.api.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.AutoCallback
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension
import com.alibaba.ariver.kernel.api.security.Permission
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.extapi.api.monitor.ExtApiMonitorHelper

/**
 * getLeopardUserInfo 桥接方法
 * 获取用户信息。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class GetLeopardUserInfoExtension : BridgeExtension {

    companion object {
        private const val API_NAME = "getLeopardUserInfo"
        private const val TAG = "GetLeopardUserInfoExtension"
    }

    @ActionFilter
    @ThreadType(ExecutorType.URGENT)
    @AutoCallback
    @NativeActionFilter
    fun getLeopardUserInfo(@BindingCallback callback: BridgeCallback?) {
        val monitorCtx = ExtApiMonitorHelper.startMonitor(API_NAME, null)
        try {
            // An exception thrown by the helper becomes the error response below instead of
            // propagating to the bridge.
            val info = LeopardUserInfoHelper.getUserInfo()
            ExtApiMonitorHelper.endSuccess(monitorCtx, "URGENT", false, false, false)
            callback?.sendBridgeResponse(BridgeResponse(info))
        } catch (t: Throwable) {
            // The monitor gets the exception message, or the same fixed failure text that the page
            // receives when the exception has no message.
            ExtApiMonitorHelper.endFail(monitorCtx, 109900, t.message ?: "获取失败", "UNKNOWN", "URGENT")
            val info = JSONObject().apply {
                // The error object carries no user fields.
                put("errorCode", 6004)
                put("errorMessage", "获取失败")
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
