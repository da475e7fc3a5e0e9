/*
 * Exposes the leopardBind JS bridge action. It checks the ApiContext for an Activity, blocks on
 * the synchronous bind call of LeopardBindHelper, and maps the SUCCESS, TIMEOUT or ERROR result to
 * a BridgeResponse for the page. ExtApiMonitorHelper is started before any other work, so every
 * exit path can close the same monitor context, including the catch-all for thrown errors. A
 * success sends the user-info object itself, and a failure sends an object holding errorCode and
 * errorMessage.
 */
package com.pelrilia.leopard.extapi.api.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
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
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl

/**
 * Leopard 认证扩展
 * 
 * 提供 leopardBind JS 接口：绑定支付宝账号，成功时返回用户信息
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class LeopardBindExtension : BridgeExtension {

    companion object {
        private const val TAG = "LeopardBindExtension"
        
        /**
         * Name passed to startMonitor; it holds the same text as the bridge method's name.
         */
        private const val API_NAME = "leopardBind"
    }
    
    private val logger: Logger = LoggerImpl().tag(TAG)
    
    /**
     * 绑定支付宝账号
     * 
     * 成功时回调用户信息，失败或超时时回调 errorCode 与 errorMessage
     * 
     * @param callback 回调
     * @param apiContext API 上下文
     */
    @ActionFilter
    @AutoCallback
    @NativeActionFilter
    @ThreadType(ExecutorType.IO)
    fun leopardBind(
        @BindingCallback callback: BridgeCallback?,
        @BindingApiContext apiContext: ApiContext?
    ) {
        // 埋点：开始监控
        val monitorContext = ExtApiMonitorHelper.startMonitor(API_NAME, null)
        // Taken before the Activity check and the helper call, so waitTimeMs covers the whole
        // blocking wait plus logging. For example, a start at 1000 ms and a helper return at 4500
        // ms gives waitTimeMs "3500".
        val startTime = System.currentTimeMillis()
        
        try {
            logger.info("leopardBind, begin")
            
            val activity = apiContext?.activity
            // Without an Activity the helper is never called. The page gets errorCode 6003, which
            // is also the code the catch block sends, so only errorMessage tells the two cases
            // apart.
            if (activity == null) {
                val error = JSONObject()
                error.put("errorCode", 6003)
                error.put("errorMessage", "\u65e0\u6cd5\u83b7\u53d6 Activity")
                // 埋点：获取 Activity 失败
                ExtApiMonitorHelper.endFail(monitorContext, 120100, "\u65e0\u6cd5\u83b7\u53d6 Activity",
                    "UNKNOWN", "IO")
                callback?.sendBridgeResponse(BridgeResponse(error))
                logger.error("leopardBind, activity is null")
                return
            }
            
            // 同步等待绑定结果
            val result = LeopardBindHelper.bindAlipaySync(activity)
            // The method runs on the IO executor set by its ThreadType annotation, and the thread
            // stays blocked until the bind helper returns a result.
            val waitTime = System.currentTimeMillis() - startTime
            
            // SUCCESS forwards user info. TIMEOUT and ERROR pass the helper's own errorCode and
            // errorMessage to the page, but report a fixed monitor code (120802 or 129900) and
            // keep the helper's code in extData as originalErrorCode.
            when (result.type) {
                LeopardBindHelper.BindResultType.SUCCESS -> {
                    // 绑定成功
                    val userInfo = result.userInfo ?: JSONObject()
                    
                    // 埋点：成功
                    val extData = hashMapOf("waitTimeMs" to waitTime.toString())
                    // userInfo falls back to an empty JSONObject, so the page receives {} rather
                    // than a null payload. The monitor is closed as a success before the response
                    // is sent.
                    ExtApiMonitorHelper.endSuccess(monitorContext, "IO", 
                        true, true, true, extData)
                    
                    logger.info("leopardBind, bind success, userInfo=$userInfo, callback=$callback")
                    callback?.sendBridgeResponse(BridgeResponse(userInfo))
                    logger.info("leopardBind, sendBridgeResponse done")
                }
                LeopardBindHelper.BindResultType.TIMEOUT -> {
                    // 超时
                    val error = JSONObject()
                    error.put("errorCode", result.errorCode)
                    error.put("errorMessage", result.errorMessage)
                    
                    // 埋点：超时
                    val extData = hashMapOf(
                        "waitTimeMs" to waitTime.toString(),
                        "originalErrorCode" to (result.errorCode.toString())
                    )
                    // Only the monitor record uses the fallback text when the helper gives no
                    // errorMessage; the error object sent to the page keeps whatever the helper
                    // returned.
                    ExtApiMonitorHelper.endFail(monitorContext, 120802,
                        result.errorMessage ?: "\u7ed1\u5b9a\u8d85\u65f6", 
                        "TIMEOUT_60S", "IO", extData)
                    
                    callback?.sendBridgeResponse(BridgeResponse(error))
                    logger.error("leopardBind, bind timeout")
                }
                LeopardBindHelper.BindResultType.ERROR -> {
                    // 错误
                    val error = JSONObject()
                    error.put("errorCode", result.errorCode)
                    error.put("errorMessage", result.errorMessage)

                    // 埋点：其他错误
                    val extData = hashMapOf(
                        "waitTimeMs" to waitTime.toString(),
                        "originalErrorCode" to (result.errorCode.toString())
                    )
                    // Same mapping as the timeout branch, but with monitor code 129900 and the
                    // ALIPAY_AUTH_TASK category instead of TIMEOUT_60S.
                    ExtApiMonitorHelper.endFail(monitorContext, 129900,
                        result.errorMessage ?: "\u7ed1\u5b9a\u5931\u8d25", 
                        "ALIPAY_AUTH_TASK", "IO", extData)

                    callback?.sendBridgeResponse(BridgeResponse(error))
                    logger.error("leopardBind, bind error, errorCode=${result.errorCode}, errorMessage=${result.errorMessage}")
                }
            }
        } catch (e: Throwable) {
            // Any Throwable raised inside the try block lands here. The page gets errorCode 6003
            // with a fixed message, and the monitor gets code 129900, the same code the ERROR
            // branch reports, with e.message when present.
            logger.error("leopardBind, error: ${e.message}", e)
            val error = JSONObject()
            error.put("errorCode", 6003)
            error.put("errorMessage", "\u7ed1\u5b9a\u5931\u8d25")
            
            // 埋点：其他错误
            ExtApiMonitorHelper.endFail(monitorContext, 129900,
                e.message ?: "\u7ed1\u5b9a\u5931\u8d25", "UNKNOWN", "IO")
            
            callback?.sendBridgeResponse(BridgeResponse(error))
        }
    }
    
    /**
     * No setup or teardown is done; the extension keeps no state beyond its logger.
     */
    override fun onInitialized() {
    }
    
    override fun onFinalized() {
    }
    
    /**
     * Returns null, so this extension declares no Permission of its own.
     */
    override fun permit(): Permission? {
        return null
    }
}
