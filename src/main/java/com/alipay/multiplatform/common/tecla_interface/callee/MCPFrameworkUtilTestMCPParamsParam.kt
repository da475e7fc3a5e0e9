/*
 * Holds a parameter entity with a string, a nested sub-parameter object, and lists and maps of
 * strings or item objects, and moves it between JSON text, an untyped map and an instance.
 * createFromMap reads each key from a map and builds nested objects through their own
 * createFromMap. toMapData goes the other way but leaves nested objects unconverted. checkParam
 * validates an instance that already exists by delegating to nested objects and rerunning element
 * conversion. During conversion, any failure that is not a TeclaErrorResult is rethrown as a
 * paramsInvalid error naming the field and its expected type, while TeclaErrorResult errors pass
 * through unchanged.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Product = "基础框架开放API服务", Level = "base-component")
@Serializable
class MCPFrameworkUtilTestMCPParamsParam: TeclaAPIEntity() {
    var agentBiz: String? = null
    
    var subParams: MCPFrameworkUtilTestMCPParamsSubParam? = null
    
    var objectList: List<MCPFrameworkUtilTestMCPParamsItem>? = null
    
    var stringList: List<String>? = null
    
    /**
     * Only stringMap goes through TeclaMapSerializer for JSON; every other property uses the
     * default generated serializer.
     */
    @Serializable(with = TeclaMapSerializer::class)
    var stringMap: Map<String, String>? = null
    
    var objectMap: Map<String, MCPFrameworkUtilTestMCPParamsItem>? = null
    
    /**
     * 将对象转换为JSON字符串
     * @return JSON字符串
     */
    override fun toJsonString(): String {
        // A new Json instance is built on each call; ignoreUnknownKeys affects decoding, not this
        // encode.
        val json = Json { ignoreUnknownKeys = true }
        json.serializersModule
        return json.encodeToString(Companion.serializer(), this)
    }

/**
 * 将对象转换为简单的Map结构（只保留当前层级属性，不递归转换子对象）
 * 子对象将保持其原始对象类型
 * @return Map结构
 */
