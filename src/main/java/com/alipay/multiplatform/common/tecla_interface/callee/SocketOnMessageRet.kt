/*
 * Carries the text a socket message callback delivers and converts it between a map, a JSON string
 * and back. createFromMap and toMapData use the same single "message" key, so a map round-trips,
 * while the JSON path goes through kotlinx serialization.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/*
* 接收到信息的回调
* */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class SocketOnMessageRet : TeclaAPIEntity() {
    // 服务器返回的数据
    var message: String? = null

    companion object {
        fun createFromMap(map: Map<String, Any>): SocketOnMessageRet {
            val ret = SocketOnMessageRet()
            ret.message = TeclaUtils.getStringValueOrDefault(map, "message", null)
            return ret
        }

        // jsonString 转 实体类
        fun transformToSelf(jsonString : String): SocketOnMessageRet? {
            val json = Json {
                // Extra fields in the incoming JSON are skipped instead of making decoding fail.
                ignoreUnknownKeys = true
            }
            return try {
                json.decodeFromString<SocketOnMessageRet?>(jsonString)
            }catch (e: Exception){

                // Any decoding exception, such as malformed JSON, yields null rather than
                // propagating to the caller.
                null
            }
        }
    }

    // 实体类 转 jsonString
    override fun toJsonString(): String {
        val json = Json {
            // This setting only affects decoding, so it has no effect on the encoded output.
            ignoreUnknownKeys = true
        }
        return json.encodeToString(this)
    }


    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "message" to message
        )
    }

}
