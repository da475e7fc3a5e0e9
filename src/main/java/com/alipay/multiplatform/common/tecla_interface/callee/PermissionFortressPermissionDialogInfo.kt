/*
 * Holds an optional authorization prompt text and converts it to and from JSON, maps and
 * instances. The JSON parser skips unknown keys and returns null instead of throwing when parsing
 * fails. Maps are read and written under the single key "content".
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(Level = "base-component", BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", Product = "基础框架开放API服务", ExportJarName = "api")
@Serializable
class PermissionFortressPermissionDialogInfo :TeclaAPIEntity(){
    /**
     * 授权提示文案
     */
    var content:String? = null

    companion object {
        fun transformToSelf(jsonString: String): PermissionFortressPermissionDialogInfo?{
            // Without ignoreUnknownKeys, input with extra fields such as {"content":"x","other":1}
            // would fail to decode and this method would return null.
            val json = Json { ignoreUnknownKeys = true }
            // 解析失败时返回 null
            return try {
                json.decodeFromString<PermissionFortressPermissionDialogInfo?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 作用：将Map里面的属性赋给新建的实例
         */
        fun createFromMap(map: Map<String, Any?>?):PermissionFortressPermissionDialogInfo {
            val ret = PermissionFortressPermissionDialogInfo()
            // Null is given as the fallback value for content.
            ret.content = TeclaUtils.getStringValueOrDefault(map, "content", null)

            return ret
        }
    }


    override fun checkParam() {
    }


    override fun toMapData(): Map<String, Any?> {
        // This uses the same key that createFromMap reads, so a map round trip keeps content.
        return mapOf("content" to content)
    }

    /**
     * 转为string 字符串
     */
    override fun toJsonString() = Json { ignoreUnknownKeys = true }.encodeToString(this)
}
