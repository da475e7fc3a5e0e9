/*
 * Carries three nullable settings, an integer count and two booleans, and converts them between a
 * loosely typed map, JSON text and a map again. createFromMap and transformToSelf build instances,
 * while toJsonString and toMapData write them back out. The boolean fields go through
 * TeclaBooleanIntAsBoolSerializer in both JSON directions.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "MFS跨端套件")
class ImageServiceChooseImageFromAlbumParams : TeclaAPIEntity() {
    var count: Int? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var defaultOriginal: Boolean? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var showOriginalCheckbox: Boolean? = null

    companion object {
        /**
         * Null is passed as the fallback, so any key the helpers cannot read leaves that field
         * null.
         */
        fun createFromMap(data: Map<String, Any?>?): ImageServiceChooseImageFromAlbumParams {
            val params = ImageServiceChooseImageFromAlbumParams()
            return params.apply {
                count = TeclaUtils.getIntValueOrDefault(data, "count", null)
                defaultOriginal = TeclaUtils.getBooleanValueOrDefault(data, "defaultOriginal", null)
                showOriginalCheckbox = TeclaUtils.getBooleanValueOrDefault(data, "showOriginalCheckbox", null)
            }
        }

        fun transformToSelf(jsonString: String): ImageServiceChooseImageFromAlbumParams? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            // Malformed input yields null instead of an exception
            return try {
                // Unknown keys are skipped, and because the target type is nullable, the JSON text
                // null decodes to null rather than failing.
                json.decodeFromString<ImageServiceChooseImageFromAlbumParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toJsonString(): String  {
        return Json {
            // Encoding keeps the default encodeDefaults=false, so a field still holding its null
            // default is left out of the output.
            ignoreUnknownKeys = true
        }.encodeToString(this)
    }

    /**
     * Unlike the JSON form, all three keys are always present, even when their values are null.
     */
    override fun toMapData(): Map<String, Any?>{
        return mapOf(
            "count" to count,
            "defaultOriginal" to defaultOriginal,
            "showOriginalCheckbox" to showOriginalCheckbox,
        )
    }

    /**
     * No validation happens here, so any combination of values passes, including all null.
     */
    override fun checkParam() {
    }
}
