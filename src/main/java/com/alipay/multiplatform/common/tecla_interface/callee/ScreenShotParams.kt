/*
 * Holds optional screenshot settings (quality, image format, size limits, gallery saving) and
 * converts them between object, JSON text and a string-keyed map. Every field starts null, and a
 * null field means the caller gave no value for it. The companion rebuilds instances from JSON or
 * from a map, matching what toJsonString and toMapData produce.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(
  BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api",
  ExportJarName = "api",
  Level = "base-component",
  Product = "基础框架开放API服务")
@Serializable
class ScreenShotParams() : TeclaAPIEntity() {

    var quality: Int? = null;

    var imageFormat: String? = null;

    var maxWidth: Int? = null;

    var maxHeight: Int? = null;

    /**
     * Only JSON encoding and decoding use this custom serializer for saveToGallery; the map paths
     * pass the Boolean as it is.
     */
    @Serializable(TeclaBooleanIntAsBoolSerializer::class)
    var saveToGallery: Boolean? = null;

    override fun toJsonString(): kotlin.String = Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)

    /**
     * The keys match those read in createFromMap, so a map round trip keeps all five values, nulls
     * included.
     */
    override fun toMapData(): kotlin.collections.Map<kotlin.String, kotlin.Any?> = mapOf(
        "quality" to quality,
        "imageFormat" to imageFormat,
        "maxWidth" to maxWidth,
        "maxHeight" to maxHeight,
        "saveToGallery" to saveToGallery
    )

    /**
     * No validation is done, so any combination of values, including all null, is accepted.
     */
    override fun checkParam() {}

    companion object {

        /**
         * Returns null for the JSON literal null, which the nullable serializer allows, and for
         * any exception, such as malformed text or a wrong value type. Unknown keys are skipped.
         */
        fun transformToSelf(jsonString: kotlin.String): ScreenShotParams? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                json.decodeFromString(ScreenShotParams.serializer().nullable, jsonString)
            } catch (e: kotlin.Exception) {
                null
            }
        }

        /**
         * If data is null or a key is missing, the null default leaves that field null.
         */
        fun createFromMap(data: kotlin.collections.Map<kotlin.String, kotlin.Any?>?) : ScreenShotParams {
            val object_ = ScreenShotParams()
            object_.quality = TeclaUtils.getIntValueOrDefault(data, "quality", null)
            object_.imageFormat = TeclaUtils.getStringValueOrDefault(data, "imageFormat", null)
            object_.maxWidth = TeclaUtils.getIntValueOrDefault(data, "maxWidth", null)
            object_.maxHeight = TeclaUtils.getIntValueOrDefault(data, "maxHeight", null)
            object_.saveToGallery = TeclaUtils.getBooleanValueOrDefault(data, "saveToGallery", null)
            return object_
        }
    }

}
