/*
 * A serializable holder for five nullable fields that converts to and from JSON text and a
 * string-keyed map. The JSON path uses kotlinx.serialization, and the map path uses the same five
 * keys in both directions.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class YoungAntYoungGuideModel(): TeclaAPIEntity() {
    var title: String? = null
    var content: String? = null
    var lottieId: String? = null
    var placeHolder: String? = null
    var duration: Int? = null

    override fun toJsonString(): String {
        // A property still holding its null default is left out of the output, because
        // kotlinx.serialization does not encode defaults unless encodeDefaults is set.
        return Json { ignoreUnknownKeys = true }.run {
            serializersModule
            encodeToString(serializer(), this@YoungAntYoungGuideModel)
        }
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "title" to title,
            "content" to content,
            "lottieId" to lottieId,
            "placeHolder" to placeHolder,
            "duration" to duration,
        )
    }

    companion object {
        
        fun transformToSelf(jsonString: String): YoungAntYoungGuideModel? {
            // ignoreUnknownKeys lets input with extra fields decode instead of throwing.
            val json = Json { ignoreUnknownKeys = true }

            try {
                return json.run {                         
                    serializersModule
                    // Both the JSON literal null and any parse failure give null, so callers can't
                    // tell them apart; for example, {"duration":"x"} fails and returns null.
                    decodeFromString(YoungAntYoungGuideModel.serializer().nullable, jsonString)
                }
            } catch (e: Exception) {
                // malformed input yields null
            }
            return null
        }

        
        fun createFromMap(map: Map<String, Any?>): YoungAntYoungGuideModel {
            val model = YoungAntYoungGuideModel()
            
            // Null is passed as the fallback value for every key.
            model.title = TeclaUtils.getStringValueOrDefault(map, "title", null)
            model.content = TeclaUtils.getStringValueOrDefault(map, "content", null)
            model.lottieId = TeclaUtils.getStringValueOrDefault(map, "lottieId", null)
            model.placeHolder = TeclaUtils.getStringValueOrDefault(map, "placeHolder", null)
            model.duration = TeclaUtils.getIntValueOrDefault(map, "duration", null)
            return model
        }

    }
}
