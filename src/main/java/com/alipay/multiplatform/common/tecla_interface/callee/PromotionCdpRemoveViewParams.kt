/*
 * Carries four nullable fields and converts them between JSON strings, untyped maps and the object
 * itself. JSON goes through kotlinx.serialization with unknown keys ignored, and map input is read
 * through TeclaUtils. ignoreFeedback uses its own serializer for JSON.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Product = "tecla", Level = "framework")
@Serializable
class PromotionCdpRemoveViewParams : TeclaAPIEntity() {
    var spaceCode: String? = null
    var objectId: String? = null
    @Serializable(TeclaBooleanIntAsBoolSerializer::class)
    var ignoreFeedback: Boolean? = null
    var type: String? = null

    companion object {
        fun transformToSelf(jsonString: String): PromotionCdpRemoveViewParams? {
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                // The nullable serializer lets the literal JSON text null decode to a null result
                // rather than throwing.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(data: Map<String, Any?>): PromotionCdpRemoveViewParams {
            return PromotionCdpRemoveViewParams().apply {
                // Absent or unreadable keys fall back to the null default.
                spaceCode = TeclaUtils.getStringValueOrDefault(data, "spaceCode", null)
                objectId = TeclaUtils.getStringValueOrDefault(data, "objectId", null)
                ignoreFeedback = TeclaUtils.getBooleanValueOrDefault(data, "ignoreFeedback", null)
                type = TeclaUtils.getStringValueOrDefault(data, "type", null)
            }
        }
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        // Because encodeDefaults is left false, fields still null are omitted, so an empty object
        // encodes as {}.
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike the JSON form, all four keys are always present, with null values kept.
        return mapOf(
            "spaceCode" to spaceCode,
            "objectId" to objectId,
            "ignoreFeedback" to ignoreFeedback,
            "type" to type,
        )
    }

    /**
     * No checks run, so any combination of null fields passes.
     */
    override fun checkParam() {
    }
}
