/*
 * Holds the parameters for a last-location request: three required fields (bizType, areaLevel,
 * isNeedAddress) and two timing values that start at 30000. An instance is built from a map by
 * createFromMap or from JSON by transformToSelf, and is written back out by toJsonString or
 * toMapData. createFromMap checks the required fields as it reads them, while a JSON-built
 * instance is checked only when checkParam is called.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable

@Serializable
class LocationLastLocationParams : TeclaAPIEntity() {

    // 业务类型
    var bizType: String? = null

    /**
     * Checks the required fields in declaration order and throws paramsInvalid for the first null
     * one, so each call reports only one missing field.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (bizType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizType 参数必传！")
        }
        if (areaLevel == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("areaLevel 参数必传！")
        }
        if (isNeedAddress == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("isNeedAddress 参数必传！")
        }
    }


    // Location地址解析深度
    var areaLevel: LocationAREA_LEVEL ? = null

    // 是否需要返回地址信息
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isNeedAddress: Boolean ? = null

    // 缓存间隔
    var cacheTimeInterval: Long? = 30000

    // 定位超时时间
    var timeout: Long? = 30000

    override fun toJsonString(): String {
        // encodeDefaults puts cacheTimeInterval and timeout in the output even while they still
        // hold 30000, and null fields are written too.
        val json = Json { encodeDefaults = true }
        return json.encodeToString(this)
    }


    override fun toMapData(): Map<String, Any?> = mapOf(
        "bizType" to bizType,
        "areaLevel" to areaLevel,
        "isNeedAddress" to isNeedAddress,
        "cacheTimeInterval" to cacheTimeInterval,
        "timeout" to timeout
    )

    companion object {

        // Each required value is checked right after it is read, so a null bizType throws before
        // areaLevel is read; the two timing values are optional and pass 30000 as their default.
        fun createFromMap(data: Map<String, Any>?): LocationLastLocationParams = LocationLastLocationParams().also { model ->
            model.bizType = TeclaUtils.getStringValueOrDefault(data, "bizType", null)
            if (model.bizType == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizType 参数必传！")
            }
            model.areaLevel = LocationAREA_LEVEL.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "areaLevel", null))
            if (model.areaLevel == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("areaLevel 参数必传！")
            }
            model.isNeedAddress = TeclaUtils.getBooleanValueOrDefault(data, "isNeedAddress", null)
            if (model.isNeedAddress == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("isNeedAddress 参数必传！")
            }
            model.cacheTimeInterval = TeclaUtils.getLongValueOrDefault(data, "cacheTimeInterval", 30000)
            model.timeout = TeclaUtils.getLongValueOrDefault(data, "timeout", 30000)
        }

        // 解析失败时返回 null
        fun transformToSelf(jsonString: String): LocationLastLocationParams? {
            // Any decoding exception, such as malformed JSON or an undeclared key, becomes null,
            // and the result is not run through checkParam.
            val json = Json { encodeDefaults = true }
            return try {
                json.decodeFromString<LocationLastLocationParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
