/*
 * Exposes one JS bridge action, sendMonitorForXUI, that takes a monitoring report from a page,
 * stores each entry of its performanceMap as chat extension data and records a process track for
 * the chat. The action reads its fields from the request JSON and rejects the call when any of the
 * five required strings is missing. It then maps categoryName onto CATEGROY_NAME and hands the
 * rest to PersChatExtManager and XUITrackManager. Every outcome, whether success, a missing field
 * or a thrown exception, is answered through the bridge callback with an errorCode/errorMessage
 * object.
 */
package com.alipay.xui.monitor.track.impl

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension
import com.alibaba.ariver.kernel.api.security.Permission
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.xui.monitor.track.PersChatExtManager
import com.alipay.xui.monitor.track.XUITrackManager
import com.alipay.xui.monitor.track.api.XLog
import com.alipay.xui.monitor.track.api.constant.CATEGROY_NAME
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
class MonitorJSExtension : BridgeExtension {
    val TAG = "MonitorJSExtension"

    /**
     * Values put in errorCode of every reply: 0 means the report was recorded, and 10001 covers
     * every kind of failure.
     */
    object ErrorCode {
        const val SUCCESS = 0
        const val ERROR = 10001
    }

    object JsAPIName {
        const val MONITOR_SEND = "sendMonitorForXUI"
    }

    /**
     * Builds the {errorCode, errorMessage} reply; with a null callback nothing is sent and the
     * caller gets no answer.
     */
    private fun sendResponse(callback: BridgeCallback?, code: Int, msg: String) {
        val result = JSONObject()
        result["errorCode"] = code
        result["errorMessage"] = msg
        callback?.sendJSONResponse(result)
    }

    override fun onFinalized() {
        XLog.d(TAG, "onFinalized")
    }

    override fun onInitialized() {
        XLog.d(TAG, "init")
    }

    /**
     * Both filters name sendMonitorForXUI, which registers this method under that action name.
     */
    @ActionFilter(JsAPIName.MONITOR_SEND)
    @NativeActionFilter(JsAPIName.MONITOR_SEND)
    fun sendMonitorForXUI(@BindingApiContext apiContext: ApiContext?, @BindingRequest params: JSONObject?, @BindingCallback callback: BridgeCallback?) {
        XLog.i(TAG, "call monitor_track_send")
        runCatching {
            val sessionId = params?.getString("sessionId")
            val chatId = params?.getString("chatId")
            val funcName = params?.getString("funcName")
            val groupId = params?.getString("groupId")
            val categoryName = params?.getString("categoryName")
            // getIntValue gives 0 for a missing key, so errorCode is null only when params itself
            // is null, and that case is already rejected by the required-field check below.
            val errorCode = params?.getIntValue("errorCode")
            val errorMsg = params?.getString("errorMsg")
            val extMsg = params?.getString("extMsg")
            val performanceMap = params?.getJSONObject("performanceMap")

            // extMsg, errorMsg, errorCode and performanceMap are optional, but these five strings
            // are not. Example: a request without groupId is answered with ERROR listing the five
            // values, and nothing is recorded.
            if (sessionId == null || chatId == null || funcName == null || groupId == null || categoryName == null) {
                sendResponse(callback, ErrorCode.ERROR, "必传参数 is NULL $sessionId, $chatId, $funcName, $groupId, $categoryName ")
                return@runCatching
            }

            // Each entry is recorded under the same session, chat and group with shouldOverride =
            // true. categoryName is mapped inside the loop, so an unsupported value is rejected
            // only when performanceMap has at least one entry. A null key or value throws at !!
            // and is caught below, but entries recorded before it stay recorded.
            performanceMap?.innerMap?.forEach { (k, v) ->
                PersChatExtManager.recordChatExt(sessionId = sessionId, categoryName = when (categoryName) {
                    "CARD" -> CATEGROY_NAME.CARD // 卡片
                    "CHAT" -> CATEGROY_NAME.CHAT // 聊天
                    "MARKDOWN" -> CATEGROY_NAME.MARKDOWN // MD流
                    else -> {
                        // Leaves the whole runCatching block, so trackProcess is skipped and no
                        // success reply follows.
                        sendResponse(callback, ErrorCode.ERROR, "categoryName  is not support $categoryName")
                        return@runCatching
                    }
                }, chatId = chatId!!, groupId = groupId!!, key = k!!, value = v!!, shouldOverride = true)
            }
            // Always tracked under MODULE_NAME.XUI_CARD, whatever categoryName says; a missing
            // extMsg or errorMsg becomes an empty string and a missing errorCode becomes 0.
            XUITrackManager.trackProcess(MODULE_NAME.XUI_CARD, sessionId!!, chatId!!, funcName!!, extMsg ?: "", errorCode?: 0, errorMsg?: "")
            sendResponse(callback, ErrorCode.SUCCESS, "success")
        }.onFailure {
            // Reached for any exception thrown in the block, not only null params; the exception
            // message, or "unknown error", goes back as errorMessage.
            XLog.w(TAG, "call monitor_track_send  fail params is NULL")
            sendResponse(callback, ErrorCode.ERROR, it.message ?: "unknown error")
        }
    }

    override fun permit(): Permission? {
        return null
    }
}
