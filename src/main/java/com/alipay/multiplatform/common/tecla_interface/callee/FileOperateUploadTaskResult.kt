/*
 * Holds the result of an upload task as a nullable success flag and converts it between JSON text,
 * a loose map and the object itself. Decoding uses a lenient Json that skips unknown keys, and
 * both the JSON and map outputs carry only the success field.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
class FileOperateUploadTaskResult : TeclaAPIEntity(){
        
    /**
     * The flag goes through TeclaBooleanIntAsBoolSerializer, so its wire form follows that
     * serializer.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null
            get() = field
            set(value){ field = value }
    
    companion object {

        fun transformToSelf(jsonString: String): FileOperateUploadTaskResult? {
            val instance = Json {
                ignoreUnknownKeys = true
            }
            var result: FileOperateUploadTaskResult? = null
            try {
                // The nullable serializer lets a JSON null literal return null, and any exception
                // from malformed text is swallowed, which also gives null.
                result = instance.decodeFromString(serializer().nullable, jsonString)
            } catch(e: Exception) {
                // input that cannot be parsed yields null
            }
            return result
        }
        fun createFromMap(data: Map<String, Any?>?): FileOperateUploadTaskResult {

                val result = FileOperateUploadTaskResult()
                result.success = TeclaUtils.getBooleanValueOrDefault(data, "success", null)
                return result
        }

        }

    /**
    * 以JSON字符串形式返回自身
    */
    override fun toJsonString(): String {
        val instance = Json {
            ignoreUnknownKeys = true
        }
        // Because encodeDefaults is left false, a null success matches its default and is omitted,
        // so the output is {} rather than a null entry.
        return instance.encodeToString(serializer(),this)
    }


    /**
    * 以Map形式返回自身
    */
    override fun toMapData(): Map<String, Any?> {
        // Unlike toJsonString, the map always holds the "success" key, even when its value is
        // null.
        return mapOf(
                "success" to success
            )
        }
}
