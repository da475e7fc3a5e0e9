/*
 * Holds the single bizID parameter of a user key-value storage info request and converts it
 * between objects, maps and JSON. Map input goes through createFromMap, which rejects a null bizID
 * at once. JSON input goes through transformToSelf, which returns null on a parse failure and
 * leaves validation to checkParam. Output leaves through toJsonString or toMapData.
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
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface",
        ExportJarName = "api",
        Level = "framework",
        Product = "tecla")
public class UserKVStorageGetInfoParams : TeclaAPIEntity() {

    /**
     * 业务 ID
     */
    public var bizID: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Only null is rejected, so an empty bizID passes.
        if (this.bizID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(this)
    }

    public override fun toMapData(): Map<String, Any?> {
        // The key matches the one createFromMap reads, so this map can be fed back to rebuild an
        // equal object.
        return mapOf("bizID" to bizID)
    }

    public companion object {
        public fun createFromMap(data: Map<String, Any?>): UserKVStorageGetInfoParams {
            val instance = UserKVStorageGetInfoParams()
            // When the helper returns its null default, the check below turns it into a
            // paramsInvalid error.
            instance.bizID = TeclaUtils.getStringValueOrDefault(data, "bizID", null)

            if (instance.bizID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            }

            return instance
        }

        public fun transformToSelf(jsonString: String): UserKVStorageGetInfoParams? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            // Malformed input yields null instead of an exception
            return try {
                // The nullable target type lets a JSON null literal decode to null, and unknown
                // keys are skipped because of the setting above.
                json.decodeFromString<UserKVStorageGetInfoParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
