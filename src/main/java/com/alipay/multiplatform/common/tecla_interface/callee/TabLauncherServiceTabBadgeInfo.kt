/*
 * Holds a tab badge entry and converts it between a loosely typed map, a JSON string and back to a
 * map. createFromMap reads each key with a fallback value and, for the two string maps, coerces
 * every value to String, reporting bad types as a params-invalid error. transformToSelf decodes
 * JSON with the generated serializer and yields null on any failure. toJsonString and toMapData go
 * the other way, and toMapData uses the same key names that createFromMap reads.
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

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface",ExportJarName= "api", Level = "framework", Product = "tecla")
class TabLauncherServiceTabBadgeInfo: TeclaAPIEntity() {
    companion object {

        fun createFromMap(data: Map<String, Any?>): TabLauncherServiceTabBadgeInfo {
            val tecla = TabLauncherServiceTabBadgeInfo()
            // The fallback of 300 matches the field's initializer, so a missing key leaves the
            // same value a fresh instance has.
            tecla.LOCAL_BADGE_DEFAULT_PRIORITY =
                TeclaUtils.getIntValueOrDefault(
                    data,
                    "LOCAL_BADGE_DEFAULT_PRIORITY",
                    300
                )

            tecla.objectId =
                TeclaUtils.getStringValueOrDefault(
                    data,
                    "objectId",
                    null
                )

            tecla.widgetId =
                TeclaUtils.getStringValueOrDefault(
                    data,
                    "widgetId",
                    null
                )

            tecla.spaceCode =
                TeclaUtils.getStringValueOrDefault(
                    data,
                    "spaceCode",
                    null
                )

            tecla.content =
                TeclaUtils.getStringValueOrDefault(
                    data,
                    "content",
                    null
                )

            try {
                // each map value is converted to a String
                tecla.extInfo =
                    TeclaUtils.convertInnerType(
                        TeclaUtils.getMapValueOrDefault(
                            data,
                            "extInfo",
                            null
                        ),
                        1
                    ) { TeclaUtils.convertPrimaryType(it, "String") as String } as Map<String, String>?
            } catch (e: Exception) {
                // A TeclaErrorResult raised during conversion is rethrown unchanged; any other
                // exception becomes a params-invalid error naming extInfo, so callers only see
                // TeclaErrorResult.
                throw if (e !is TeclaErrorResult) {
                    TeclaErrorResult.StandardError.paramsInvalid("extInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
                } else {
                    e
                }
            }

            try {
                // Same pattern as extInfo; if this throws, the half-filled instance is never
                // returned.
                tecla.logExtInfo =
                    TeclaUtils.convertInnerType(
                        TeclaUtils.getMapValueOrDefault(
                            data,
                            "logExtInfo",
                            null
                        ),
                        1
                    ) { TeclaUtils.convertPrimaryType(it, "String") as String } as Map<String, String>?
            } catch (e: Exception) {
                throw if (e !is TeclaErrorResult) {
                    TeclaErrorResult.StandardError.paramsInvalid("logExtInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
                } else {
                    e
                }
            }

            // Unlike LOCAL_BADGE_DEFAULT_PRIORITY, the fallback here is null, so an absent key
            // leaves priority unset.
            tecla.priority =
                TeclaUtils.getIntValueOrDefault(
                    data,
                    "priority",
                    null
                )

            tecla.gmtStart =
                TeclaUtils.getLongValueOrDefault(
                    data,
                    "gmtStart",
                    null
                )

            return tecla
        }

        fun transformToSelf(jsonString: String): TabLauncherServiceTabBadgeInfo? {
            // Uses the same Json settings as toJsonString, so strings it produced are read with
            // matching rules.
            val json = Json { allowStructuredMapKeys = true }
            return try {
                // The nullable serializer lets the JSON literal null decode to null; malformed or
                // mistyped JSON is caught and also returns null, so the two cases look the same to
                // the caller.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }


    var LOCAL_BADGE_DEFAULT_PRIORITY: Int? = 300
    var objectId: String? = null
    var widgetId: String? = null
    var spaceCode: String? = null
    var content: String? = null
    /**
     * Both map fields go through TeclaMapSerializer rather than the default map serializer.
     */
    @Serializable(with = TeclaMapSerializer::class)
    var extInfo: Map<String, String>? = null
    @Serializable(with = TeclaMapSerializer::class)
    var logExtInfo: Map<String, String>? = null
    var priority: Int? = null
    var gmtStart: Long? = null

    override fun toJsonString(): String {
        val json = Json { allowStructuredMapKeys = true }
        // With default Json settings, properties still equal to their initial values are left out,
        // e.g. a priority of null or LOCAL_BADGE_DEFAULT_PRIORITY of 300 does not appear in the
        // output.
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // All nine keys are always present, with null values kept rather than dropped, unlike the
        // JSON form.
        return mapOf<String, Any?>(
            "LOCAL_BADGE_DEFAULT_PRIORITY" to LOCAL_BADGE_DEFAULT_PRIORITY,
            "objectId" to objectId,
            "widgetId" to widgetId,
            "spaceCode" to spaceCode,
            "content" to content,
            "extInfo" to extInfo,
            "logExtInfo" to logExtInfo,
            "priority" to priority,
            "gmtStart" to gmtStart
        )
    }

}
