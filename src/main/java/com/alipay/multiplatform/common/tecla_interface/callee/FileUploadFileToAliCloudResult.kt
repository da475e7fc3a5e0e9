/*
 * Holds three nullable result fields, a file URL, a success flag and a cloud id, and converts them
 * between object, map and JSON forms. createFromMap and transformToSelf build instances; toMapData
 * and toJsonString turn one back.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable

@MpaasClassInfo(BundleName="multiplatform-open-file-mpaas_open_file_api", ExportJarName="api", Level="base-component", Product="开放文件API服务")
@Serializable
class FileUploadFileToAliCloudResult : TeclaAPIEntity() {
    public var fileUrl: String? = null
    /**
     * In JSON, success goes through this serializer, while the map paths treat it as a plain
     * Boolean.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var success: Boolean? = null
    public var cloudId: String? = null

    override fun toJsonString(): String {
        // Fields left null are omitted from the output, since encodeDefaults is off by default, so
        // an empty result encodes as {}.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Keys match the property names that createFromMap reads; null fields keep their keys with
        // null values.
        return mapOf("fileUrl" to fileUrl, "success" to success, "cloudId" to cloudId)
    }

    @MpaasClassInfo(BundleName="multiplatform-open-file-mpaas_open_file_api", ExportJarName="api", Level="base-component", Product="开放文件API服务")
    companion object {
        fun createFromMap(data: Map<String, Any?>?): FileUploadFileToAliCloudResult {
            val entity = FileUploadFileToAliCloudResult()
            entity.fileUrl = TeclaUtils.getStringValueOrDefault(data, "fileUrl", null)
            entity.success = TeclaUtils.getBooleanValueOrDefault(data, "success", null)
            entity.cloudId = TeclaUtils.getStringValueOrDefault(data, "cloudId", null)
            return entity
        }

        // Returns null when the string cannot be parsed.
        fun transformToSelf(jsonString: String): FileUploadFileToAliCloudResult? {
            val json = Json { ignoreUnknownKeys = true }
            try {
                // Decoding to a nullable type lets the JSON literal null return null, and unknown
                // keys are skipped.
                return json.decodeFromString<FileUploadFileToAliCloudResult?>(jsonString)
            } catch (e: Exception) {
            }
            return null
        }
    }
}
