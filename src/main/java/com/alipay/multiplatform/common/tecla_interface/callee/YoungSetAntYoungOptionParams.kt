/*
 * Holds a single optional isOpen flag and converts it to and from JSON and a key-value map. The
 * JSON paths use the generated serializer, with isOpen handled by TeclaBooleanIntAsBoolSerializer,
 * while the map paths read and write the isOpen key directly.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Product = "tecla", Level = "framework")
@Serializable
class YoungSetAntYoungOptionParams : TeclaAPIEntity() {
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isOpen: Boolean? = null

    override fun checkParam() {

    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The key matches the one createFromMap reads, so a map round trip keeps the value,
        // including null.
        return mapOf("isOpen" to isOpen)
    }

    companion object {
        fun createFromMap(data: Map<String?, Any?>): YoungSetAntYoungOptionParams {
            val param = YoungSetAntYoungOptionParams()
            // Passes null as the default, matching the field's unset state.
            param.isOpen = TeclaUtils.getBooleanValueOrDefault(data, "isOpen", null)
            return param
        }

        fun transformToSelf(jsonString: String): YoungSetAntYoungOptionParams? {
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                // The nullable serializer lets a JSON null literal decode to null rather than
                // failing, and ignoreUnknownKeys lets extra fields pass without error.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
