/*
 * Matches asynchronous native results to callbacks registered under an ID. A caller gets an ID
 * from generateCallbackId and stores a PromiseCallbacks pair with registerPromise. handleNative
 * later decodes a JSON ChannelResponse and routes it by its requestId to the resolve or reject
 * path. Each trigger runs at most one callback and then drops the entry, and all callers share one
 * mutable map.
 */
package com.alipay.multiplatform.common.mpaas_content_api.channel.async

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.channel.model.ChannelResponse
import com.alipay.multiplatform.common.mpaas_content_api.utils.DataUtils
import com.alipay.multiplatform.common.mpaas_content_api.utils.JsonUtils
import com.alipay.multiplatform.common.mpaas_content_api.utils.LogUtil
import kotlinx.serialization.decodeFromString

/**
 * Promise 回调处理器
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
object PromiseCallbackHandler {

    const val TAG = "PromiseCallbackHandler"
    
    // 存储待处理的 Promise 回调
    private val pendingPromises = mutableMapOf<String, PromiseCallbacks>()
    
    /**
     * 生成回调 ID
     */
    fun generateCallbackId(): String {
        // A repeated ID replaces the earlier callbacks, because registerPromise overwrites without
        // checking.
        return DataUtils.generateRandomString(12)
    }
    
    /**
     * 处理原生端 Promise 结果
     */
    fun handleNative(jsonResult: String) {
        LogUtil.debug(TAG, "handleNativeResolve: $jsonResult ")
        try {
            // 需要明确指定解析类型
            val channelResponse = JsonUtils.json.decodeFromString<ChannelResponse>(jsonResult)

            // Only an explicit true counts as success, so a false or null value goes to reject.
            if (channelResponse.success == true) {
                triggerResolve(channelResponse.requestId, channelResponse)
            } else {
                triggerReject(channelResponse.requestId, channelResponse)
            }

        } catch (e: Exception) {
            // When parsing fails, the failure is only logged and the pending entry stays
            // registered.
            LogUtil.error(TAG, "handleNativeResolve error: ${e.message}")
            e.printStackTrace()
        }
    }
    
    /**
     * 注册 Promise 回调
     */
    fun registerPromise(callbackId: String, callbacks: PromiseCallbacks): String {
        pendingPromises[callbackId] = callbacks
        return callbackId
    }
    
    /**
     * 移除 Promise 回调
     */
    fun removePromise(callbackId: String) {
        pendingPromises.remove(callbackId)
    }
    
    /**
     * 触发 resolve 回调
     */
    fun triggerResolve(callbackId: String?, result: ChannelResponse) {
        val callbacks = pendingPromises[callbackId]
        // If nothing matches, including a null requestId, no callback runs. If the callback
        // throws, the removal below is skipped.
        callbacks?.onResolve?.invoke(result)
        pendingPromises.remove(callbackId)
    }
    
    /**
     * 触发 reject 回调
     */
    fun triggerReject(callbackId: String?, error: ChannelResponse) {
        val callbacks = pendingPromises[callbackId]
        callbacks?.onReject?.invoke(error)
        pendingPromises.remove(callbackId)
    }
}
