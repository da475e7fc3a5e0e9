/*
 * Carries the options for one current-location request and converts them between a JSON string, a
 * loose key-value map and typed nullable properties. transformToSelf and createFromMap build an
 * instance, while checkParam, toJsonString and toMapData work on an existing one. Fields marked
 * with TeclaBooleanIntAsBoolSerializer are read and written in JSON through that serializer rather
 * than as plain booleans. createFromMap and checkParam reject a null bizType, but an instance from
 * transformToSelf can still hold a null bizType until checkParam runs.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface",ExportJarName = "api",Level = "framework",Product = "tecla")
@Serializable
class LocationGetCurrentLocationParams : TeclaAPIEntity() {

    // 水平精度
    var horizontalAccuracy: Double? = null

    // 本次定位的请求方式
    var requestType: Int? = null

    // 是否使用高精度
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class) var isHighAccuracy: Boolean? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class) var isNeedCureGps: Boolean? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class) var isNeedSpeed: Boolean? = null

    // 本次采集定位的业务标识
    var bizType: String? = null

    // 上次缓存的 LBS 位置生命周期 (有效时长)
    var cacheTimeout: Int? = null

    // 返回本次定位结果前的最大等待时长
    var timeout: Double? = null

    /**
     * Every property defaults to null, so a key absent from the JSON or the map leaves it unset
     * rather than failing.
     */
    var adVersion: String? = null
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class) var isFuzzy: Boolean? = null

    var permissionAppId: String? = null

    var permissionUrl: String? = null
    var permissionBizId: String? = null

    /**
     * The property name is also the exact JSON key and map key, so this one is looked up as
     * fuzzy_location, separately from isFuzzy.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class) var fuzzy_location: Boolean? = null
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class) var altitude: Boolean? = null
    var highAccuracyExpireTime: Int? = null

    // 是否精度模式
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class) var isAccuracyMode: Boolean? = null
    companion object {
        /**
         * Builds a new Json configuration on each call; with ignoreUnknownKeys, extra keys are
         * dropped. Because the target type is nullable, a JSON literal null also gives null. It
         * does not check bizType.
         */
        fun transformToSelf(jsonString: String): LocationGetCurrentLocationParams? {
            // Malformed JSON yields null instead of an exception
            return try {
                Json { ignoreUnknownKeys = true }.decodeFromString<LocationGetCurrentLocationParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Each value is read through a TeclaUtils helper with a null default, so a missing key
         * leaves its property null.
         */
        fun createFromMap(data: Map<String, Any?>): LocationGetCurrentLocationParams {
            val result = LocationGetCurrentLocationParams()
            with(TeclaUtils) {
                result.horizontalAccuracy = data.getDoubleValueOrDefault("horizontalAccuracy", null)
                result.requestType = data.getIntValueOrDefault("requestType", null)
                result.isHighAccuracy = data.getBooleanValueOrDefault("isHighAccuracy", null)
                result.isNeedCureGps = data.getBooleanValueOrDefault("isNeedCureGps", null)
                result.isNeedSpeed = data.getBooleanValueOrDefault("isNeedSpeed", null)
                result.bizType = data.getStringValueOrDefault("bizType", null)
                // Throwing here aborts before the remaining keys are read, so no partly filled
                // instance is returned.
                if (result.bizType == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("bizType 参数必传！")
                }
                result.cacheTimeout = data.getIntValueOrDefault("cacheTimeout", null)
                result.timeout = data.getDoubleValueOrDefault("timeout", null)
                result.adVersion = data.getStringValueOrDefault("adVersion", null)
                result.isFuzzy = data.getBooleanValueOrDefault("isFuzzy", null)
                result.permissionAppId = data.getStringValueOrDefault("permissionAppId", null)
                result.permissionUrl = data.getStringValueOrDefault("permissionUrl", null)
                result.permissionBizId = data.getStringValueOrDefault("permissionBizId", null)
                result.fuzzy_location = data.getBooleanValueOrDefault("fuzzy_location", null)
                result.altitude = data.getBooleanValueOrDefault("altitude", null)
                result.highAccuracyExpireTime = data.getIntValueOrDefault("highAccuracyExpireTime", null)
                result.isAccuracyMode = data.getBooleanValueOrDefault("isAccuracyMode", null)
            }
            return result
        }
    }

    /**
     * Applies the same bizType rule as createFromMap to instances built another way, such as
     * through transformToSelf or by setting properties directly.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (this.bizType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizType 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // The default Json setting does not encode values equal to their defaults, so null
        // properties are left out. For example, with only bizType = "a" set, the output is
        // {"bizType":"a"}. ignoreUnknownKeys has no effect when encoding.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike toJsonString, this always returns all 17 keys, with unset ones mapped to null.
        // The key names match those createFromMap reads.
        return mapOf(
            "horizontalAccuracy" to horizontalAccuracy,
            "requestType" to requestType,
            "isHighAccuracy" to isHighAccuracy,
            "isNeedCureGps" to isNeedCureGps,
            "isNeedSpeed" to isNeedSpeed,
            "bizType" to bizType,
            "cacheTimeout" to cacheTimeout,
            "timeout" to timeout,
            "adVersion" to adVersion,
            "isFuzzy" to isFuzzy,
            "permissionAppId" to permissionAppId,
            "permissionUrl" to permissionUrl,
            "permissionBizId" to permissionBizId,
            "fuzzy_location" to fuzzy_location,
            "altitude" to altitude,
            "highAccuracyExpireTime" to highAccuracyExpireTime,
            "isAccuracyMode" to isAccuracyMode,
        )
    }
}
