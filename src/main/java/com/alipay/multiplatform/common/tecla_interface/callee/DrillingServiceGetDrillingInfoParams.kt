/*
 * Holds one required string parameter as a serializable call input. It can be built from a map,
 * which rejects a missing value, or decoded from JSON. It can also be turned back into a map or a
 * JSON string. checkParam enforces the same non-null rule as createFromMap.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable as q

/**
 * 输入参数
 */
@q
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class DrillingServiceGetDrillingInfoParams : TeclaAPIEntity {

    var params: String? = null


    constructor(): super()

    /**
     * 参数检查
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam(){
        // Only null is rejected, so an empty string passes this check.
        if (this.params == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("params 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // A new Json instance is built on each call, and the class's generated serializer encodes
        // this object.
        return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
          // 对象
          return mapOf<String, Any?>(
                  "params" to this.params)
      }
    


    companion object{
        
        
        fun createFromMap(data: Map<String, Any?>): DrillingServiceGetDrillingInfoParams {
            val obj = DrillingServiceGetDrillingInfoParams()
                // A missing "params" key falls back to null here, which triggers the exception
                // below.
                obj.params = TeclaUtils.getStringValueOrDefault(data, "params", null)
            if (obj.params == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("params 参数必传！")
            }
            return obj
        }

        
        fun transformToSelf(jsonString: String): DrillingServiceGetDrillingInfoParams? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // Decoding a JSON null returns null, and any parse failure also returns null.
                // Decoding does not run checkParam.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }



    }

}
