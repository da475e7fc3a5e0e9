/*
 * A request-parameter holder with two optional badge objects that can be built from a map or a
 * JSON string, and exported back to either form. Validation runs through checkParam, which hands
 * each present object to its own check. Both halves of the code use the same two keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class BadgeGetAutoBindUEPParams : TeclaAPIEntity() {
    var badgeSpaceInfo: BadgeSpaceInfo? = null
    var badgeInfo: BadgeInfo? = null

    /**
     * Values are the nested objects as stored, not converted, so null members appear as null
     * entries.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "badgeSpaceInfo" to badgeSpaceInfo,
            "badgeInfo" to badgeInfo
        )
    }

    /**
     * A null member is skipped, so absent fields never fail validation here.
     */
    override fun checkParam() {
        badgeSpaceInfo?.checkParam()
        badgeInfo?.checkParam()
    }

    override fun toJsonString(): String {
        // With the library's default of not encoding defaults, properties still null are left out
        // of the output.
        val json = Json { ignoreUnknownKeys = true }
        json.serializersModule
        return json.encodeToString(serializer(), this)
    }

    companion object {
        fun transformToSelf(jsonString: String): BadgeGetAutoBindUEPParams? {
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                json.serializersModule
                // The nullable serializer turns a literal JSON null into a null result instead of
                // an error.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(data: Map<String, Any?>?): BadgeGetAutoBindUEPParams {
            val params = BadgeGetAutoBindUEPParams()
            // A key present with a null value still goes through createFromMap, unlike a missing
            // key or null map.
            params.badgeSpaceInfo = if (data != null && data.containsKey("badgeSpaceInfo")) {
                BadgeSpaceInfo.createFromMap(TeclaUtils.getMapValueOrDefault(data, "badgeSpaceInfo", null))
            } else {
                null
            }
            params.badgeInfo = if (data != null && data.containsKey("badgeInfo")) {
                BadgeInfo.createFromMap(TeclaUtils.getMapValueOrDefault(data, "badgeInfo", null))
            } else {
                null
            }
            return params
        }

    }
}