override fun toMapData(): kotlin.collections.Map<String, Any?> {
    // 通过工厂方法创建Map，包含当前对象的属性（保持原始对象类型）
    return kotlin.collections.mapOf(
        "agentBiz" to this.agentBiz,
        "subParams" to this.subParams,
        "objectList" to this.objectList,
        "stringList" to this.stringList,
        "stringMap" to this.stringMap,
        "objectMap" to this.objectMap,
    )
}

    /**
     * 参数校验
     * 校验子参数，以及列表和Map中元素的类型
     */
    override fun checkParam() {
        // A null subParams is accepted without checks; only a present sub-object validates itself.
        if (this.subParams != null) {
            this.subParams?.checkParam()
        }
        try {
            // The lambda hands each element back unchanged and the result is discarded, so this
            // call serves only to run checkParam on item elements and to surface any exception
            // convertInnerType raises.
            TeclaUtils.convertInnerType(this.objectList, 1) { item ->
                (item as? MCPFrameworkUtilTestMCPParamsItem)?.checkParam()
                item
            }
        } catch (e: Exception) {
            // Errors already typed as TeclaErrorResult are rethrown as they are, so a nested
            // item's own validation message is kept instead of being replaced by this generic one.
            if (e !is TeclaErrorResult) {
                throw TeclaErrorResult.StandardError.paramsInvalid("objectList 参数类型错误， 必须是 List<MCPFrameworkUtilTestMCPParamsItem>? 类型！")
            }
            throw e
        }

        try {
            // The lambda adds no check of its own here, so only convertInnerType itself can reject
            // stringList elements.
            TeclaUtils.convertInnerType(this.stringList, 1) { item ->
                item
            }
        } catch (e: Exception) {
            if (e !is TeclaErrorResult) {
                throw TeclaErrorResult.StandardError.paramsInvalid("stringList 参数类型错误， 必须是 List<String>? 类型！")
            }
            throw e
        }
        try {
            TeclaUtils.convertInnerType(this.stringMap, 1) { item ->
                item
            }
        } catch (e: Exception) {
            if (e !is TeclaErrorResult) {
                throw TeclaErrorResult.StandardError.paramsInvalid("stringMap 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
            throw e
        }
        try {
            // Map values are checked like objectList elements: item values run checkParam, and
            // other values are passed back unchanged.
            TeclaUtils.convertInnerType(this.objectMap, 1) { item ->
                (item as? MCPFrameworkUtilTestMCPParamsItem)?.checkParam()
                item
            }
        } catch (e: Exception) {
            if (e !is TeclaErrorResult) {
                throw TeclaErrorResult.StandardError.paramsInvalid("objectMap 参数类型错误， 必须是 Map<String, MCPFrameworkUtilTestMCPParamsItem>? 类型！")
            }
            throw e
        }
    }

    /**
     * 伴生对象，包含静态方法
     */
    companion object {
        /**
         * 从JSON字符串转换为对象
         * @param jsonString JSON字符串
         * @return 对象实例，解析失败时返回null
         */
        fun transformToSelf(jsonString: String): MCPFrameworkUtilTestMCPParamsParam? {
            // Decoding uses the nullable serializer, so the JSON text null returns null, and
            // malformed or mismatched JSON also returns null through the catch below.
            val json = Json { ignoreUnknownKeys = true }
            try {
                json.serializersModule
                return json.decodeFromString(Companion.serializer().nullable, jsonString)
            } catch (e: Exception) {
                return null
            }
        }
        
        /**
         * 从Map数据创建对象实例
         * 
         * @param data Map形式的数据结构，键为属性名，值为属性值
         * @return 新创建的对象实例
         */
        fun createFromMap(data: kotlin.collections.Map<String, Any?>?): MCPFrameworkUtilTestMCPParamsParam {
            val newInstance =  MCPFrameworkUtilTestMCPParamsParam()
            val utils = TeclaUtils
    newInstance.agentBiz = utils.getStringValueOrDefault(data, "agentBiz", null)
    // subParams is built only when the key exists, and an absent key leaves the field null. When
    // the key exists, its value is read through getMapValueOrDefault with a null default and
    // passed to the sub-object's createFromMap.
    newInstance.subParams = if (data?.containsKey("subParams") == true) {
        val subMapRaw = utils.getMapValueOrDefault(data, "subParams", null)
        MCPFrameworkUtilTestMCPParamsSubParam.createFromMap(subMapRaw)
    } else {
        null
    }

        try {
            // Each list element is rebuilt by toItem, so a list holding one map becomes a list
            // with one MCPFrameworkUtilTestMCPParamsItem, and a null element stays null.
            newInstance.objectList = utils.convertInnerType(utils.getListValueOrDefault(data, "objectList", null), 1, ::toItem) as List<MCPFrameworkUtilTestMCPParamsItem>?
        } catch (e: Exception) {
            if (e !is TeclaErrorResult) {
                throw TeclaErrorResult.StandardError.paramsInvalid("objectList 参数类型错误， 必须是 List<MCPFrameworkUtilTestMCPParamsItem>? 类型！")
            }
            throw e
        }
    
        try {
            newInstance.stringList = utils.convertInnerType(utils.getListValueOrDefault(data, "stringList", null), 1, ::toStringCopy) as List<String>?
        } catch (e: Exception) {
            if (e !is TeclaErrorResult) {
                throw TeclaErrorResult.StandardError.paramsInvalid("stringList 参数类型错误， 必须是 List<String>? 类型！")
            }
            throw e
        }
    
        try {
            // Each map value goes through toStringValue, and a value that cannot become a String
            // makes that helper's cast throw, which is reported here as paramsInvalid.
            newInstance.stringMap = utils.convertInnerType(utils.getMapValueOrDefault(data, "stringMap", null), 1, ::toStringValue) as Map<String, String>?
        } catch (e: Exception) {
            if (e !is TeclaErrorResult) {
                throw TeclaErrorResult.StandardError.paramsInvalid("stringMap 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
            throw e
        }
    
        try {
            newInstance.objectMap = utils.convertInnerType(utils.getMapValueOrDefault(data, "objectMap", null), 1, ::toItemMap) as Map<String, MCPFrameworkUtilTestMCPParamsItem>?
        } catch (e: Exception) {
            if (e !is TeclaErrorResult) {
                throw TeclaErrorResult.StandardError.paramsInvalid("objectMap 参数类型错误， 必须是 Map<String, MCPFrameworkUtilTestMCPParamsItem>? 类型！")
            }
            throw e
        }
    
            // 返回创建的新实例
            return newInstance
        }
    private fun toStringValue(value: Any?): Any? {
        // If convertPrimaryType returns null or a non-String, the cast throws, and createFromMap
        // turns that into paramsInvalid for stringMap.
        return TeclaUtils.convertPrimaryType(value, "String") as String
    }
    /**
     * Behaves the same as toStringValue but is used for stringList elements.
     */
    private fun toStringCopy(value: Any?): Any? {
        return TeclaUtils.convertPrimaryType(value, "String") as String
    }
    private fun toItem(value: Any?): Any? {
        return if (value == null) {
            null
        } else {
            // Any value that is not a Map fails this cast, and the caller reports that as
            // paramsInvalid for objectList.
            MCPFrameworkUtilTestMCPParamsItem.createFromMap(value as Map<kotlin.String, Any?>)
        }
    }
    private fun toItemMap(value: Any?): Any? {
        return if (value == null) {
            null
        } else {
            // Applied to each objectMap value; a null value stays null, and a value that is not a
            // Map fails the cast and is reported as paramsInvalid for objectMap.
            MCPFrameworkUtilTestMCPParamsItem.createFromMap(value as Map<kotlin.String, Any?>)
        }
    }
}
}
