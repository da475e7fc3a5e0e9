/*
 * Holds the two optional request fields for an A/B experiment-parameters call and converts them
 * between an untyped map, JSON text and a name-keyed map. Instances can be built by createFromMap
 * or transformToSelf, and they are written back out through toJsonString or toMapData.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
@Serializable
class ABTestGetExperimentParamsRequestParam : TeclaAPIEntity() {

    companion object {
        fun createFromMap(data: Map<String, Any>?): ABTestGetExperimentParamsRequestParam {
            return ABTestGetExperimentParamsRequestParam().apply {
                // Each lookup passes null as its default, so a key the helper cannot read leaves
                // that field null.
                appName = TeclaUtils.getStringValueOrDefault(data, "appName", null)
                scenarioEntrance = TeclaUtils.getStringValueOrDefault(data, "scenarioEntrance", null)
            }
        }

        @Suppress("SpellCheckingInspection")
        fun transformToSelf(jsonString: String): ABTestGetExperimentParamsRequestParam? {
            // Malformed or mismatching JSON returns null instead of throwing.
            return try {
                Json {
                    encodeDefaults = true
                }.decodeFromString<ABTestGetExperimentParamsRequestParam?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    var appName: String? = null

    var scenarioEntrance: String? = null

    /**
     * encodeDefaults makes null fields appear as explicit keys in the output.
     */
    override fun toJsonString(): String = Json {
        encodeDefaults = true
    }.encodeToString(this)

    /**
     * Keys come from property references, so renaming a property also renames its map key.
     */
    override fun toMapData(): Map<String, Any?> = mapOf(
            ::appName.name to appName,
            ::scenarioEntrance.name to scenarioEntrance,
    )

    // All parameters are optional, so there is nothing to validate.
    override fun checkParam() {
    }
}
