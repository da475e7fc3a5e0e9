/*
 * Holds the parameters of a call that carries one name, and converts them between an object, a
 * string-keyed map and a JSON string. Maps come in through createFromMap and go out through
 * toMapData. JSON comes in through transformToSelf and goes out through toJsonString.
 * createFromMap and checkParam both reject a null name with the same paramsInvalid error.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.JsonBuilder as f_2
import kotlinx.serialization.Serializable as q

@q
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
public class NotifyAddListenerForNameParams : TeclaAPIEntity() {
    
    private var name: String? = null
    
    fun getName(): String? {
        return this.name
    }
    
    fun setName(name: String?) {
        this.name = name
    }
    
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Only null is rejected, so an empty name passes this check.
        if (this.name == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("name 参数必传！")
        }
    }
    
    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        json.serializersModule
        // encodeDefaults stays false, so a null name, which equals its default, is left out of the
        // output.
        return json.encodeToString(serializer(), this)
    }
    
    override fun toMapData(): Map<String, Any?> {
        return mapOf("name" to this.name)
    }
    
    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
    companion object {
        
        fun createFromMap(data: Map<String, Any?>?): NotifyAddListenerForNameParams {
            val params = NotifyAddListenerForNameParams()
            params.setName(TeclaUtils.getStringValueOrDefault(data, "name", null))
            // The check runs right after construction, so a map without a name string never yields
            // an instance.
            if (params.getName() == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("name 参数必传！")
            }
            return params
        }
        
        // Returns null when the JSON cannot be decoded.
        fun transformToSelf(jsonString: String): NotifyAddListenerForNameParams? {
            var result: NotifyAddListenerForNameParams? = null
            val json = Json { ignoreUnknownKeys = true }
            try {
                json.serializersModule
                // The nullable serializer lets the literal JSON null decode to a null result.
                // checkParam is not run here, so a decoded object may still hold a null name.
                result = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
            }
            return result
        }
    }
}
