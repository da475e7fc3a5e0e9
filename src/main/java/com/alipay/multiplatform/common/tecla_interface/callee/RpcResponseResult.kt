/*
 * Holds the outcome of one remote call, with success flag, error details, request id, operation
 * type and raw response body and headers, as nullable private fields, each exposed through a
 * getter and setter pair. The companion builds an instance either from a loosely typed map, with
 * the header entries converted to strings, or from JSON decoded by kotlinx.serialization.
 * toJsonString and toMapData go the other way, so the JSON keys and the map keys both match the
 * property names. Every field starts as null, and no call order is needed between the setters.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api.RpcBodyType
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 远程调用结果
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-mpaas_network_kotlin_adapter", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-mpaas_network_kotlin_adapter")
@kotlinx.serialization.Serializable
class RpcResponseResult: TeclaAPIEntity() {
    /**
     * The success flag uses a custom serializer for its JSON form instead of the default Boolean
     * one.
     */
    @kotlinx.serialization.Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    /**
     * 请求是否成功
     */
    private var success: Boolean? = null

    /**
     * 错误码
     */
    private var errorCode: Int? = null
    /**
     * 错误信息
     */
    private var errorMsg: String? = null
    /**
     * Bifrost 网关响应错误码
     */
    private var bifrostErrorCode: String? = null
    /**
     * RPC 请求 ID
     */
    private var rpcId: Int? = null
    /**
     * 操作类型
     */
    private var operationType: String? = null
    /**
     * 响应 Body 类型
     */
    private var rspBodyType: RpcBodyType? = null
    /**
     * 原始的响应 Body 字符串
     */
    private var rspBodyStr: String? = null
    /**
     * The headers map uses its own serializer for its JSON form.
     */
    @kotlinx.serialization.Serializable(with = TeclaMapSerializer::class)
    /**
     * 响应 headers
     */
    private var rspHeaders: Map<String,String>? = null

    companion object {
        /**
         * Each key is read with a null default, so a null or empty map yields an instance whose
         * fields are all null apart from whatever cast2Enum and the header conversion return for
         * null.
         */
        fun createFromMap(map: Map<String, Any?>?): RpcResponseResult {
            val result = RpcResponseResult()
            result.setSuccess(TeclaUtils.getBooleanValueOrDefault(map, "success", null))
            result.setErrorCode(TeclaUtils.getIntValueOrDefault(map, "errorCode", null))
            result.setErrorMsg(TeclaUtils.getStringValueOrDefault(map, "errorMsg", null))
            result.setBifrostErrorCode(TeclaUtils.getStringValueOrDefault(map, "bifrostErrorCode", null))
            result.setRpcId(TeclaUtils.getIntValueOrDefault(map, "rpcId", null))
            result.setOperationType(TeclaUtils.getStringValueOrDefault(map, "operationType", null))
            // The body type arrives as a string and is turned into the enum through cast2Enum.
            result.setRspBodyType(RpcBodyType.cast2Enum(TeclaUtils.getStringValueOrDefault(map, "rspBodyType", null)))
            result.setRspBodyStr(TeclaUtils.getStringValueOrDefault(map, "rspBodyStr", null))
            // Only the header conversion is wrapped, so a failure while reading any other key
            // propagates unchanged.
            try {
                // Each header value is converted to a String
                result.setRspHeaders(TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(map, "rspHeaders", null), 1) { any: Any? -> TeclaUtils.convertPrimaryType(any, "String") as String } as Map<String, String>?)
            } catch (e: Exception) {
                // A TeclaErrorResult thrown during conversion is rethrown as is, and any other
                // exception, such as a failed cast to String, becomes a paramsInvalid error naming
                // the expected header type.
                throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("rspHeaders 参数类型错误， 必须是 Map<String, String>? 类型！") else e
            }
            return result
        }
        /**
         * Returns null instead of throwing when the text cannot be decoded.
         */
        fun transformToSelf(jsonString: String): RpcResponseResult? {
            return try {
                // With coerceInputValues, an unknown rspBodyType name or an explicit null falls
                // back to the property default of null; unknown keys still fail under the default
                // Json settings and so end up in the null return below.
                Json { coerceInputValues = true }.decodeFromString<RpcResponseResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
    /**
     * 请求是否成功
     */
    fun getSuccess(): Boolean? = success
    /**
     * 错误码
     */
    fun getErrorCode(): Int? = errorCode
    /**
     * 错误信息
     */
    fun getErrorMsg(): String? = errorMsg
    /**
     * Bifrost 网关响应错误码
     */
    fun getBifrostErrorCode(): String? = bifrostErrorCode
    /**
     * RPC 请求 ID
     */
    fun getRpcId(): Int? = rpcId
    /**
     * 操作类型
     */
    fun getOperationType(): String? = operationType
    /**
     * 响应 Body 类型
     */
    fun getRspBodyType(): RpcBodyType? = rspBodyType
    /**
     * 原始的响应 Body 字符串
     */
    fun getRspBodyStr(): String? = rspBodyStr
    /**
     * 响应 headers
     */
    fun getRspHeaders(): Map<String,String>? = rspHeaders

    /**
     * The setters assign without any validation, so callers may store any value, null included.
     */
    fun setSuccess(value: Boolean?) {
        success = value
    }
    fun setErrorCode(value: Int?) {
        errorCode = value
    }
    fun setErrorMsg(value: String?) {
        errorMsg = value
    }
    fun setBifrostErrorCode(value: String?) {
        bifrostErrorCode = value
    }
    fun setRpcId(value: Int?) {
        rpcId = value
    }
    fun setOperationType(value: String?) {
        operationType = value
    }
    fun setRspBodyType(value: RpcBodyType?) {
        rspBodyType = value
    }
    fun setRspBodyStr(value: String?) {
        rspBodyStr = value
    }
    fun setRspHeaders(value: Map<String,String>?) {
        rspHeaders = value
    }

    /**
     * Private properties with backing fields are still encoded by the serialization plugin, so
     * every field appears under its property name.
     */
    override fun toJsonString(): String {
        return Json { coerceInputValues = true }.encodeToString(this)
    }
    /**
     * Values go in unconverted, so rspBodyType stays an enum object and rspHeaders keeps the
     * stored map instance.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "success" to this.success,
            "errorCode" to this.errorCode,
            "errorMsg" to this.errorMsg,
            "bifrostErrorCode" to this.bifrostErrorCode,
            "rpcId" to this.rpcId,
            "operationType" to this.operationType,
            "rspBodyType" to this.rspBodyType,
            "rspBodyStr" to this.rspBodyStr,
            "rspHeaders" to this.rspHeaders,
        )
    }
}
