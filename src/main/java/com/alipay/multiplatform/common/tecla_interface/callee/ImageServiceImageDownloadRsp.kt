/*
 * Carries the result fields of an image download call and converts them to and from JSON and a
 * string-keyed map. kotlinx.serialization handles the JSON side, with a custom serializer for the
 * completion flag. createFromMap builds an instance from an untyped map through TeclaUtils
 * lookups. transformToSelf parses JSON and returns null instead of throwing. toMapData writes the
 * same six keys that createFromMap reads.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@MpaasClassInfo(
    BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api",
    ExportJarName = "api",
    Product = "MFS跨端套件",
    Level = "base-component"
)
@Serializable
public class ImageServiceImageDownloadRsp : TeclaAPIEntity() {
    public var localId: String? = null

    public var multimediaUrl: String? = null

    public var data: String? = null

    /**
     * The default Boolean serializer is replaced by TeclaBooleanIntAsBoolSerializer for this field
     * only.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var isComplete: Boolean? = null

    public var progress: Int? = null

    public var storeFilePath: String? = null


    public override fun toJsonString(): String {
        // A new Json configuration is built on every call; ignoreUnknownKeys affects only
        // decoding, so it has no effect on this encoded output.
        return Json { this.ignoreUnknownKeys = true;  }.encodeToString(serializer<ImageServiceImageDownloadRsp>(), this)
    }

    public override fun toMapData(): Map<String, Any?> {
        // The keys match the property names and the keys createFromMap looks up.
        return mapOf("localId" to localId, "multimediaUrl" to multimediaUrl, "data" to data, "isComplete" to isComplete, "progress" to progress, "storeFilePath" to storeFilePath)
    }


    @MpaasClassInfo(
        BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api",
        ExportJarName = "api",
        Product = "MFS跨端套件",
        Level = "base-component"
    )
    public companion object {

        /**
         * Null is passed as the default for every key, so nothing here substitutes a non-null
         * fallback value.
         */
        public fun createFromMap(data: Map<String, Any>?): ImageServiceImageDownloadRsp {
            val aPIEntity = ImageServiceImageDownloadRsp()
            aPIEntity.localId = TeclaUtils.getStringValueOrDefault(data, "localId", null)
            aPIEntity.multimediaUrl = TeclaUtils.getStringValueOrDefault(data, "multimediaUrl", null)
            aPIEntity.data = TeclaUtils.getStringValueOrDefault(data, "data", null)
            aPIEntity.isComplete = TeclaUtils.getBooleanValueOrDefault(data, "isComplete", null)
            aPIEntity.progress = TeclaUtils.getIntValueOrDefault(data, "progress", null)
            aPIEntity.storeFilePath = TeclaUtils.getStringValueOrDefault(data, "storeFilePath", null)
            return aPIEntity
        }

        public fun transformToSelf(jsonString: String): ImageServiceImageDownloadRsp? {
            // Malformed input yields null instead of an exception
            return try {
                // Unknown keys in the input are skipped rather than rejected; any other decoding
                // error reaches the catch below.
                Json { this.ignoreUnknownKeys = true;  }.decodeFromString(serializer<ImageServiceImageDownloadRsp?>(), jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
