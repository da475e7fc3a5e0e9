/*
 * Holds the parameters of a key-value storage clear request, which is a single bizID, and converts
 * them between a map, JSON and the object. createFromMap and checkParam both reject a missing
 * bizID with a paramsInvalid error. transformToSelf decodes JSON leniently and yields null rather
 * than throwing.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json as b
import kotlinx.serialization.Serializable as q

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@q
class CommonKVStorageClearParams : TeclaAPIEntity() {
    var bizID: String? = null

    companion object {
        fun createFromMap(map: Map<String, Any?>): CommonKVStorageClearParams {
            val temp = CommonKVStorageClearParams()
            temp.apply {
                bizID = TeclaUtils.getStringValueOrDefault(map, "bizID", null)
            }
            // The check runs right after filling, so a map whose bizID is absent fails here and
            // never yields an object.
            if (temp.bizID == null) throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            return temp

        }

        // Returns null when the string cannot be parsed
        fun transformToSelf(jsonString: String): CommonKVStorageClearParams? {
            var transResult: CommonKVStorageClearParams? = null
            val transform = b {
                ignoreUnknownKeys = true
            }
            try {
                transform.serializersModule
                // Through the nullable serializer a JSON null literal also decodes to null, and
                // unlike createFromMap a decoded object may still carry a null bizID.
                transResult = transform.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
            }
            return transResult
        }
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (bizID == null) throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
    }

    override fun toJsonString(): String {
        val temp = b { ignoreUnknownKeys = true }
        temp.serializersModule
        return temp.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The key matches the one createFromMap reads, so a map round trip keeps bizID.
        return mapOf(
                "bizID" to bizID)
    }

}
