/*
 * Carries a badge space's code, its badges keyed by string, string extras and a request time, and
 * converts it to and from JSON and plain maps. JSON goes through the kotlinx serializer, and a
 * failed decode yields null rather than an exception. createFromMap reads each key from an untyped
 * map and builds nested BadgeInfo objects. A bad field there raises a TeclaErrorResult that names
 * the field.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * 返回的角标空间信息结构体
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class BadgeSpaceInfoRet : TeclaAPIEntity() {
    var spaceCode: String ? = null
    var badgeInfos: Map<String, BadgeInfo>  ? = null
    @Serializable(with = TeclaMapSerializer::class)
    var extInfo: Map<String, String>  ? = null
    var reqRpcTime: Long  ? = null

    override fun toJsonString(): String {
        // encodeDefaults makes fields still at their null default appear as explicit nulls instead
        // of being dropped.
        val format = Json { encodeDefaults = true }
        return format.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // badgeInfos stays as BadgeInfo objects here, so this map is not the nested-map shape that
        // createFromMap reads.
        val retMap = mapOf<String, Any?> (
            "spaceCode" to spaceCode,
            "badgeInfos" to badgeInfos,
            "extInfo" to extInfo,
            "reqRpcTime" to reqRpcTime,
        )
        return retMap
    }

    companion object {

        // Returns null when the JSON cannot be decoded
        fun transformToSelf(jsonString: String): BadgeSpaceInfoRet? {
            val format = Json { encodeDefaults = true }
            return try {
                // The nullable serializer lets the JSON literal null decode to null instead of
                // throwing.
                format.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(data: Map<String, Any?>?): BadgeSpaceInfoRet {
            val ret = BadgeSpaceInfoRet()

            // A missing key, or a null data map, falls back to the null default passed here.
            ret.spaceCode = TeclaUtils.getStringValueOrDefault(data, "spaceCode", null)

            try {
                // Each non-null value is cast to a map and built with BadgeInfo.createFromMap, so
                // a non-map value throws and is caught below.
                ret.badgeInfos = TeclaUtils.convertInnerType((TeclaUtils.getMapValueOrDefault(data, "badgeInfos", null)), 1) { data: Any? ->
                    data?.let { BadgeInfo.createFromMap(it as Map<String, Any?>) } } as Map<String, BadgeInfo>?
            } catch (e: Exception) {
                // A TeclaErrorResult from a nested build is rethrown unchanged, keeping its own
                // message. Any other exception becomes paramsInvalid for this field.
                throw if (e is TeclaErrorResult) {
                    e
                } else {
                    TeclaErrorResult.StandardError.paramsInvalid("badgeInfos 参数类型错误， 必须是 Map<String, BadgeInfo>? 类型！")
                }
            }

            try {
                // If a value cannot be cast to String, the exception is reported below as
                // paramsInvalid for extInfo.
                ret.extInfo = TeclaUtils.convertInnerType((TeclaUtils.getMapValueOrDefault(data, "extInfo", null)), 1) { data: Any? ->
                    TeclaUtils.convertPrimaryType(data, "String") as String } as Map<String, String>?
            } catch (e: Exception) {
                throw if (e is TeclaErrorResult) {
                    e
                } else {
                    TeclaErrorResult.StandardError.paramsInvalid("extInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
                }
            }

            ret.reqRpcTime = TeclaUtils.getLongValueOrDefault(data, "reqRpcTime", null)

            return ret
        }
    }
}
