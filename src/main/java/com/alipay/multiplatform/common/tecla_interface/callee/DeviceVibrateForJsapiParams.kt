/*
 * Holds the optional parameters of a device-vibrate call and converts them between a JSON string,
 * a map and this object. The companion builds instances from a map or from JSON, while
 * toJsonString and toMapData turn an instance back into those forms. checkSystemVibrator is read
 * and written through a custom serializer.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "API服务",
)
class DeviceVibrateForJsapiParams : TeclaAPIEntity() {
    /**
     * 是否校验设备震动模块是否可用
     */
    @Serializable(TeclaBooleanIntAsBoolSerializer::class)
    var checkSystemVibrator: Boolean? = null

    var type: String? = null

    override fun toJsonString(): String {
        // A new Json instance is built on each call, and fields still at their null default are
        // left out of the output because encodeDefaults is off by default.
        return Json { ignoreUnknownKeys = true }.encodeToString(
            DeviceVibrateForJsapiParams.serializer(),
            this
        )
    }

    override fun toMapData(): Map<String, Any?>? {
        // Both keys are always present, even when their value is null.
        return mapOf(
            "checkSystemVibrator" to checkSystemVibrator,
            "type" to type
        )
    }

    override fun checkParam() {

    }

    companion object {
        fun createFromMap(params: Map<String, Any>): DeviceVibrateForJsapiParams {
            val model = DeviceVibrateForJsapiParams()
            // Missing keys leave the field null, since null is passed as the fallback.
            model.checkSystemVibrator = TeclaUtils.getBooleanValueOrDefault(params,"checkSystemVibrator",null)
            model.type = TeclaUtils.getStringValueOrDefault(params,"type",null)
            return model
        }

        fun transformToSelf(jsonString: String): DeviceVibrateForJsapiParams? {
            return try {
                // The nullable serializer lets the JSON literal null decode to null instead of
                // failing, and keys not declared here are skipped.
                Json { ignoreUnknownKeys = true }.decodeFromString(
                    DeviceVibrateForJsapiParams.serializer().nullable,
                    jsonString
                )
            } catch (exception: Exception) {
                // Any parse or type error also returns null, so callers cannot tell bad input from
                // a JSON null.
                null
            }
        }
    }
}
