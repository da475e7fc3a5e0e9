/*
 * Carries the clipboard text returned by a Tecla clipboard read and converts it between an entity,
 * a map and a JSON string. JSON conversion uses kotlinx serialization with unknown keys ignored,
 * and map input is read through TeclaUtils with a null default.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable @MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "tecla", BundleName = "multiplatform-common-mpaas_teclability_interface") class ClipboardGetRet : TeclaAPIEntity() {
    /** 剪贴板文本  */
    @kotlinx.serialization.SerialName("text") var text: String? = null
    /** 转换为map类型  */ override fun toMapData(): Map<String, Any?> { 
        return mapOf(
            "text" to this.text
        )
    }
    /** 转换为JSON字符串  */ override fun toJsonString(): String { 
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }
    companion object {
        /** 从Map生成实体类  */ fun createFromMap(data: Map<String, Any>): ClipboardGetRet { 
            return ClipboardGetRet().apply {
                text = TeclaUtils.getStringValueOrDefault(data, "text", null)
            }
        }
        /** 将JSON字符串转化为实体类  */ fun transformToSelf(jsonString: String): ClipboardGetRet? { 
            var data: ClipboardGetRet? = null
            val json = Json { ignoreUnknownKeys = true }
            // Any exception while decoding, such as malformed JSON, is caught, so the caller
            // receives null instead of an error.
            try {
                data = json.decodeFromString<ClipboardGetRet?>(jsonString)
            } catch (exception: Exception) {
            }
            return data
        }
    }
}
