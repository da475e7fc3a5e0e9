/*
 * Carries the parameters of a remote log event and converts them between an untyped map, JSON text
 * and a field map. createFromMap builds an instance from caller data and throws on a missing
 * bizType or eventId or a bad extParam4, while checkParam runs the same checks on an instance that
 * already exists. toJsonString and transformToSelf form a JSON round trip using the same Json
 * configuration.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult.StandardError
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(ExportJarName = "api", Product = "tecla", BundleName = "multiplatform-common-mpaas_teclability_interface", Level = "framework")
@Serializable
class RemoteLogEventParams : TeclaAPIEntity() {

    var bizType: String? = null

    @Serializable(RemoteLogLevel.RemoteLogLevelSerializer::class)
    var level: RemoteLogLevel? = RemoteLogLevel.cast2Enum("normal")

    var extParam1: String? = null

    var extParam2: String? = null

    var extParam3: String? = null

    @Serializable(TeclaMapSerializer::class)
    var extParam4: Map<String, String>? = null

    /**
     * 事件名称
     */
    var eventId: String? = null

    /**
     * Checks run in the order bizType, extParam4, eventId, and the first failure throws. Here
     * extParam4 goes through convertInnerType with an identity lambda, so its values are passed
     * through unchanged.
     */
    override fun checkParam() {
        if (bizType == null) {
            throw StandardError.paramsInvalid("bizType 参数必传！")
        }
        try {
            TeclaUtils.convertInnerType(
                extParam4,
                1
            ) { value -> value }
        } catch (e: Exception) {
            // A TeclaErrorResult is rethrown as it is, while any other exception is replaced by a
            // paramsInvalid error that names the expected map type.
            throw if (e !is TeclaErrorResult) StandardError.paramsInvalid(
                "extParam4 参数类型错误，" +
                        " 必须是 Map<String, String>? 类型！"
            ) else e
        }

        if (eventId == null) {
            throw StandardError.paramsInvalid("eventId 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // With encodeDefaults set to true, fields still at their defaults, such as null extras or
        // the default level, are still written to the output.
        return Json { encodeDefaults = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The "level" entry holds the enum value itself, not its string form.
        return mapOf(
            "bizType" to bizType,
            "level" to level,
            "extParam1" to extParam1,
            "extParam2" to extParam2,
            "extParam3" to extParam3,
            "extParam4" to extParam4,
            "eventId" to eventId,
        )
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun createFromMap(data: Map<String, Any>): RemoteLogEventParams {
            val result = RemoteLogEventParams()
            result.bizType = TeclaUtils.getStringValueOrDefault(data, "bizType", null)
            // bizType is checked before any other key is read, so a map without it fails at once.
            if (result.bizType == null) {
                throw StandardError.paramsInvalid("bizType 参数必传！")
            }
            result.level = RemoteLogLevel.cast2Enum(
                TeclaUtils.getStringValueOrDefault(data, "level", "normal")
            )
            result.extParam1 = TeclaUtils.getStringValueOrDefault(data, "extParam1", null)
            result.extParam2 = TeclaUtils.getStringValueOrDefault(data, "extParam2", null)
            result.extParam3 = TeclaUtils.getStringValueOrDefault(data, "extParam3", null)
            try {
                // Each value is converted toward "String" and then cast. A result that is not a
                // String throws ClassCastException, which the catch below turns into
                // paramsInvalid.
                result.extParam4 = TeclaUtils.convertInnerType(
                    TeclaUtils.getMapValueOrDefault(data, "extParam4", null),
                    1
                ) { value -> TeclaUtils.convertPrimaryType(value, "String") as String } as Map<String, String>?
            } catch (e: Exception) {
                throw if (e !is TeclaErrorResult) StandardError.paramsInvalid(
                    "extParam4 参数类型错误，" +
                            " 必须是 Map<String, String>? 类型！"
                ) else e
            }

            result.eventId = TeclaUtils.getStringValueOrDefault(data, "eventId", null)
            if (result.eventId == null) {
                throw StandardError.paramsInvalid("eventId 参数必传！")
            }
            return result
        }

        fun transformToSelf(jsonString: String): RemoteLogEventParams? {
            return try {
                // Any decoding error yields null instead of throwing. Required fields are not
                // checked on this path.
                Json { encodeDefaults = true }.decodeFromString<RemoteLogEventParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
