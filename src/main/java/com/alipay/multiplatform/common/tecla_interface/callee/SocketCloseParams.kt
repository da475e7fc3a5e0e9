/*
 * Holds the reason and code sent when a socket is closed, and converts them between a map, JSON
 * and back. createFromMap reads both keys through TeclaUtils and throws paramsInvalid at the first
 * one that is missing. transformToSelf decodes JSON and returns null instead of throwing.
 * checkParam repeats the map checks on an existing instance, and toJsonString and toMapData
 * produce the outgoing forms.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Socket 关闭参数
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class SocketCloseParams() : TeclaAPIEntity() {
    //连接关闭的原因
    var reason: String? = null
    //关闭连接的错误码
    var code: Int? = null
    companion object {
        /**
         * 将 map 转换为 {@link SocketCloseParams}。
         */
        fun createFromMap(map: Map<String, Any>): SocketCloseParams {
            val params = SocketCloseParams()
            // reason 属性
            params.reason = TeclaUtils.getStringValueOrDefault(map, "reason", null)
            // Reason is checked before code is read, so a map missing both keys reports the reason
            // error.
            if (params.reason == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("reason 参数必传！")
            }
            // code 属性
            params.code = TeclaUtils.getIntValueOrDefault(map, "code", null)
            if (params.code == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("code 参数必传！")
            }
            return params
        }


        /**
         * 将 string 转换为 {@link SocketCloseParams}，解析失败时返回 null。
         */
        fun transformToSelf(jsonString:String):SocketCloseParams?  {
                return try {
                    // Both fields default to null, so JSON without them still decodes and is not
                    // validated here; call checkParam afterwards. Malformed input becomes null,
                    // and unknown keys are ignored.
                    Json { ignoreUnknownKeys = true }.decodeFromString<SocketCloseParams?>(jsonString)
                } catch (e: Exception) {
                    null
                }
        }



    }


    /**
     * Uses the same order and messages as createFromMap, so both paths report the same first
     * error.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // reason 属性
        if (reason == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("reason 参数必传！")
        }
        // code 属性
        if (code == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("code 参数必传！")
        }
    }
    override fun toJsonString(): String {
        // ignoreUnknownKeys affects only decoding; here it does not change the output.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?>  {
        // Null values are kept rather than dropped, so the map always has both keys.
        return mapOf(
        "reason" to reason,
        "code" to code
        )
    }
}
