/*
 * Holds an optional appMode string and moves it between a plain map, JSON text and the object.
 * createFromMap reads the "appMode" key and toMapData writes that same key back. toJsonString and
 * transformToSelf encode and decode with a Json that skips unknown keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils

import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

/**
 * 系统应用模式结果
 *
 * @description 返回系统应用模式信息
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api",
        Level = "framework", Product = "tecla")
@Serializable
internal class SystemAppModelResult : TeclaAPIEntity() {
    var appMode: String? = null

    override fun toJsonString(): String = Json { ignoreUnknownKeys = true }.encodeToString(SystemAppModelResult.serializer(), this)

    companion object {
        fun createFromMap(data : Map<String, Any?>) = SystemAppModelResult().apply {
            // When TeclaUtils finds no usable value under the key, appMode takes the default null.
            appMode = TeclaUtils.getStringValueOrDefault(data,"appMode",null)
        }
        fun transformToSelf(jsonString: String): SystemAppModelResult? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            // 解析失败时返回 null
            return try {
                // With the nullable serializer, the JSON literal null decodes to a null result
                // instead of an error.
                json.decodeFromString(
                    SystemAppModelResult.serializer().nullable,
                    jsonString
                )
            } catch (e: Exception) {
                null
            }
        }

    }

    override fun toMapData() : Map<String, Any?> = mapOf("appMode" to appMode)
}
