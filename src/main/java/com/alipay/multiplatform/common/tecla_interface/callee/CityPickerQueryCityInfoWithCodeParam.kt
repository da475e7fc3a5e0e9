package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import x.c7.x_2
import x.x6.q
import x.y6.a_2

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@q
class CityPickerQueryCityInfoWithCodeParam : TeclaAPIEntity() {

    // 城市code
    var cityCode: String? = null

    companion object {
        fun createFromMap(data: Map<String, Any?>?): CityPickerQueryCityInfoWithCodeParam {
            val param = CityPickerQueryCityInfoWithCodeParam()
            param.cityCode = TeclaUtils.getStringValueOrDefault(data, "cityCode", null)

            // Only a missing or null value is rejected. An empty string passes.
            if (param.cityCode == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("cityCode 参数必传！")
            }
            return param
        }

        /**
         * Returns null when decoding throws. A decoded object is not passed through checkParam, so
         * its cityCode can still be null.
         */
        fun transformToSelf(jsonString: String): CityPickerQueryCityInfoWithCodeParam? {
            var param: CityPickerQueryCityInfoWithCodeParam? = null
            val json = x_2.b { h(true) }
            try {
                json.a()
                // Decodes with a nullable serializer; malformed input yields null
                param = json.f(a_2.u(CityPickerQueryCityInfoWithCodeParam.serializer()), jsonString)
            } catch (e: Exception) {
            }
            return param
        }
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Applies the same rule as createFromMap to objects built some other way.
        if (this.cityCode == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("cityCode 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val jsonBuilder = x_2.b { h(true) }
        jsonBuilder.a()
        return jsonBuilder.b(CityPickerQueryCityInfoWithCodeParam.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The cityCode key is always present, holding null when the field is unset.
        return mapOf("cityCode" to this.cityCode)
    }
}
