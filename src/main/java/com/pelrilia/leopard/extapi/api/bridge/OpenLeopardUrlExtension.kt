/*
 * Exposes openLeopardUrl to H5 pages as a bridge action run on the URGENT executor. Each call
 * opens a monitor token carrying the URL. A non-empty URL goes to LeopardUrlHelper, and its JSON
 * is forwarded unchanged. An empty URL or a thrown Throwable instead gets a 6005 error JSON built
 * here. Each branch ends the token with endSuccess or endFail before sending the response through
 * the optional callback. The lifecycle hooks are empty and permit returns null.
 */
package com.pelrilia.leopard.extapi.api.bridge

import android.text.TextUtils
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam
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
 * Leopard URL 扩展，向 H5 提供 openLeopardUrl Bridge 方法
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "默认业务")
class OpenLeopardUrlExtension : BridgeExtension {
    
    companion object {
        private const val TAG = "OpenLeopardUrlExtension"
        /**
         * Name passed to startMonitor; it matches the bridge method name.
         */
        private const val API_NAME = "openLeopardUrl"
    }
    
    /**
     * 打开 leopard:// URL
     * 
     * 通过 callback.sendBridgeResponse() 返回结果
     * 
     * @param url leopard://xxx 格式的 URL
     * @param callback 回调对象，通过此对象返回响应
     */
    @ActionFilter
    @NativeActionFilter
    @ThreadType(ExecutorType.URGENT)    // 线程类型为 URGENT
    @AutoCallback
    fun openLeopardUrl(
        @BindingParam(value = ["url"]) url: String,
        @BindingCallback callback: BridgeCallback?
    ) {
        // Fallback text for monitoring when the helper's JSON or the caught exception has no
        // message of its own.
        val errorMessage = "打开失败"
        
        // 开始监控
        val monitorToken = ExtApiMonitorHelper.startMonitor(API_NAME, mapOf("url" to url))
        
        // The token is created before the try, so the catch block can end it too.
        try {
            LogCatLog.d(TAG, "openLeopardUrl, url=$url")
            
            if (!TextUtils.isEmpty(url)) {
                // 调用业务 Helper 类
                val json = LeopardUrlHelper.openLeopardUrl(url)
                
                // 监控成功/失败
                val isSuccess = json.getBoolean("success") == true
                // isSuccess is false when the helper's JSON lacks "success" or holds null there,
                // because fastjson's getBoolean returns a nullable Boolean compared with == true.
                if (isSuccess) {
                    ExtApiMonitorHelper.endSuccess(monitorToken, "URGENT", false, true, false)
                } else {
                    // Only monitoring uses these fallbacks; the H5 response keeps the helper's
                    // JSON as is. For example, {success:false} with no errorCode is recorded as
                    // 139900 with step FRAMEWORK_START_APP.
                    val failMsg = json.getString("errorMessage") ?: errorMessage
                    ExtApiMonitorHelper.endFail(monitorToken, json.getInteger("errorCode") ?: 139900, failMsg, "FRAMEWORK_START_APP", "URGENT")
                }
                
                // 返回响应
                callback?.sendBridgeResponse(BridgeResponse(json))
                LogCatLog.d(TAG, "openLeopardUrl, result=$json")
                return
            } else {
                // An empty URL never reaches the helper. The caller gets 6005 while monitoring
                // records 130101 with step UNKNOWN, so the response code and monitor code differ.
                LogCatLog.e(TAG, "openLeopardUrl, url is empty")
                // URL 为空时，直接返回错误响应
                val json = JSONObject()
                json.put("success", false)
                json.put("errorCode", 6005)
                json.put("errorMessage", "打开失败：URL为空")
                
                // 监控失败
                ExtApiMonitorHelper.endFail(monitorToken, 130101, "打开失败：URL为空", "UNKNOWN", "URGENT")
                
                // 返回响应
                callback?.sendBridgeResponse(BridgeResponse(json))
            }
        } catch (e: Throwable) {
            // Reached by a Throwable from the helper, the monitor calls or the callback. The
            // message is appended to the response text, which reads "null" when the exception
            // carries none.
            LogCatLog.e(TAG, "openLeopardUrl, error: ${e.message}", e)
            // 异常时，直接返回错误响应，不抛出异常
            val json = JSONObject()
            json.put("success", false)
            json.put("errorCode", 6005)
            json.put("errorMessage", "打开失败: ${e.message}")
            
            // 监控失败
            ExtApiMonitorHelper.endFail(monitorToken, 139900, e.message ?: errorMessage, "UNKNOWN", "URGENT")
            
            // callback is nullable; with none bound, nothing is sent and the call simply ends.
            callback?.sendBridgeResponse(BridgeResponse(json))
        }
    }

    /**
     * 初始化扩展（可选）
     */
    override fun onInitialized() {
    }

    /**
     * 销毁扩展（可选）
     */
    override fun onFinalized() {
    }

    /**
     * 权限定义（可选）
     * 
     * @return 无权限定义，返回 null
     */
    override fun permit(): Permission? {
        // null declares no permission for this extension.
        return null
    }
}
