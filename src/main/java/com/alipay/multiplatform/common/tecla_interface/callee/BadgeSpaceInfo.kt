/*
 * Holds one badge space (a code, named badge entries, string extras, a request time and a raw info
 * string) and moves it between JSON, untyped maps and typed fields. Map input goes through
 * createFromMap, and each nested badge is built by BadgeInfo.createFromMap. Type mismatches become
 * paramsInvalid errors, while errors that are already TeclaErrorResult pass through unchanged.
 * checkParam repeats the nested checks on a populated instance.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
public class BadgeSpaceInfo : TeclaAPIEntity() {
    public var spaceCode: String? = null
    public var badgeInfos: Map<String, BadgeInfo>? = null
    /**
     * Only this field is encoded and decoded through TeclaMapSerializer rather than the default
     * map serializer.
     */
    @Serializable(with = TeclaMapSerializer::class) public var extInfo: Map<String, String>? = null
    public var reqRpcTime: Long? = null
    public var spaceInfoString : String? = null

    companion object {
        // Returns null when the JSON cannot be parsed.
        fun transformToSelf(jsonString: String): BadgeSpaceInfo? {
            // Unknown JSON keys are skipped, so extra fields never cause the null result;
            // malformed or mistyped JSON still does.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.decodeFromString<BadgeSpaceInfo?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
        @Suppress("UNCHECKED_CAST")
        fun createFromMap(data: Map<String, Any?>?): BadgeSpaceInfo {
            // Every getter defaults to null, so a missing key or a null data map leaves that field
            // null.
            val instance = BadgeSpaceInfo()
            instance.spaceCode = TeclaUtils.getStringValueOrDefault(data, "spaceCode", null)
            try {
                // Each non-null value must itself be a map and becomes a BadgeInfo, while null
                // values stay null. A nested TeclaErrorResult is rethrown as is, and other
                // failures such as a cast error become paramsInvalid.
                instance.badgeInfos = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "badgeInfos", null), 1) { value: Any? -> if (value == null) null else BadgeInfo.createFromMap(value as Map<String, Any?>) } as Map<String, BadgeInfo>?
            } catch (e: Exception) {
                throw when (e) {
                is TeclaErrorResult -> e
                else -> TeclaErrorResult.StandardError.paramsInvalid("badgeInfos 参数类型错误， 必须是 Map<String, BadgeInfo>? 类型！")
            }
            }
            try {
                // Each value is converted to "String" by convertPrimaryType, and any failure is
                // reported as a badgeInfos-style paramsInvalid for extInfo.
                instance.extInfo = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "extInfo", null), 1) { value: Any? -> TeclaUtils.convertPrimaryType(value, "String") as String } as Map<String, String>?
            } catch (e: Exception) {
                throw when (e) {
                is TeclaErrorResult -> e
                else -> TeclaErrorResult.StandardError.paramsInvalid("extInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
            }
            instance.reqRpcTime = TeclaUtils.getLongValueOrDefault(data, "reqRpcTime", null)
            instance.spaceInfoString = TeclaUtils.getStringValueOrDefault(data, "spaceInfoString", null)
            return instance
        }
    }

    override fun toMapData(): Map<String, Any?> {
        // Keys match those read by createFromMap, but badgeInfos values stay BadgeInfo objects,
        // not maps.
        return mapOf(Pair("spaceCode", spaceCode), Pair("badgeInfos", badgeInfos), Pair("extInfo", extInfo), Pair("reqRpcTime", reqRpcTime), Pair("spaceInfoString", spaceInfoString))
    }

    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun checkParam() {
        try {
            // Validates each nested BadgeInfo entry.
            TeclaUtils.convertInnerType(badgeInfos, 1) { value: Any? -> (value as? BadgeInfo)?.checkParam(); value }
        } catch (e: Exception) {
            throw when (e) {
            is TeclaErrorResult -> e
            else -> TeclaErrorResult.StandardError.paramsInvalid("badgeInfos 参数类型错误， 必须是 Map<String, BadgeInfo>? 类型！")
        }
        }
        try {
            // The lambda returns each value unchanged, so only failures raised inside
            // convertInnerType itself reach the catch.
            TeclaUtils.convertInnerType(extInfo, 1) { value: Any? -> value }
        } catch (e: Exception) {
            throw when (e) {
            is TeclaErrorResult -> e
            else -> TeclaErrorResult.StandardError.paramsInvalid("extInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
        }
    }
}
