/*
 * Builds the request and response objects passed over a channel between native code and KMP code.
 * Each request builder fixes the direction through buildRequest, and the matching response builder
 * sends its reply in the reverse direction. Responses take requestId, action and subAction from
 * their request, merge the ext maps and serialize data to JSON through JsonUtils.
 */
package com.alipay.multiplatform.common.mpaas_content_api.channel

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.channel.model.ChannelRequest
import com.alipay.multiplatform.common.mpaas_content_api.channel.model.ChannelResponse
import com.alipay.multiplatform.common.mpaas_content_api.channel.model.ChannelType
import com.alipay.multiplatform.common.mpaas_content_api.channel.model.buildRequest
import com.alipay.multiplatform.common.mpaas_content_api.utils.JsonUtils

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", Level = "product", Product = "内容KMP基础框架", ExportJarName = "unknown")
object ChannelMsg {
    /**
     * When channelType is null the response reuses request.channelType; success and message are
     * passed on unchanged.
     */
    fun buildChannelResponse(
        request: ChannelRequest,
        channelType: ChannelType? = null,
        success: Boolean? = true,
        data: Map<String, Any?>? = emptyMap(),
        message: String? = null,
        ext: Map<String, Any?>? = emptyMap()): ChannelResponse {
        // request ext first, then the given ext overrides it
        val _ext: MutableMap<String, Any?> = mutableMapOf()
        // A null request ext counts as empty; for example, request ext {a=1, b=2} plus ext {b=3}
        // gives {a=1, b=3}.
        _ext.putAll(request.ext ?: emptyMap())
        _ext.putAll(ext ?: emptyMap())
        // The arguments are positional, so their order must match the ChannelResponse constructor.
        return ChannelResponse(
            request.requestId,
            channelType ?: request.channelType,
            request.action,
            request.subAction,
            _ext,
            success,
            JsonUtils.toJsonString(data),
            message
        )
    }

    /**
     * 构建KMP请求对象
     */
    fun buildKMPRequest(
        moduleName: String,
        action: String,
        subAction: String? = "",
        params: Map<String, Any?>? = null,
        ext: Map<String, Any?>? = null): ChannelRequest {
        // A null subAction becomes "" before it reaches buildRequest.
        return buildRequest(moduleName, action, subAction ?:"", ChannelType.NATIVE_TO_KMP, params, ext)
    }

    /**
     * 构建KMP响应
     */
    fun buildKMPResponse(
        request: ChannelRequest,
        success: Boolean? = true,
        data: Map<String, String>? = emptyMap(),
        message: String? = null,
        ext: Map<String, String>? = emptyMap()): ChannelResponse {
        // A reply to a KMP request travels KMP_TO_NATIVE, the reverse of buildKMPRequest.
        return buildChannelResponse(request, ChannelType.KMP_TO_NATIVE, success, data, message, ext)
    }

    /**
     * 构建原生请求
     */
    fun buildNativeRequest(
        moduleName: String,
        action: String,
        subAction: String = "",
        params: Map<String, Any?>? = null,
        ext: Map<String, Any?>? = null): ChannelRequest {
        // Native requests travel KMP_TO_NATIVE, the same direction that KMP responses use.
        return buildRequest(moduleName, action, subAction,  ChannelType.KMP_TO_NATIVE, params, ext)
    }

    /**
     * 构建原生响应
     */
    fun buildNativeResponse(
        request: ChannelRequest,
        success: Boolean? = true,
        data: Map<String, String>? = emptyMap(),
        message: String? = null,
        ext: Map<String, String>? = emptyMap()): ChannelResponse {
        // A reply to a native request travels NATIVE_TO_KMP.
        return buildChannelResponse(request, ChannelType.NATIVE_TO_KMP, success, data, message, ext)
    }

    /**
     * 构建原生请求
     */
    fun buildNativeRequest(
        moduleName: String,
        action: String,
        params: Map<String, Any?>? = null,
        ext: Map<String, Any?>? = null): ChannelRequest {
        // This overload is chosen when a params map follows action directly, and it supplies an
        // empty subAction.
        return  buildNativeRequest(moduleName, action, "", params, ext)
    }
}
