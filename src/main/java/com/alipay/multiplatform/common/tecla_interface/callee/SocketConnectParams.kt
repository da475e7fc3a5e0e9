/*
 * Holds the parameters for opening a socket connection and moves them between a loose map, JSON
 * text and a typed object. Callers build an instance with createFromMap, which converts and checks
 * each value as it reads it, or with transformToSelf, which decodes JSON. checkParam repeats the
 * url and protocols checks on an instance that already exists. toJsonString and toMapData turn the
 * fields back into JSON or a map under the same key names.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class SocketConnectParams : TeclaAPIEntity() {
    var url: String? = null
    var data: String? = null
    var header: String? = null
    /**
     * The custom serializer lets JSON supply this flag as either a boolean or an integer.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var multiple: Boolean? = null
    var protocols: List<String>? = null
    var method: String? = null
    var timeout: Int? = null

    /**
     * Throws a TeclaErrorResult when url is null or protocols cannot pass the inner-type
     * conversion.
     */
    override fun checkParam() {
        if(this.url == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("url 参数必传！")
        }
        
        try {
                    // The identity mapper keeps each element as it is and the result is discarded,
                    // so this call only runs the conversion to see whether it throws.
                    TeclaUtils.convertInnerType(this.protocols, 1) {
                        it
                    }
                } catch (e: Exception) {
                    // An error that is already a TeclaErrorResult passes through unchanged; any
                    // other exception becomes a paramsInvalid error about the protocols type.
                    throw e as? TeclaErrorResult ?: TeclaErrorResult.StandardError.paramsInvalid("protocols 参数类型错误， 必须是 List<String>? 类型！")
                }

    }

    companion object {
        /**
         * Fields are read in order, and a missing url throws before any other key is read.
         */
        fun createFromMap(params: Map<String, Any?>): SocketConnectParams {
            return SocketConnectParams().apply { 
                val utils = TeclaUtils

                this.url = utils.getStringValueOrDefault(params, "url", null)

                if (this.url == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("url 参数必传！")
                }
                
                this.data = utils.getStringValueOrDefault(params, "data", null)
                
                this.header = utils.getStringValueOrDefault(params, "header", null)
                
                this.multiple = utils.getBooleanValueOrDefault(params, "multiple", null)
                
                try {
                    // Each element goes through convertPrimaryType to String and is then cast, so
                    // a failed conversion or cast ends up as the protocols error below.
                    this.protocols = utils.convertInnerType(utils.getListValueOrDefault(params, "protocols", null), 1) {
                        utils.convertPrimaryType(it, "String") as String
                    } as List<String>?
                } catch (e: Exception) {
                    throw e as? TeclaErrorResult ?: TeclaErrorResult.StandardError.paramsInvalid("protocols 参数类型错误， 必须是 List<String>? 类型！")
                }
                
                this.method = utils.getStringValueOrDefault(params, "method", null)
                
                this.timeout = utils.getIntValueOrDefault(params, "timeout", null)
                
            }
        }

        /**
         * Keys the class does not know are ignored, and any decoding failure returns null instead
         * of throwing. checkParam is not called here, so a decoded instance can still have a null
         * url.
         */
        fun transformToSelf(jsonString: String): SocketConnectParams? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.decodeFromString<SocketConnectParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
    
    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    
    /**
     * Null fields stay in the map as null values instead of being left out.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
                    "url" to
                    this@SocketConnectParams.url,
                    "data" to
                    this@SocketConnectParams.data,
                    "header" to
                    this@SocketConnectParams.header,
                    "multiple" to
                    this@SocketConnectParams.multiple,
                    "protocols" to
                    this@SocketConnectParams.protocols,
                    "method" to
                    this@SocketConnectParams.method,
                    "timeout" to
                    this@SocketConnectParams.timeout
                )
    }

}
