/*
 * Holds one required parameter, agentSubBiz, for a Tecla API call and converts it between a map,
 * JSON text and the object. Map input goes through createFromMap, which rejects a missing value at
 * once. JSON input goes through transformToSelf, which returns null on any decode failure but does
 * not check the field, so checkParam is needed afterwards. toMapData and toJsonString reverse the
 * two paths.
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
@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api",Level="base-component",Product="基础框架开放API服务")
public class MCPFrameworkUtilTestMCPParamsItem: TeclaAPIEntity() {
    public var agentSubBiz: String? = null

    override fun checkParam() {
        // 如果有必传字段映射在map中，应在赋值中就执行断言。
        if (this.agentSubBiz == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("agentSubBiz 参数必传！")
        }
    }

    companion object {
        public fun createFromMap(
            data: Map<String, Any?>?
        ): MCPFrameworkUtilTestMCPParamsItem {
            val instance = MCPFrameworkUtilTestMCPParamsItem()

            // The null default lets the following check turn an absent value into a paramsInvalid
            // error.
            instance.agentSubBiz = TeclaUtils.getStringValueOrDefault(data, "agentSubBiz", null)
            if (instance.agentSubBiz == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("agentSubBiz 参数必传！")
            }
            return instance
        }
        public fun transformToSelf(
            jsonString: String
        ): MCPFrameworkUtilTestMCPParamsItem? {
            val json = Json {
                // 忽略开发中未知的JSON字段
                ignoreUnknownKeys = true
            }
            return try {
                // Decoding to a nullable type makes a JSON literal null return null, just as a
                // parse error does; a missing agentSubBiz still decodes, keeping its null default.
                json.decodeFromString<MCPFrameworkUtilTestMCPParamsItem?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    public override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "agentSubBiz"  to this.agentSubBiz,
        )
    }

    public override fun toJsonString(): String {
        val json = Json {
            // 忽略开发中未知的JSON字段
            ignoreUnknownKeys = true
        }
        // The cast only fixes which serializer is chosen.
        return json.encodeToString(this as MCPFrameworkUtilTestMCPParamsItem)
    }

}
