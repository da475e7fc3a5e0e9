/*
 * Reads request fields off a chain's untyped context, which may be an RpcRequestContext, a Map
 * keyed by field name, or anything else. Each property checks those cases in that order and falls
 * back to a default: an empty string, empty headers, a 30000 timeout, the PB body type, or the
 * chain's request as the body. toRequestContext turns any of the three cases into an
 * RpcRequestContext, using the same defaults for the last one.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "\u5185\u5bb9KMP\u57fa\u7840\u6846\u67b6")
@file:JvmName("IRpcChainExtensionsKt")

package com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcRequestContext
import com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api.RpcBodyType

/*
 * IRpcChain扩展属性，简化对context字段的访问
 */


/**
 * 安全获取请求上下文
 */
val IRpcChain.requestContext: RpcRequestContext?
    get() {
        return context as? RpcRequestContext
    }

/**
 * 获取操作类型
 */
val IRpcChain.operationType: String
    get() {
        val context = context
        return when (context) {
            is RpcRequestContext -> context.operationType
            is Map<*, *> -> context["operationType"]?.toString() ?: ""
            else -> ""
        }
    }

/**
 * 获取请求体
 */
val IRpcChain.requestBody: Any
    get() {
        val context = context
        return when (context) {
            is RpcRequestContext -> context.requestBody
            is Map<*, *> -> context["requestBody"] ?: request
            else -> request
        }
    }

/**
 * 获取请求头
 */
val IRpcChain.headers: Map<String, String>
    get() {
        val context = context
        return when (context) {
            is RpcRequestContext -> context.headers
            is Map<*, *> -> (context["headers"] as? Map<String, String>) ?: emptyMap()
            else -> emptyMap()
        }
    }

/**
 * 获取超时时间
 */
val IRpcChain.timeout: Int
    get() {
        val context = context
        return when (context) {
            is RpcRequestContext -> context.timeout
            is Map<*, *> -> (context["timeout"] as? Number)?.toInt() ?: 30000
            else -> 30000
        }
    }

/**
 * 获取序列化类型
 */
val IRpcChain.bodyType: RpcBodyType
    get() {
        val context = context
        return when (context) {
            is RpcRequestContext -> context.bodyType
            is Map<*, *> -> context["bodyType"] as? RpcBodyType ?: RpcBodyType.PB
            else -> RpcBodyType.PB
        }
    }


/**
 * 安全转换为RpcRequestContext
 */
fun IRpcChain.toRequestContext(): RpcRequestContext {
    return when (val ctx = context) {
        is RpcRequestContext -> ctx
        is Map<*, *> -> RpcRequestContext.fromMap(ctx as Map<String, Any>)
        else -> RpcRequestContext(
            operationType = "",
            requestBody = request,
            headers = emptyMap(),
            timeout = 30000,
            bodyType = RpcBodyType.PB
        )
    }
}
