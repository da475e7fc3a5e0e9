/*
 * Carries a bizID parameter and converts it between JSON, maps and this object. createFromMap and
 * checkParam reject a null bizID with a paramsInvalid error. transformToSelf does not validate, so
 * its result needs checkParam before use.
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
class UserKVStorageClearParams: TeclaAPIEntity() {
    var bizID: String? = null
    companion object {

        // Returns null when the JSON cannot be decoded
        fun transformToSelf(jsonString: String): UserKVStorageClearParams? {
            // Extra fields in the incoming JSON are ignored instead of failing decoding.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.decodeFromString<UserKVStorageClearParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
        fun createFromMap(data: Map<String, Any?>?): UserKVStorageClearParams {
            return UserKVStorageClearParams().apply {
                bizID = TeclaUtils.getStringValueOrDefault(data, "bizID",null)
                // When the lookup yields null, the builder throws instead of returning an object
                // without bizID.
                bizID ?:throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            }
        }
    }


    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        bizID ?:throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")

    }

    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Uses the same "bizID" key that createFromMap reads, so this map can be fed back into it.
        return mapOf("bizID" to bizID)
    }
}
