/*
 * Carries three nullable values (a success flag, a file path and a file name) and converts them
 * between a map, a JSON string and back. createFromMap and toMapData use the same three keys, and
 * both JSON methods use the generated serializer with unknown keys ignored.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-open-file-mpaas_open_file_api", ExportJarName = "api", Product = "开放文件API服务", Level = "base-component")
@Serializable
class FileChooseFileFromDiskResult : TeclaAPIEntity() {

    /**
     * The JSON form of this flag is set by TeclaBooleanIntAsBoolSerializer, not the default
     * Boolean encoding.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    var apFilePath: String? = null

    var fileName: String? = null

    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(serializer(), this)
    }

    companion object {
        /**
         * Each field is read with null as its default, including when data itself is null.
         */
        fun createFromMap(data: Map<String, Any?>?): FileChooseFileFromDiskResult = FileChooseFileFromDiskResult().apply {
            success = TeclaUtils.getBooleanValueOrDefault(data, "success", null)
            apFilePath = TeclaUtils.getStringValueOrDefault(data, "apFilePath", null)
            fileName = TeclaUtils.getStringValueOrDefault(data, "fileName", null)
        }

        // Returns null when the JSON cannot be decoded
        fun transformToSelf(jsonString: String): FileChooseFileFromDiskResult? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                // The nullable serializer makes a JSON null literal decode to null rather than
                // throw.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

    }

    /**
     * The keys match those read by createFromMap, so passing this map back rebuilds the same
     * values.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "success" to success,
            "apFilePath" to apFilePath,
            "fileName" to fileName
        )
    }
}
