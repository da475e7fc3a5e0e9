/*
 * Holds four nullable string fields (title, desc, iconUrl, btn2) and converts them to and from two
 * other forms. toMapData and createFromMap exchange a map keyed by the property names, while
 * toJsonString and transformToSelf exchange JSON through the generated kotlinx serializer. Each
 * conversion builds a new map, string or object, and no field is required before converting.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Product = "tecla",
    Level = "framework"
)
@Serializable
class ShareTokenDialogInfo : TeclaAPIEntity() {
    var title: String? = null
    var desc: String? = null
    var iconUrl: String? = null
    var btn2: String? = null

    override fun checkParam() {
    }

    override fun toMapData(): Map<String, Any?> {
        // Null fields stay in the map as null values, and the keys are exactly the ones
        // createFromMap reads back, so a map round trip keeps all four fields.
        return mapOf(
            "title" to title,
            "desc" to desc,
            "iconUrl" to iconUrl,
            "btn2" to btn2
        )
    }

    override fun toJsonString(): String {
        // encodeDefaults makes unset fields appear as explicit JSON nulls instead of being
        // dropped, so the output always carries all four keys; a new Json instance is built on
        // every call.
        return Json { encodeDefaults = true }.encodeToString(serializer(), this)
    }

    @MpaasClassInfo(
        BundleName = "multiplatform-common-mpaas_teclability_interface",
        ExportJarName = "api",
        Product = "tecla",
        Level = "framework"
    )
    companion object {

        /**
         * Each field is read under its own key with null passed as the fallback value.
         */
        fun createFromMap(data: Map<String, Any?>): ShareTokenDialogInfo {
            val shareTokenDialogInfo = ShareTokenDialogInfo()
            shareTokenDialogInfo.title = TeclaUtils.getStringValueOrDefault(
                data, "title", null
            )
            shareTokenDialogInfo.desc = TeclaUtils.getStringValueOrDefault(
                data, "desc", null
            )
            shareTokenDialogInfo.iconUrl = TeclaUtils.getStringValueOrDefault(
                data, "iconUrl", null
            )
            shareTokenDialogInfo.btn2 = TeclaUtils.getStringValueOrDefault(
                data, "btn2", null
            )
            return shareTokenDialogInfo
        }

        fun transformToSelf(jsonString: String): ShareTokenDialogInfo? {
            // Parse failures yield null
            val result = try {
                // The nullable serializer turns a literal JSON null into null. Malformed JSON
                // throws and ends up as null too; keys other than the four properties are ignored.
                Json {
                    encodeDefaults = true
                    ignoreUnknownKeys = true
                }.decodeFromString(ShareTokenDialogInfo.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
            return result
        }
    }
}
