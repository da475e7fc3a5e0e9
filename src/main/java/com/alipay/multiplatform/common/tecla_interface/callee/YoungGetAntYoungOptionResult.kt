/*
 * Holds two optional flags and converts them between JSON text and a string-keyed map.
 * toJsonString and transformToSelf form the JSON pair, both using a Json instance that skips
 * unknown keys. toMapData and createFromMap form the map pair and share the same two key names, so
 * a map built by one can be read back by the other.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class YoungGetAntYoungOptionResult : TeclaAPIEntity() {

    /**
     * Both flags stay null until set, and go through TeclaBooleanIntAsBoolSerializer rather than
     * the default Boolean serializer in both directions.
     */
    @Serializable(TeclaBooleanIntAsBoolSerializer::class)
    var hasUserSettingsEntrance: Boolean? = null

    @Serializable(TeclaBooleanIntAsBoolSerializer::class)
    var isOpen: Boolean? = null

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        json.serializersModule
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
                "hasUserSettingsEntrance" to this.hasUserSettingsEntrance,
                "isOpen" to this.isOpen
        )
    }

    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
    companion object{

        fun createFromMap(data: Map<String, Any?>): YoungGetAntYoungOptionResult {
            return YoungGetAntYoungOptionResult().also {
                it.hasUserSettingsEntrance = TeclaUtils.getBooleanValueOrDefault(data, "hasUserSettingsEntrance", null)
                it.isOpen = TeclaUtils.getBooleanValueOrDefault(data, "isOpen", null)
            }
        }

        // Returns null when the JSON cannot be decoded.
        fun transformToSelf(jsonString: String): YoungGetAntYoungOptionResult? {
            var result: YoungGetAntYoungOptionResult? = null
            // Keys in the input that the class does not declare are dropped rather than raising an
            // error.
            val json = Json { ignoreUnknownKeys = true }
            try {
                json.serializersModule
                // The nullable serializer lets the JSON literal null decode to a null result
                // instead of throwing.
                result = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
            }
            return result
        }
    }

}
