/*
 * Base type for the per-module handlers that MethodRegistry stores and that NativeInvoker and
 * MethodRegistry call. A subclass overrides handle, handleSuspend or both, and a method it does
 * not override answers with no response.
 */
package com.alipay.multiplatform.common.mpaas_content_api.channel

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.channel.model.ChannelRequest
import com.alipay.multiplatform.common.mpaas_content_api.channel.model.ChannelResponse

/**
 * 平台方法处理器基类
 * 用于实现各模块的Native逻辑（仅提供默认实现，供继承）
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
abstract class PlatformMethodHandler {
    /**
     * 同步业务方法
     * @param request 请求参数
     * @return 响应参数，默认返回 null
     */
    open fun handle(request: ChannelRequest): ChannelResponse? {
        return null
    }

    /**
     * 异步业务方法
     * @param request 请求参数
     * @return Result<ChannelResponse>，默认返回 Result.success(null)
     */
    open suspend fun handleSuspend(request: ChannelRequest): Result<ChannelResponse?> {
        // A success with no value, which MethodRegistry.invokeSuspend passes on as a success
        // instead of as a failure response.
        return Result.success(null)
    }
}
