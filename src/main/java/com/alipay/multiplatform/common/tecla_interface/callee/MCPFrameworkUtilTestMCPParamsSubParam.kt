/*
 * Holds one required string parameter, agentSubBiz, and converts it to and from JSON text and
 * maps. checkParam and createFromMap throw a paramsInvalid error when agentSubBiz is null.
 * transformToSelf instead returns null when parsing fails and does not check agentSubBiz, so a
 * decoded instance may still hold null.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
@Serializable
class MCPFrameworkUtilTestMCPParamsSubParam : TeclaAPIEntity() {
    var agentSubBiz: String? = null

    override fun checkParam() {
        val agentSubBiz = agentSubBiz
        if (agentSubBiz == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("agentSubBiz 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val json = Json {
            isLenient = true
        }
        // 生成JSON字符串
        val result: String = json.encodeToString(serializer(), this)
        return result
    }

    // 检测参数有效性以及必传性，进行Model初始化
    companion object {
        // 解析JSON字符串，解析失败时返回null
        fun transformToSelf(jsonString: String): MCPFrameworkUtilTestMCPParamsSubParam? {
            // Lenient parsing also accepts unquoted keys and string values.
            val json = Json {
                isLenient = true
            }
            val params: MCPFrameworkUtilTestMCPParamsSubParam? = try {
                // The nullable serializer lets a JSON null literal decode to null instead of
                // throwing.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
            return params
        }

        fun createFromMap(data: Map<String, Any>?): MCPFrameworkUtilTestMCPParamsSubParam {
            val param = MCPFrameworkUtilTestMCPParamsSubParam()
            // The default argument is null, so a missing value leads to the check below.
            val agentSubBiz: String? = TeclaUtils.getStringValueOrDefault(data, "agentSubBiz", null)
            param.agentSubBiz = agentSubBiz
            // Throwing here means this factory never returns an instance without agentSubBiz.
            if (param.agentSubBiz == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("agentSubBiz 参数必传！")
            }
            return param
        }
    }

    // 对象转化成Map
    override fun toMapData(): Map<String, Any?> {
        // A null agentSubBiz is kept as an entry, so the key is always present.
        return mapOf<String, Any?>(
            "agentSubBiz" to agentSubBiz
        )
    }

}
