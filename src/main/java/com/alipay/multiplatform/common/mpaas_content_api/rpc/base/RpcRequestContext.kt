/*
 * Carries one RPC call's operation type, body, headers, timeout and codec type, and converts it to
 * and from a string-keyed map. toMap stores bodyType by enum name, and fromMap reads that name
 * back, so the two round-trip.
 */
package com.alipay.multiplatform.common.mpaas_content_api.rpc.base

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api.RpcBodyType

/**
 * Equality and copy cover all five constructor fields. A caller that omits bodyType gets PB.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", Product = "内容KMP基础框架", ExportJarName = "unknown", Level = "product")
data class RpcRequestContext(
    //操作类型，用于区分不同的 RPC 请求
    val operationType: String,
    //请求 body，kotlin 对象
    val requestBody: Any,
    //请求头
    val headers: Map<String, String>,
    //超时时间（毫秒）
    val timeout: Int,
    //请求体编解码类型
    val bodyType: RpcBodyType = RpcBodyType.PB
) {
    /**
     * 转 Map
     */
    fun toMap(): Map<String, Any> = mapOf(
        "operationType" to operationType,
        "requestBody" to requestBody,
        "headers" to headers,
        "timeout" to timeout,
        "bodyType" to bodyType.name
    )

    /**
     * fromMap falls back when an entry is absent or has the wrong type. A missing body becomes
     * Unit, and missing headers become an empty map. Timeout takes any Number, so 5000L becomes
     * 5000, and a missing one becomes 30000 ms. An unrecognised bodyType name makes valueOf throw
     * IllegalArgumentException.
     */
    companion object {
        /**
         * 从 Map 恢复
         * 注意：bodyType 需要映射成对应枚举，缺省为 PB
         */
        fun fromMap(map: Map<String, Any>): RpcRequestContext =
            RpcRequestContext(
                operationType = map["operationType"] as? String ?: "",
                requestBody = map["requestBody"] ?: Unit,
                headers = map["headers"] as? Map<String, String> ?: emptyMap(),
                timeout = (map["timeout"] as? Number)?.toInt() ?: 30_000,
                bodyType = (map["bodyType"] as? String)
                    ?.let { name -> RpcBodyType.valueOf(name) }
                    ?: RpcBodyType.PB
            )
    }
}
