package com.alipay.multiplatform.common.mpaas_content_api.channel

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.channel.model.ChannelRequest
import com.alipay.multiplatform.common.mpaas_content_api.channel.model.ChannelResponse
import com.alipay.multiplatform.common.mpaas_content_api.utils.LogUtil

/**
 * Native 层方法注册表
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
object MethodRegistry {

    const val TAG = "MethodRegistry"

    // Map name -> PlatformMethodHandler
    private val handlerMap = mutableMapOf<String, PlatformMethodHandler>()

    /**
     * 根据 name 获取对应的 PlatformMethodHandler
     * @param name 模块名
     * @return PlatformMethodHandler 或 null
     */
    operator fun get(name: String): PlatformMethodHandler? {
        return handlerMap[name]
    }

    /**
     * 调用 Native 业务方法（同步方式）
     * @param name 模块名
     * @param request 请求参数
     * @return 响应参数
     */
    operator fun invoke(name: String, request: ChannelRequest): ChannelResponse? {
        LogUtil.debug(TAG, "invoke action: ${request.action}, subAction: ${request.subAction}")
        // Returns null both for an unregistered name and for a handler that returns null. Handler
        // exceptions reach the caller.
        return handlerMap[name]?.handle(request)
    }

    /**
     * 挂起函数调用
     * @param name 模块名
     * @param request 请求参数
     * @return Result<ChannelResponse>，模块未注册或处理异常时返回错误响应
     */
    suspend fun invokeSuspend(name: String, request: ChannelRequest): Result<ChannelResponse?> {
        LogUtil.debug(TAG, "invokeSuspend action: ${request.action}, subAction: ${request.subAction}")
        return try {
            // For an unregistered name this expression throws NullPointerException and ends in the
            // catch below. A Result.failure returned by a handler passes through unchanged.
            handlerMap[name]?.handleSuspend(request)!!
        } catch (e: Exception) {
            LogUtil.error(TAG, "invokeSuspend action: ${request.action}, subAction: ${request.subAction}, error: $e")
            // Errors come back as a successful Result that carries a failure response, so callers
            // must check the response, not the Result.
            Result.success(ChannelMsg.buildKMPResponse(request, false, null, e.message))
        }
    }

    /**
     * 注册方法处理器
     * @param name 模块名
     * @param handler 处理器
     */
    fun register(name: String, handler: PlatformMethodHandler) {
        LogUtil.debug(TAG, "register module: $name")
        // Names are unique. To replace a handler, call unregister first.
        if (handlerMap.containsKey(name)) {
            throw IllegalStateException("Module $name already registered")
        }
        handlerMap[name] = handler
    }

    /**
     * 取消注册
     * @param name 模块名
     */
    fun unregister(name: String) {
        LogUtil.debug(TAG, "unregister module: $name")
        // Removing an unknown name does nothing.
        handlerMap.remove(name)
    }
}
