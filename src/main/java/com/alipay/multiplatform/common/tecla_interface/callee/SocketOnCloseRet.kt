/*
 * Holds an optional close reason and code for a socket close result and converts it between a JSON
 * string, a key-value map and the object. Decoding and map reading fill only the fields whose
 * values are present, and encoding writes them back out.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Product = "API服务", Level = "base-component")
@Serializable
class SocketOnCloseRet : TeclaAPIEntity(){
    /**
     * 返回字段解释： <br/>
     * reason(失败原因) : 非必填<br/>
     * code(错误码) : 非必填<br/>
     */

    var reason: String? = null

    var code: Int? = null

    companion object {
        fun transformToSelf(jsonString: String): SocketOnCloseRet? {
            // Unknown keys in the input are skipped, so extra fields sent by the caller do not
            // make decoding fail.
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                json.decodeFromString<SocketOnCloseRet?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Passes null as the fallback for both keys, so a field left unfilled stays unset rather
         * than taking an invented default.
         */
        fun createFromMap(dictData: Map<String, Any?>): SocketOnCloseRet {
            return SocketOnCloseRet().apply {
                reason = TeclaUtils.getStringValueOrDefault(dictData, "reason", null)
                code = TeclaUtils.getIntValueOrDefault(dictData, "code", null)
            }
        }
    }

    override fun toJsonString(): String {
        // With encodeDefaults off by default, fields still at null are left out, so reason null
        // and code 1000 encode as {"code":1000}.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike the JSON form, the map always has both keys, with null values kept.
        return mapOf(
            "reason" to reason,
            "code" to code,
        )
    }
}
