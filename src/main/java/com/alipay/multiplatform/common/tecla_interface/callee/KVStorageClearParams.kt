/*
 * Holds the single bizID parameter of a key-value storage clear call and converts it between JSON
 * strings, maps and objects. Objects built by createFromMap are checked for a missing bizID at
 * once, while ones decoded from JSON are checked only when checkParam is called.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class KVStorageClearParams() : TeclaAPIEntity() {
        /**
     * bizID	是	String	存储空间唯一标识
     */
    var bizID: String? = null
        @Throws(TeclaErrorResult::class)
        override fun checkParam() {
                // Only null is rejected; an empty bizID passes.
                if (bizID == null)     throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        		}

    override fun toJsonString() : String {
        val encodeJson = Json {
        explicitNulls = true
        }
        return  encodeJson.encodeToString(this)
    }

    override fun toMapData() : Map<String, Any?> {
        // The map always carries the bizID key, with a null value when unset.
        return mapOf(
        "bizID" to bizID        )
    }

      companion object {
        fun createFromMap(data: Map<String, Any?>): KVStorageClearParams {
            val paramSelf = KVStorageClearParams()
            paramSelf.apply {
                bizID = TeclaUtils.getStringValueOrDefault(
                data,
                "bizID",null)
                                // Throws rather than returning, so a map whose lookup gives null
                                // never yields an object.
                                if (bizID == null)     throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
                        			}
            return paramSelf
                }

        fun transformToSelf(jsonString: String) : KVStorageClearParams? {
            val encodeJson = Json {
            explicitNulls = true
            }
            // Malformed input yields null instead of an exception
            return try {
                // Decoding does not call checkParam, so the result may still hold a null bizID.
                encodeJson.decodeFromString<KVStorageClearParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
        }
}
