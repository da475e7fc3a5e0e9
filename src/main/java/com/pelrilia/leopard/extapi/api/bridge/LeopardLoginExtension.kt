/*
 * Exposes the leopardLogin JS bridge action. It blocks on LeopardLoginHelper.openLoginSync with a
 * fixed scene and turns the SUCCESS, CANCEL, ERROR or TIMEOUT result into a BridgeResponse. A
 * monitor context is opened first and closed on each path through ExtApiMonitorHelper: endSuccess
 * for a login, endFail with a per-case code otherwise, with waitTimeMs recorded in extData. Unlike
 * the bind action, it takes no ApiContext and needs no Activity.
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
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl

/**
 * Leopard 登录扩展
 * 
 * 提供 leopardLogin JS 接口，登录逻辑由 LeopardLoginHelper 完成。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class LeopardLoginExtension : BridgeExtension {

    companion object {
        private const val TAG = "LeopardLoginExtension"
        private const val API_NAME = "leopardLogin"
        /**
         * Scene name handed to openLoginSync. It holds the same text as API_NAME, but it is a
         * separate constant, so changing one leaves the other as it is.
         */
        private const val LOGIN_SCENE = "leopardLogin"
    }
    
    private val logger: Logger = LoggerImpl().tag(TAG)
    
    /**
     * 执行登录
     * 
     * 调用链：
     * LeopardLoginExtension
     * → LeopardLoginHelper.openLoginSync("leopardLogin")
     * 
     * @param callback 回调
     */
    @ActionFilter
    @AutoCallback
    @NativeActionFilter
    @ThreadType(ExecutorType.IO)
    fun leopardLogin(@BindingCallback callback: BridgeCallback?) {
        // 埋点：开始监控
        val monitorContext = ExtApiMonitorHelper.startMonitor(API_NAME, null)
        // Read before the blocking helper call; waitTimeMs is the difference taken right after the
        // call returns. For example, a start at 2000 ms and a return at 62000 ms gives "60000".
        val startTime = System.currentTimeMillis()
        
        try {
            logger.info("leopardLogin, begin")
            
            // 调用 LeopardLoginHelper 执行登录
            val result = LeopardLoginHelper.openLoginSync(LOGIN_SCENE)
            val waitTime = System.currentTimeMillis() - startTime
            
            // CANCEL and TIMEOUT send fixed codes (6002 and 6001) to the page. ERROR instead
            // forwards the helper's errorCode and errorMessage and adds originalErrorCode to
            // extData.
            when (result.type) {
                LeopardLoginHelper.LoginResultType.SUCCESS -> {
                    // 登录成功
                    val userInfo = result.userInfo ?: JSONObject()
                    
                    // 埋点：成功
                    val extData = hashMapOf("waitTimeMs" to waitTime.toString())
                    // The monitor is closed before the response is sent. The second argument is
                    // false here while the bind action passes true; the other flags match.
                    ExtApiMonitorHelper.endSuccess(monitorContext, "IO",
                        false, true, true, extData)
                    
                    callback?.sendBridgeResponse(BridgeResponse(userInfo))
                    logger.info("leopardLogin, login success, result=$userInfo")
                }
                LeopardLoginHelper.LoginResultType.CANCEL -> {
                    // 用户取消登录
                    val error = JSONObject()
                    error.put("errorCode", 6002)
                    error.put("errorMessage", "\u7528\u6237\u53d6\u6d88\u767b\u5f55")
                    
                    // 埋点：取消
                    val extData = hashMapOf("waitTimeMs" to waitTime.toString())
                    // A user cancel is recorded by the monitor as a failure, with code 110804 and
                    // the WAIT_USER_INTERACTION category, not as a success.
                    ExtApiMonitorHelper.endFail(monitorContext, 110804,
                        "\u7528\u6237\u53d6\u6d88\u767b\u5f55", "WAIT_USER_INTERACTION", 
                        "IO", extData)
                    
                    callback?.sendBridgeResponse(BridgeResponse(error))
                    logger.info("leopardLogin, user cancelled")
                }
                LeopardLoginHelper.LoginResultType.ERROR -> {
                    // 登录错误
                    val error = JSONObject()
                    error.put("errorCode", result.errorCode)
                    error.put("errorMessage", result.errorMessage)
                    
                    // 埋点：其他错误
                    val extData = hashMapOf(
                        "waitTimeMs" to waitTime.toString(),
                        "originalErrorCode" to (result.errorCode.toString())
                    )
                    // The monitor text falls back to a fixed message when errorMessage is null;
                    // the page still receives the helper's values unchanged.
                    ExtApiMonitorHelper.endFail(monitorContext, 119901,
                        result.errorMessage ?: "\u767b\u5f55\u5931\u8d25", 
                        "ALIPAY_SDK_AUTH", 
                        "IO", extData)
                    
                    callback?.sendBridgeResponse(BridgeResponse(error))
                    logger.error("leopardLogin, login error, errorCode=${result.errorCode}, errorMessage=${result.errorMessage}")
                }
                LeopardLoginHelper.LoginResultType.TIMEOUT -> {
                    // 超时
                    val error = JSONObject()
                    // Helper codes are not used in this branch, so a timeout reaches the page as
                    // 6001, the same code the catch block sends for thrown errors.
                    error.put("errorCode", 6001)
                    error.put("errorMessage", "\u767b\u5f55\u8d85\u65f6")
                    
                    // 埋点：超时
                    val extData = hashMapOf("waitTimeMs" to waitTime.toString())
                    ExtApiMonitorHelper.endFail(monitorContext, 110802,
                        "\u767b\u5f55\u8d85\u65f6", "TIMEOUT_60S", 
                        "IO", extData)
                    
                    callback?.sendBridgeResponse(BridgeResponse(error))
                    logger.error("leopardLogin, login timeout")
                }
            }
        } catch (e: Throwable) {
            // Catches any Throwable from the try block and logs it with its stack trace. It
            // reports monitor code 119901, the same code the ERROR branch uses, while the page
            // sees only a fixed message and not e.message.
            logger.error("leopardLogin, error: ${e.message}", e)
            val error = JSONObject()
            error.put("errorCode", 6001)
            error.put("errorMessage", "\u767b\u5f55\u5931\u8d25")
            
            // 埋点：其他错误
            ExtApiMonitorHelper.endFail(monitorContext, 119901,
                e.message ?: "\u767b\u5f55\u5931\u8d25", "UNKNOWN", "IO")
            
            callback?.sendBridgeResponse(BridgeResponse(error))
        }
    }
    
    /**
     * No setup or teardown is done; the only state is the logger.
     */
    override fun onInitialized() {
    }
    
    override fun onFinalized() {
    }
    
    /**
     * Returns null, so no Permission is declared for this extension.
     */
    override fun permit(): Permission? {
        return null
    }
}
