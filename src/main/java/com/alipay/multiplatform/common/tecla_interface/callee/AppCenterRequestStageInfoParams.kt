/*
 * Holds a nullable list of stage codes as a Tecla API parameter and converts it between JSON text,
 * a map and an object. JSON goes both ways through a Json instance that ignores unknown keys. Bad
 * JSON input to transformToSelf gives null instead of an exception. createFromMap and checkParam
 * turn any other exception into a paramsInvalid error but let TeclaErrorResult pass through
 * unchanged.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils.convertInnerType
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils.convertPrimaryType
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils.getListValueOrDefault
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface",
        ExportJarName = "api",
        Product = "tecla",
        Level = "framework")
class AppCenterRequestStageInfoParams : TeclaAPIEntity() {
    var stageCodes : List<String>? = null

    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?>? {
        // A null list stays in the map as a null entry instead of being left out.
        return mapOf("stageCodes" to stageCodes)
    }

    companion object {

        fun transformToSelf( jsonString: String): AppCenterRequestStageInfoParams? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // The nullable serializer lets a JSON null literal decode to null; any parse
                // failure is caught below and also returns null.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(data: Map<String, Any>): AppCenterRequestStageInfoParams {
            val t = AppCenterRequestStageInfoParams()
            try {
                // A missing key falls back to null, so stageCodes stays null; otherwise each
                // element goes through convertPrimaryType with "String" and is cast.
                t.stageCodes = data.getListValueOrDefault("stageCodes", null).convertInnerType(1) {
                    it.convertPrimaryType("String") as String
                } as List<String>?
            } catch (e: Exception) {
                // An existing Tecla error is rethrown as it is, so its own error is not replaced
                // by the generic invalid-params error.
                throw if (e !is TeclaErrorResult) {
                    TeclaErrorResult.StandardError.paramsInvalid("stageCodes 参数类型错误， 必须是 List<String>? 类型！")
                } else {
                    e
                }
            }

            return t
        }
    }

    override fun checkParam() {
        try {
            // The call only serves to raise an exception, since its result is thrown away.
            this.stageCodes.convertInnerType(1) { it }
        } catch (e1 : Exception) {
            throw if (e1 !is TeclaErrorResult) {
                TeclaErrorResult.StandardError.paramsInvalid("stageCodes 参数类型错误， 必须是 List<String>? 类型！")
            } else {
                e1
            }
        }
    }
}
