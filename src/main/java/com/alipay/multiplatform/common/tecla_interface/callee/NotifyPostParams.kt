/*
 * Holds the parameters of a post-notification call: a required name and a required
 * string-to-string data map. Instances come from three places: a loosely typed map through
 * createFromMap, a JSON string through transformToSelf, or direct assignment followed by
 * checkParam. createFromMap converts each data value to String and rejects a missing name or data.
 * toJsonString and toMapData write the same two fields back out, and toMapData uses the keys that
 * createFromMap reads.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult.StandardError
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class NotifyPostParams : TeclaAPIEntity() {
    /**
     * 通知名称
     */
    var name: String? = null
    
    /**
     * 通知内容
     */
    @Serializable(with = TeclaMapSerializer::class)
    var data: Map<String, String>? = null

    override fun checkParam() {
        // The name is checked before data, so a call missing both fields reports the name error.
        if (name == null) {
            throw StandardError.paramsInvalid("name 参数必传！")
        }
        
        try {
            // 检测参数类型是否符合
            TeclaUtils.convertInnerType(data, 1){ it }
        } catch (e: Exception) {
            // A TeclaErrorResult raised during the check keeps its own message, and any other
            // exception becomes a generic data-type error.
            throw if (e is TeclaErrorResult) e else StandardError.paramsInvalid("data 参数类型错误，" +
                " 必须是 Map<String, String>? 类型！")
        }
        
        if (data == null) {
            throw StandardError.paramsInvalid("data 参数必传！")
        }
    }
    
    override fun toJsonString(): String {
        // A lenient Json instance matches the decoder in transformToSelf, so a string produced
        // here can be read back there.
        return Json {
            isLenient = true
        }.encodeToString(this)
    }
    
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "name" to name,
            "data" to data
        )
    }
    
    companion object {
        /**
         * 获取协议实体
         */
        fun createFromMap(data: Map<String, Any?>?): NotifyPostParams {
            return NotifyPostParams().also {
                it.name = TeclaUtils.getStringValueOrDefault(data, "name", null)
                if (it.name == null) {
                    throw StandardError.paramsInvalid("name 参数必传！")
                }
                
                try {
                    // Each entry value goes through convertPrimaryType with "String" before the
                    // cast, so the stored map holds only String values.
                    it.data = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data,"data",null), 1) {
                        TeclaUtils.convertPrimaryType(it, "String") as String
                    } as Map<String, String>?
                } catch (e: Exception) {
                    throw if (e is TeclaErrorResult) e else StandardError.paramsInvalid("data 参数类型错误， 必须是 Map<String, String>? 类型！")
                }
                
                if (it.data == null) {
                    throw StandardError.paramsInvalid("data 参数必传！")
                }
            }
        }
        
        /**
         * json 反序列化成self
         */
        fun transformToSelf(jsonString: String): NotifyPostParams? {
            // Any parse or shape error returns null instead of throwing, so callers must check for
            // null.
            return try {
                Json {
                    isLenient = true
                }.decodeFromString<NotifyPostParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
