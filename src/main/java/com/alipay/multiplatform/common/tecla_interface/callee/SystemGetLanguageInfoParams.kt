/*
 * Holds the single required parameter, curAppMode, for a language-info request and converts it
 * between JSON, a map and the object. transformToSelf returns null on any parse failure.
 * createFromMap and checkParam instead throw a params-invalid error when curAppMode is null.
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
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface",
        ExportJarName = "api",
        Level = "framework",
        Product = "tecla")
class SystemGetLanguageInfoParams : TeclaAPIEntity() {
    public var curAppMode: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (curAppMode == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("curAppMode 参数必传！");
        }
    }

    override fun toJsonString(): String {
        // Because encodeDefaults is true, a null curAppMode is still written out as "curAppMode":
        // null rather than being dropped.
        return Json { encodeDefaults = true }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf("curAppMode" to curAppMode)
    }

    companion object {
        /**
         * 将 JSON 字符串构造为自身对象
         * @param jsonString 待转换的 JSON 结构字符串
         * @return 转换后的同类对象，调用方负责空指针判空
         */
        public fun transformToSelf(jsonString: String): SystemGetLanguageInfoParams? {
            // Any parse failure yields null instead of an exception
            return try {
                // The nullable serializer lets the JSON literal null decode to null, and
                // ignoreUnknownKeys lets extra fields through without failing.
                Json { encodeDefaults = true; ignoreUnknownKeys = true }.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        public fun createFromMap(data: Map<String, Any?>): SystemGetLanguageInfoParams {
            val params = SystemGetLanguageInfoParams()
            // Null is the default, so when the helper falls back to it, the check below throws a
            // params-invalid error.
            params.curAppMode = TeclaUtils.getStringValueOrDefault(
                    data, "curAppMode", null)
            if (params.curAppMode == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("curAppMode 参数必传！");
            }
            return params
        }
    }
}
