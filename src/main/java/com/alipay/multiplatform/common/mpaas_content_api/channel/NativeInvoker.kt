/*
 * Dispatches a synchronous channel request to the handler that MethodRegistry holds under the
 * request's action, and logs the encoded request on the way. A missing handler, or an Exception
 * thrown by the handler, becomes a failure response from ChannelMsg.buildKMPResponse, so the
 * caller gets a response instead of an exception. Handlers must be registered in MethodRegistry
 * before callFunction is used.
 */
package com.alipay.multiplatform.common.mpaas_content_api.channel

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.channel.async.PromiseCallbacks
import com.alipay.multiplatform.common.mpaas_content_api.channel.model.ChannelRequest
import com.alipay.multiplatform.common.mpaas_content_api.channel.model.ChannelResponse
import com.alipay.multiplatform.common.mpaas_content_api.utils.JsonUtils
import com.alipay.multiplatform.common.mpaas_content_api.utils.LogUtil
import kotlinx.serialization.json.Json as b_2

/**
 * Native 调用入口（统一调度层）
 *
 * NativeInvoker 根据 action 在 MethodRegistry 中找到对应的模块并执行
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
class NativeInvoker {

    companion object {
        /**
         * 调用 Native 方法（同步方式）
         * @param request 请求参数
         * @return ChannelResponse 响应参数
         */
        fun callFunction(request: ChannelRequest): ChannelResponse? {
            // The action is also the registry key, so a request for an unregistered action stops
            // here, before any logging.
            val handler: PlatformMethodHandler? = MethodRegistry[request.action]
            if (handler == null) {
                return ChannelMsg.buildKMPResponse(
                    request,
                    false,
                    null,
                    "Module not found"
                )
            }

            val json: b_2 = JsonUtils.json
            LogUtil.debug(
                "NativeInvoker_Android",
                "callFunction request:${json.encodeToString(ChannelRequest.serializer(), request)}"
            )

            // Only Exception is caught. A null from handle, as the base class default gives, is
            // returned unchanged.
            return try {
                handler.handle(request)
            } catch (e: Exception) {
                // The message is null when the exception carries none.
                ChannelMsg.buildKMPResponse(
                    request,
                    false,
                    null,
                    e.message
                )
            }
        }

        /**
         * 调用 Native 方法（Promise/异步方式）
         * 当前为空实现，不会调用 callbacks
         * @param request 请求参数
         * @param callbacks 包含 resolve/reject 的回调对象
         */
        fun callPromiseFunction(
            request: ChannelRequest,
            callbacks: PromiseCallbacks
        ) {
        }
    }
}
