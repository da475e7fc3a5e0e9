/*
 * Holds the result of starting a half-screen app, which is a nullable success flag, and converts
 * it to and from JSON text and plain maps. JSON conversion in both directions uses a lenient Json
 * configuration that ignores unknown keys, while map conversion reads and writes only the
 * "success" entry.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class HalfScreenNavUtilsStartHalfScreenAppResult() : TeclaAPIEntity() {

    /**
     * 调用方App成功打开App返回true，否则返回false
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    /**
     * A new lenient Json instance is built on every call, and success is encoded through
     * TeclaBooleanIntAsBoolSerializer.
     */
    override fun toJsonString(): String {
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The map always contains the "success" key, even when its value is null.
        return mapOf("success" to success)
    }

    companion object {
        /**
         * 把结果的Map数据转成指定实体
         */
        fun createFromMap(map: Map<String, Any>): HalfScreenNavUtilsStartHalfScreenAppResult {
             val result = HalfScreenNavUtilsStartHalfScreenAppResult()
            // Null is passed as the default, so success stays unset whenever the helper falls back
            // to the default.
            result.success = TeclaUtils.getBooleanValueOrDefault(map,"success", null)
            return result
        }

        /**
         * 把结果的JsonString数据转成指定实体
         */
        fun transformToSelf(jsonString: String): HalfScreenNavUtilsStartHalfScreenAppResult? {
            var result: HalfScreenNavUtilsStartHalfScreenAppResult? = null
            val json = Json {
                ignoreUnknownKeys = true
            }
            try {
                // The nullable serializer turns JSON null into a null result, and any parse error
                // is swallowed, so callers also get null for malformed input.
                result = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
            }
            return result
        }
    }
}
