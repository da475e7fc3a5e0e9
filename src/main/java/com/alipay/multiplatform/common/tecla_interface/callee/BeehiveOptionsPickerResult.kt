/*
 * Holds four nullable picker selection strings and converts them to and from JSON through
 * kotlinx.serialization and to and from a map keyed by the property names. Callers use
 * toJsonString or toMapData to send a result and transformToSelf or createFromMap to rebuild one.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.builtins.nullable

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class BeehiveOptionsPickerResult : TeclaAPIEntity() {
    /**
     * These property names are also the JSON keys and the keys in toMapData and createFromMap, so
     * renaming one means updating both maps.
     */
    var selectedOneIndex: String? = null
    var selectedTwoIndex: String? = null
    var selectedOneOption: String? = null
    var selectedTwoOption: String? = null

    override fun toJsonString(): String {
        // With default settings, properties still equal to their null default are left out, so a
        // fresh result encodes as {}.
        val format = Json { ignoreUnknownKeys = true }
        return format.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
                "selectedOneIndex" to this.selectedOneIndex,
                "selectedTwoIndex" to this.selectedTwoIndex,
                "selectedOneOption" to this.selectedOneOption,
                "selectedTwoOption" to this.selectedTwoOption
        );
    }

    companion object {
        fun createFromMap(map: Map<String, Any?>?): BeehiveOptionsPickerResult {
            val result = BeehiveOptionsPickerResult()
            // A key missing from the map leaves its field at the null default passed here.
            result.selectedOneIndex = TeclaUtils.getStringValueOrDefault(map, "selectedOneIndex", null)
            result.selectedTwoIndex = TeclaUtils.getStringValueOrDefault(map, "selectedTwoIndex", null)
            result.selectedOneOption = TeclaUtils.getStringValueOrDefault(map, "selectedOneOption", null)
            result.selectedTwoOption = TeclaUtils.getStringValueOrDefault(map, "selectedTwoOption", null)
            return result
        }
        fun transformToSelf(jsonString: String): BeehiveOptionsPickerResult? {
            val format = Json { ignoreUnknownKeys = true }
            try {
                // The nullable serializer turns the JSON literal null into a null result, and
                // unknown keys are skipped.
                return format.decodeFromString(
                        BeehiveOptionsPickerResult.serializer().nullable,
                        jsonString
                )
            }
            catch (e:Exception) {
                // Malformed JSON also yields null, so callers cannot tell it from a JSON null.
                return null
            }
        }
    }
}
