/*
 * Carries an action sheet badge as three optional fields (type, text, index) and converts it
 * between object, JSON string and key-value map. JSON goes through kotlinx serialization both
 * ways, while the map form is read through TeclaUtils lookups with null defaults.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
@Serializable
class ActionSheetBadgeInfo : TeclaAPIEntity() {

    var type: String? = null


    var text: String? = null


    var index: Int? = null

    /**
     * Does no validation, so any mix of values, including all null, passes.
     */
    override fun checkParam() {
    }

    /**
     * ignoreUnknownKeys only affects decoding, and because defaults are not encoded, fields still
     * null are left out of the output.
     */
    override fun toJsonString(): String {
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike the JSON form, all three keys are always present, with null values kept.
        val map = mapOf(
            "type" to type,
            "text" to text,
            "index" to index
        )
        return map
    }

    companion object {


        fun createFromMap(data: Map<String, Any?>?): ActionSheetBadgeInfo? {
            val self = ActionSheetBadgeInfo()

            self.type =
                TeclaUtils.getStringValueOrDefault(data, "type", null)

            self.text =
                TeclaUtils.getStringValueOrDefault(data, "text", null)

            self.index =
                TeclaUtils.getIntValueOrDefault(data, "index", null)


            return self
        }

        fun transformToSelf(jsonString: String): ActionSheetBadgeInfo? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            // Malformed input yields null instead of an exception
            return try {
                // Decoding into a nullable type lets a bare JSON null return null, and unknown
                // keys are skipped.
                json.decodeFromString<ActionSheetBadgeInfo?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

}
