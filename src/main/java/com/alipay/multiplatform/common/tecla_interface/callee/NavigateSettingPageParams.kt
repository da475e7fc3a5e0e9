/*
 * Carries a single permissionType parameter for a call that opens a settings page, and converts it
 * between a map, a JSON string and the object. createFromMap and checkParam both reject a null
 * permissionType with a paramsInvalid error. transformToSelf instead returns null when decoding
 * fails.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class NavigateSettingPageParams : TeclaAPIEntity() {
    /**
     * Null means the parameter is absent, which createFromMap and checkParam treat as invalid.
     */
    var permissionType: String? = null

    companion object {

        /**
         * A null from the lookup throws instead of returning, so every object built here has a
         * non-null permissionType.
         */
        fun createFromMap(data: Map<String, Any>): NavigateSettingPageParams {
            val params = NavigateSettingPageParams()
            params.permissionType = TeclaUtils.getStringValueOrDefault(data,"permissionType",null)
            if (params.permissionType == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("permissionType 参数必传！")
            }
            return params
        }

        /**
         * Unknown JSON keys are ignored. Malformed input, or any other Exception, yields null
         * rather than an error.
         */
        fun transformToSelf(jsonString: String): NavigateSettingPageParams? {
            return try {
                val json = Json {
                    ignoreUnknownKeys = true
                }
                return json.decodeFromString<NavigateSettingPageParams>(serializer(),jsonString)
            }catch (e: Exception){
                return null
            }
        }
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
       if (permissionType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("permissionType 参数必传！")
        }
    }

    override fun toMapData(): Map<String, Any?> {
        // The value may be null if checkParam was not called first.
        return mapOf("permissionType" to permissionType)
    }

    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(serializer(), this@NavigateSettingPageParams)
    }
}
