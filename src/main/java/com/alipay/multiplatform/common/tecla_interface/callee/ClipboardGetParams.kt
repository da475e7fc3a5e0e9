package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Request params for getting the clipboard content.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
public class ClipboardGetParams : TeclaAPIEntity() {

    /**
     * Optional source of the clipboard content.
     */
    public var source: String? = null

    override fun checkParam() {
        // source is optional, nothing to check
    }

    public companion object {

        /**
         * transform map data to an instance of ClipboardGetParams.
         * @param data a map data
         * @return ClipboardGetParams instance
         */
        public fun createFromMap(data: Map<String, Any>): ClipboardGetParams = ClipboardGetParams().also { params ->
            params.source = TeclaUtils.getStringValueOrDefault(data, "source", null)
        }

        /**
         * transform a json string to an instance of ClipboardGetParams.
         * @param jsonString an instance of json string
         * @return ClipboardGetParams instance or null if transform failed
         */
        public fun transformToSelf(jsonString: String): ClipboardGetParams? {
            // Keep this configuration identical to the one in toJsonString so that encoded output
            // decodes back.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // Decoding to a nullable type means the JSON literal null also yields null, so
                // callers cannot tell it apart from malformed input.
                json.decodeFromString<ClipboardGetParams?>(jsonString)
            } catch (exception: Exception) {
                // Every parse exception is swallowed here rather than passed to the caller.
                null
            }
        }
    }

    override fun toMapData(): Map<String, Any?> {
        // The source key is always present, even when its value is null.
        return mapOf(
                "source" to source
        )
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }
}
