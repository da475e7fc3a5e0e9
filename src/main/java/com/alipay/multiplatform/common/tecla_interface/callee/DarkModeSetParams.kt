/*
 * Carries the required dark-mode choice for a Tecla API call and converts it between map, JSON and
 * object form. createFromMap rejects a missing value at once, while transformToSelf leaves a null
 * darkMode in place, so callers of the JSON path must run checkParam afterwards.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
@Serializable
class DarkModeSetParams : TeclaAPIEntity() {
    var darkMode: DarkModeType? = null

    /**
     * The map holds the DarkModeType value itself, not its string form.
     */
    override fun toMapData(): Map<String, Any?> = mapOf("darkMode" to darkMode)

    @MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
    companion object {
        fun createFromMap(data: Map<String, Any?>?): DarkModeSetParams {
            val ret = DarkModeSetParams().also {
                // A missing key and any string that cast2Enum turns into null both leave darkMode
                // null.
                it.darkMode = DarkModeType.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "darkMode", null))
            }
            if (ret.darkMode == null)
                throw TeclaErrorResult.StandardError.paramsInvalid("darkMode 参数必传！")
            return ret
        }

        // Returns null when the JSON cannot be decoded
        fun transformToSelf(jsonString: String): DarkModeSetParams? {
            return try {
                // The nullable serializer makes a JSON null literal decode to null, and
                // ignoreUnknownKeys drops extra fields instead of failing.
                Json { ignoreUnknownKeys = true }.decodeFromString(DarkModeSetParams.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // This check is needed after JSON decoding, which lets darkMode stay null.
        if (darkMode == null)
            throw TeclaErrorResult.StandardError.paramsInvalid("darkMode 参数必传！")
    }

    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(DarkModeSetParams.serializer(), this)
    }
}
