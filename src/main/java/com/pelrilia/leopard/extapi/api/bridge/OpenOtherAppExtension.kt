/*
 * Lets H5 pages launch another app from a scheme URL through the startOtherApp bridge action, with
 * OtherAppHelper doing the launch. Checks run in order: first an empty URL, then a missing
 * Context. Each fails early with errorCode 6006 and its own monitor code and step. Only then is
 * the helper called and its JSON returned unchanged. On helper success or failure, the URL's
 * scheme is attached to monitoring as targetScheme, and on failure the step is inferred from the
 * error text. A Throwable becomes a 6006 response with monitor code 149900.
 */
package com.pelrilia.leopard.extapi.api.bridge

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.AutoCallback
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension
import com.alibaba.ariver.kernel.api.security.Permission
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.common.logging.LogCatLog
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.extapi.api.monitor.ExtApiMonitorHelper

/**
 * 打开其他应用扩展
 *
 * 封装 startOtherApp Bridge 方法，用于 H5 唤起其他第三方 App，由 OtherAppHelper 执行打开。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "默认业务")
class OpenOtherAppExtension : BridgeExtension {

    companion object {
        private const val TAG = "OpenOtherAppExtension"
        /**
         * Monitoring records calls as openOtherApp, while H5 calls the action startOtherApp, so
         * the two are found under different names.
         */
        private const val API_NAME = "openOtherApp"
    }

    /**
     * 打开第三方 App
     *
     * @param url H5 传入的 scheme URL，如 "alipay://", "thirdparty://home"
     * @param callback 回调对象
     * @param apiContext bridge 上下文，取 Activity 优先，null 时 fallback 到 AppContext
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.URGENT)
    @AutoCallback
    fun startOtherApp(
        @BindingParam(value = ["url"]) url: String,
        @BindingCallback callback: BridgeCallback?,
        @BindingApiContext apiContext: ApiContext?
    ) {
        // 开始监控
        val monitorToken = ExtApiMonitorHelper.startMonitor(API_NAME, mapOf("url" to url))

        // The token is started before the try so every exit, including the catch, can end it.
        try {
            LogCatLog.d(TAG, "openOtherApp, url=$url")

            // Checked before the context lookup, so an empty URL reports 140101 / CHECK_URL_EMPTY
            // even when apiContext is also null.
            if (TextUtils.isEmpty(url)) {
                LogCatLog.e(TAG, "openOtherApp, url is empty")
                val json = JSONObject()
                json.put("success", false)
                json.put("errorCode", 6006)
                json.put("errorMessage", "打开失败：URL为空")

                // 监控失败
                ExtApiMonitorHelper.endFail(monitorToken, 140101, "打开失败：URL为空", "CHECK_URL_EMPTY", "URGENT")

                callback?.sendBridgeResponse(BridgeResponse(json))
                return
            }

            // 使用 context，fallback 到 AppContext
            val context: Context? = apiContext?.activity ?: apiContext?.appContext
            if (context == null) {
                LogCatLog.e(TAG, "openOtherApp, context is null, abort")
                val json = JSONObject()
                json.put("success", false)
                json.put("errorCode", 6006)
                json.put("errorMessage", "打开失败：context 获取失败")

                // 监控失败
                ExtApiMonitorHelper.endFail(monitorToken, 140200, "打开失败：context 获取失败", "GET_CONTEXT", "URGENT")

                callback?.sendBridgeResponse(BridgeResponse(json))
                return
            }

            // By this point the helper always gets a non-null context and a non-empty URL.
            val json = OtherAppHelper.openOtherApp(context, url)

            // 监控成功/失败
            val isSuccess = json.getBoolean("success") == true
            if (isSuccess) {
                // 成功时记录目标 scheme
                val params = HashMap<String, String>()
                params["targetScheme"] = Uri.parse(url).scheme ?: "unknown"
                ExtApiMonitorHelper.endSuccess(monitorToken, "URGENT", false, false, true, params)
            } else {
                val failMsg = json.getString("errorMessage") ?: "打开失败"
                // 149900 is used only when the helper's JSON has no errorCode; the response sent
                // to H5 is not changed.
                val failCode = json.getInteger("errorCode") ?: 149900
                // 根据错误信息确定失败步骤
                val failStep = when {
                    // The step is picked by text matching on the helper's message. "scheme" is
                    // tested first, so a message containing both it and 未安装 maps to
                    // CHECK_SCHEME_VALID. Rewording the helper's messages silently changes the
                    // recorded step.
                    failMsg.contains("scheme") -> "CHECK_SCHEME_VALID"
                    failMsg.contains("未安装") -> "RESOLVE_ACTIVITY"
                    else -> "START_ACTIVITY"
                }
                // 失败时也添加目标应用信息（用于诊断）
                val params = HashMap<String, String>()
                params["targetScheme"] = Uri.parse(url).scheme ?: "unknown"
                ExtApiMonitorHelper.endFail(monitorToken, failCode, failMsg, failStep, "URGENT", params)
            }

            callback?.sendBridgeResponse(BridgeResponse(json))
            LogCatLog.d(TAG, "openOtherApp, result=$json")
        } catch (e: Throwable) {
            // Catching Throwable keeps the bridge call from throwing. Exceptions from the helper,
            // Uri.parse, monitoring or the callback all end here.
            LogCatLog.e(TAG, "openOtherApp, error: ${e.message}", e)
            val json = JSONObject()
            json.put("success", false)
            json.put("errorCode", 6006)
            json.put("errorMessage", "打开失败: ${e.message}")

            // 监控失败
            ExtApiMonitorHelper.endFail(monitorToken, 149900, e.message ?: "打开失败", "UNKNOWN", "URGENT")

            callback?.sendBridgeResponse(BridgeResponse(json))
        }
    }

    override fun onInitialized() {
    }

    override fun onFinalized() {
    }

    /**
     * null declares no permission; the lifecycle hooks above do nothing.
     */
    override fun permit(): Permission? {
        return null
    }
}
