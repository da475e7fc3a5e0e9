/*
 * Holds the parameters for closing a socket task (a required socketTaskID plus an optional code
 * and reason) and converts them between a loose map, JSON text and an output map. createFromMap
 * and checkParam reject a missing socketTaskID with a params-invalid error. transformToSelf
 * decodes JSON without that check and returns null on failure, so checkParam is what enforces the
 * rule on decoded instances.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable as q

@q
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class SocketCloseForJsapiParams : TeclaAPIEntity() {

    var socketTaskID : String? = null

    var code : Int? = null

    var reason : String? = null

    companion object {

        @Throws(TeclaErrorResult::class)
        fun createFromMap(map: Map<String, Any>?): SocketCloseForJsapiParams {
            val result = SocketCloseForJsapiParams()
            // Passing null as the default lets an absent key be detected on the next line.
            result.socketTaskID = TeclaUtils.getStringValueOrDefault(map, "socketTaskID", null)
            if (result.socketTaskID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("socketTaskID 参数必传！")
            }
            // An absent code or reason stays null, and code has no range check.
            result.code = TeclaUtils.getIntValueOrDefault(map, "code", null)
            result.reason = TeclaUtils.getStringValueOrDefault(map, "reason", null)
            return result
        }

        fun transformToSelf(jsonString: String) : SocketCloseForJsapiParams? {
            val jsonExtractor = Json {
                // Unknown keys in the input are skipped instead of failing the decode.
                ignoreUnknownKeys = true
            }
            val params = try {
                jsonExtractor.decodeFromString(SocketCloseForJsapiParams.serializer(), jsonString)
            } catch (e: Exception) {
                null
            }
            return params
        }

    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (socketTaskID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("socketTaskID 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val utils = Json {
            // ignoreUnknownKeys only affects decoding, so it changes nothing in this encode.
            ignoreUnknownKeys = true
        }
        return utils.encodeToString(SocketCloseForJsapiParams.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Null fields stay in the map as entries with null values instead of being dropped.
        return mapOf(
            "socketTaskID" to socketTaskID,
            "code" to code,
            "reason" to reason,
        )
    }
}
