/*
 * Holds the parameters of a permission check request: a business context and a permission type,
 * both required. Instances come from JSON through transformToSelf or from a loose map through
 * createFromMap, which checks each field as it reads it. checkParam applies the same two rules to
 * an instance that is already built, and toMapData and toJsonString turn it back into a map or
 * JSON.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api",ExportJarName = "api",Level = "base-component",Product = "基础框架开放API服务")
class PermissionFortressBizPermissionCheckParams (): TeclaAPIEntity() {

    //region constructor set/get
    var bizContenxt: PermissionFortressBizContext? = null
    var permissionType: PermissionFortressPermissionType? = null

    //endregion

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // region check bizContenxt
        bizContenxt?.checkParam()
        // The nested context's own checkParam runs only when it is present, so a present context
        // is checked before the null test here and before permissionType.
        if (bizContenxt == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizContenxt 参数必传！")
        }
        // endregion

        // region check permissionType
        if (permissionType == null)  {
            throw TeclaErrorResult.StandardError.paramsInvalid("permissionType 参数必传！")
        }
        // endregion

    }

    /**
     * The map holds the nested objects as they are, not converted into maps.
     */
    override fun toMapData(): Map<String,Any?> {
        // region header
        val map = mapOf<String,Any?>(
                "bizContenxt" to bizContenxt,
                "permissionType" to permissionType
        )
        // endregion
        return map
    }

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, so the output contains this instance's
        // serializable fields.
        val jsonCompat = Json { ignoreUnknownKeys = true }
        return jsonCompat.encodeToString(this)
    }

    companion object {

        /**
         * Returns null when the JSON cannot be decoded; checkParam is not called, so required
         * fields may still be null.
         */
        fun transformToSelf(jsonString: String): PermissionFortressBizPermissionCheckParams? {
            var value : PermissionFortressBizPermissionCheckParams? = null
            val json = Json { ignoreUnknownKeys = true }
            try {
                value = json.decodeFromString<PermissionFortressBizPermissionCheckParams?>(jsonString)
            } catch (e: Exception) {
                // unparsable input yields null
            }
            return value
        }

        @Throws(TeclaErrorResult::class)
        fun createFromMap(data: Map<String, Any?>?): PermissionFortressBizPermissionCheckParams {
            val self = PermissionFortressBizPermissionCheckParams()
            // region find TeclaField
            if (data == null) {
                self.bizContenxt = null
            } else if (!data.containsKey("bizContenxt")) {
                self.bizContenxt = null
            } else {
                // A null map or a missing key leaves the field null; otherwise the value under the
                // key, or null, goes to the nested createFromMap.
                self.bizContenxt = PermissionFortressBizContext.createFromMap(TeclaUtils.getMapValueOrDefault(data, "bizContenxt",null))
            }
            // endregion

            // region check bizContenxt
            if (self.bizContenxt == null) {
                // Failing here stops the build before permissionType is read, so data is non-null
                // from this point on.
                throw TeclaErrorResult.StandardError.paramsInvalid("bizContenxt 参数必传！")
            }
            // endregion
            
            // region find TeclaField
            self.permissionType = PermissionFortressPermissionType.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "permissionType",null))
            // endregion
            
            // region check permissionType
            if (self.permissionType == null)  {
                // A null result from cast2Enum, including when the key is absent, fails here.
                throw TeclaErrorResult.StandardError.paramsInvalid("permissionType 参数必传！")
            }
            // endregion

            return self
        }
    }

}
