/*
 * Holds the parameters for setting clipboard text: a required text and an optional source.
 * Instances come from JSON through transformToSelf or from a map through createFromMap, and leave
 * as JSON or a map. createFromMap and checkParam both reject a missing text, but JSON decoding
 * does not, so a decoded object can hold null text until checkParam runs.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "tecla", BundleName = "multiplatform-common-mpaas_teclability_interface")
class ClipboardSetParams : TeclaAPIEntity() {

    companion object {
        // Returns null when the JSON cannot be decoded.
        fun transformToSelf(jsonString: String): ClipboardSetParams? {
            return try {
                // The nullable serializer turns a JSON literal null into a null result instead of
                // an exception, and unknown keys are skipped rather than failing the decode.
                Json { ignoreUnknownKeys = true }.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(data: Map<String, Any?>): ClipboardSetParams {
            val params = ClipboardSetParams()
            // Text is checked before source is read, so a map lacking text throws without looking
            // at source.
            params.text = TeclaUtils.getStringValueOrDefault(data, "text", null)
            if (params.text == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("text 参数必传！")
            }
            params.source = TeclaUtils.getStringValueOrDefault(data, "source", null)
            return params
        }
    }

    var text: String? = null

    var source: String? = null

    override fun checkParam() {
        if (text == null) throw TeclaErrorResult.StandardError.paramsInvalid("text 参数必传！")
    }

    override fun toJsonString(): String {
        // With default encoding settings, null properties equal their declared defaults and are
        // left out of the JSON.
        return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike the JSON form, both keys are always present here, with null values when unset.
        return mapOf(
            "text" to text,
            "source" to source,
        )
    }
}
