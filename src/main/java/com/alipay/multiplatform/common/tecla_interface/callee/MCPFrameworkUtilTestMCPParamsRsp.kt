/*
 * Models a response entity that can be built from a loosely typed map through createFromMap,
 * decoded from JSON text through transformToSelf, and turned back into JSON or a map through
 * toJsonString and toMapData. createFromMap reads each key through TeclaUtils helpers and builds
 * nested items with their own createFromMap. Any failure that is not already a TeclaErrorResult
 * becomes a paramsInvalid error naming the field. The JSON paths use the kotlinx.serialization
 * serializer, with custom serializers on success and stringMap.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
class MCPFrameworkUtilTestMCPParamsRsp: TeclaAPIEntity() {
    /**
     * 各种基本字段类型
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    /**
     * 嵌套对象
     */
    var subParams: MCPFrameworkUtilTestMCPParamsSubParam? = null

    /**
     * 数组字段测试
     */
    var objectList: List<MCPFrameworkUtilTestMCPParamsItem>? = null

    var stringList: List<String>? = null

    /**
     * Map 字段测试
     */
    @Serializable(with = TeclaMapSerializer::class)
    var stringMap: Map<String, String>? = null

    var objectMap: Map<String, MCPFrameworkUtilTestMCPParamsItem>? = null

    /**
     * 静态方法区
     */
    companion object {
        fun createFromMap(data: Map<String, Any?>?): MCPFrameworkUtilTestMCPParamsRsp {
            val rsp = MCPFrameworkUtilTestMCPParamsRsp()
            rsp.success = TeclaUtils.getBooleanValueOrDefault(data, "success", null)
            // subParams is built only when the key is present, so an absent key leaves it null
            // without calling the nested factory.
            rsp.subParams = if (data?.containsKey("subParams") == true) MCPFrameworkUtilTestMCPParamsSubParam.createFromMap(TeclaUtils.getMapValueOrDefault(data, "subParams", null)) else null
            try {
                // Null elements stay null, and non-null elements are cast to Map. A non-map
                // element throws ClassCastException, which the catch below turns into
                // paramsInvalid.
                rsp.objectList = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "objectList", null),1, { item: Any? ->
                    if (item == null) null else MCPFrameworkUtilTestMCPParamsItem.createFromMap(item as Map<String, Any>)
                }) as List<MCPFrameworkUtilTestMCPParamsItem>?
            } catch (e: Exception) {
                // A TeclaErrorResult is rethrown unchanged, so an error raised inside a nested
                // createFromMap keeps its own message instead of this generic one.
                if (e is TeclaErrorResult) throw e else throw TeclaErrorResult.StandardError.paramsInvalid("objectList 参数类型错误， 必须是 List<MCPFrameworkUtilTestMCPParamsItem>? 类型！")
            }
            try {
                // Each element is converted and cast to String. If the conversion yields null or a
                // non-String, the cast throws and the whole list is rejected.
                rsp.stringList = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "stringList", null),1, { item: Any? ->
                    TeclaUtils.convertPrimaryType(item, "String") as String
                }) as List<String>?
            } catch (e: Exception) {
                if (e is TeclaErrorResult) throw e else throw TeclaErrorResult.StandardError.paramsInvalid("stringList 参数类型错误， 必须是 List<String>? 类型！")
            }
            try {
                rsp.stringMap = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "stringMap", null),1, { item: Any? ->
                    TeclaUtils.convertPrimaryType(item, "String") as String
                }) as Map<String, String>?
            } catch (e: Exception) {
                if (e is TeclaErrorResult) throw e else throw TeclaErrorResult.StandardError.paramsInvalid("stringMap 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
            try {
                // Works like objectList, but over the map's values: a null value stays null and a
                // non-map value is rejected.
                rsp.objectMap = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "objectMap", null),1, { item: Any? ->
                    if (item == null) null else MCPFrameworkUtilTestMCPParamsItem.createFromMap(item as Map<String, Any>)
                }) as Map<String, MCPFrameworkUtilTestMCPParamsItem>?
            } catch (e: Exception) {
                if (e is TeclaErrorResult) throw e else throw TeclaErrorResult.StandardError.paramsInvalid("objectMap 参数类型错误， 必须是 Map<String, MCPFrameworkUtilTestMCPParamsItem>? 类型！")
            }
            return rsp
        }

        fun transformToSelf(jsonString: String): MCPFrameworkUtilTestMCPParamsRsp? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                // The nullable serializer lets a literal JSON null decode to null. Parse and type
                // errors also return null, so callers cannot tell the two cases apart. Unknown
                // keys are skipped rather than failing.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * 序列化方法
     */
    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }
        // ignoreUnknownKeys only affects decoding, so here the output is just the generated
        // serializer's encoding of every field.
        return json.encodeToString(serializer(), this)
    }

    /**
     * 转换成Map格式
     */
    override fun toMapData(): Map<String, Any?> {
        // Values are stored as they are, so nested entities and lists of entities stay as objects.
        // Unlike the map createFromMap accepts, they are not converted to maps.
        return mapOf(
            "success" to this.success,
            "subParams" to this.subParams,
            "objectList" to this.objectList,
            "stringList" to this.stringList,
            "stringMap" to this.stringMap,
            "objectMap" to this.objectMap,
        )
    }

}
