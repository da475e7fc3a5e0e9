/*
 * Carries the parameters for a certification process: a required bizCode, an optional string map
 * extInfo and an optional cache key. Instances come from an untyped map through createFromMap,
 * which validates and converts each entry, or from JSON through transformToSelf. They go back out
 * through toMapData or toJsonString, and checkParam re-validates an instance built some other way.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-phone-account_certify_api", ExportJarName = "api", Level = "base-component", Product = "账户认证")
@Serializable
class CertifyProcessParams : TeclaAPIEntity() {
    //流程唯一标识
    var bizCode: String? = null
    //业务自定义入参
    @Serializable(with = TeclaMapSerializer::class)
    var extInfo: Map<String, String>? = null
    //custweb 初始化缓存的 key
    var custwebInitCachedKey: String? = null

    /**
     * The identity lambda leaves values unchanged, so this only checks that convertInnerType
     * accepts extInfo's shape; a null extInfo is passed through like any other value.
     */
    override fun checkParam() {
        /******检查 bizCode 参数*******/
        if (this.bizCode == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizCode 参数必传！")
        }
        /******检查 extInfo 参数*******/
        try {
            TeclaUtils.convertInnerType(this.extInfo, 1) { it }
        } catch (e: Exception) {
            // A TeclaErrorResult is rethrown as is so its specific error survives; any other
            // exception becomes the generic extInfo type error.
            throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("extInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
    }

    /**
     * The keys match those createFromMap reads, so this output can be fed back into it; null
     * fields stay as null entries.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
                "bizCode" to this.bizCode,
                "extInfo" to this.extInfo,
                "custwebInitCachedKey" to this.custwebInitCachedKey,
        )
    }

    companion object {
        /**
         * bizCode is checked before extInfo is read, so a missing bizCode always reports that
         * error first.
         */
        fun createFromMap(mapData: Map<String, Any>?): CertifyProcessParams {
            val obj = CertifyProcessParams()
            /******获取 bizCode 参数*******/
            obj.bizCode = TeclaUtils.getStringValueOrDefault(mapData, "bizCode", null as String?)
            if (obj.bizCode == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizCode 参数必传！")
            }
            /******获取 extInfo 参数*******/
            try {
                var extInfo = TeclaUtils.getMapValueOrDefault(mapData, "extInfo", null)
                obj.extInfo = TeclaUtils.convertInnerType(extInfo, 1) {
                    // If a converted value is not a String, this cast throws ClassCastException,
                    // which the catch below turns into paramsInvalid.
                    TeclaUtils.convertPrimaryType(it, "String") as String
                } as Map<String, String>?
            } catch (e: Exception) {
                throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("extInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
            /******获取 custwebInitCachedKey 参数*******/
            obj.custwebInitCachedKey = TeclaUtils.getStringValueOrDefault(mapData, "custwebInitCachedKey", null as String?)
            //返回对象数值
            return obj
        }


        /**
         * Any decoding failure returns null instead of throwing; unlike createFromMap, this path
         * does not require bizCode.
         */
        fun transformToSelf(jsonString: String): CertifyProcessParams? {
            return try {
                Json {
                    encodeDefaults = true
                }.decodeFromString<CertifyProcessParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * With encodeDefaults on, null fields are written explicitly, and extInfo goes through
     * TeclaMapSerializer.
     */
    override fun toJsonString(): String {
        return Json {
            encodeDefaults = true
        }.encodeToString<CertifyProcessParams>(this)
    }
}
