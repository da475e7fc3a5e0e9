/*
 * Holds a text size gear range as a minimum and maximum integer pair, built from a map or decoded
 * from JSON, and turned back into JSON or a map. The map path throws a params-invalid error when
 * either value reads as null, so entities from it always carry both bounds.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
     Level = "base-component", Product = "API服务")
@Serializable
class TextSizeGearScope: TeclaAPIEntity() {

    /**
     * Null until set; only createFromMap guarantees both bounds are non-null, so entities built
     * directly or decoded may lack them.
     */
    var min: Int? = null
    var max: Int? = null

    companion object {

         @Throws(TeclaErrorResult::class)
         fun createFromMap(map: Map<String, Any>): TextSizeGearScope {
            val teclaApi = TextSizeGearScope()
            teclaApi.min = TeclaUtils.getIntValueOrDefault(map, "min", null)
            // Min is checked before max is read, so a map lacking both reports only the min error.
            if (teclaApi.min == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("min 参数必传！")
            }
            teclaApi.max = TeclaUtils.getIntValueOrDefault(map, "max", null)
            if (teclaApi.max == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("max 参数必传！")
            }
            return teclaApi
        }

        // Returns null when the JSON cannot be decoded
        fun transformToSelf(jsonString: String): TextSizeGearScope? {
            return TeclaAPIEntity.transformToSelf<TextSizeGearScope>(jsonString)
        }

    }

    override fun toJsonString(): String {
        // A new Json instance is built on every call.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Both keys are always present; an unset bound maps to a null value rather than being
        // dropped.
        return mapOf(
            "min" to min,
            "max" to max
        )
    }
}
