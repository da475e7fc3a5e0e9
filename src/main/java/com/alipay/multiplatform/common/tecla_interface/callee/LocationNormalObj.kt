/*
 * Holds one location record as five nullable string fields and converts it between three forms:
 * JSON text via kotlinx.serialization, a String-keyed map, and the object itself. The companion
 * builds instances from JSON or a map, and toJsonString and toMapData convert back using the same
 * field names as keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * 普通地址对象。
 *
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Product = "tecla", Level = "framework")
public  class LocationNormalObj: TeclaAPIEntity {
    /**
     * 构造函数。
     */
    public constructor() {
    }
    /**
     * 地址名称，如杭州/望京搜柔。
     */
    public var name: String? = null
        
    /**
     * 地址编码，如330100。
     */
    public var adCode: String? = null
        
    /**
     * 地址拼音，如hangzhou/wangjingsouru。
     */
    public var spell: String? = null
        
    /**
     * 地址后缀显示，如市/区（望京）。
     */
    public var appendName: String? = null
        
    /**
     * 扩展字段。
     */
    public var ext: String? = null
        
    public companion object {
        
    /**
     * 将JSON字符串转化为对象，解析失败时返回null。
     *
     * @param jsonString JSON字符串。
     */
    public fun transformToSelf(jsonString: String): LocationNormalObj?{
        // With ignoreUnknownKeys, JSON carrying extra fields still decodes; only the five known
        // properties are read.
        val json = Json {
            ignoreUnknownKeys = true
        }
        // Any exception, such as malformed JSON or a field of the wrong type, yields null; because
        // the target type is nullable, a literal JSON null also yields null.
        return try {
            json.decodeFromString<LocationNormalObj?>(jsonString)
        } catch (e: Exception) {
            null
        }
    }
    
    /**
     * 根据Map创建实体。
     *
     * @param data 入参Map。
     */
    public fun createFromMap(data: Map<String, Any?>?): LocationNormalObj{
        // Keys match those written by toMapData, so passing that map back in rebuilds an object
        // with the same field values.
        val entity = LocationNormalObj()
            entity.name = TeclaUtils.getStringValueOrDefault(data, "name", null)
            entity.adCode = TeclaUtils.getStringValueOrDefault(data, "adCode", null)
            entity.spell = TeclaUtils.getStringValueOrDefault(data, "spell", null)
            entity.appendName = TeclaUtils.getStringValueOrDefault(data, "appendName", null)
            entity.ext = TeclaUtils.getStringValueOrDefault(data, "ext", null)
        return entity
    }
    
        }
    /**
     * 转换成JSON字符串。
     *
     * @return String JSON字符串。
     */
    public override fun toJsonString(): String{
        // Since encodeDefaults is off by default, a null field equals its default and is omitted,
        // so an empty object encodes as {}.
        return Json {
            ignoreUnknownKeys = true
        }
        .encodeToString(this)
    }
            
    /**
     * 转化成Map实例。
     *
     * @return Map Map实体。
     */
    public override fun toMapData(): Map<String, Any?>{
        // Unlike the JSON output, all five keys are present, with null values for unset fields.
        val map = mutableMapOf<String, Any?>()
            map["name"] = name
            map["adCode"] = adCode
            map["spell"] = spell
            map["appendName"] = appendName
            map["ext"] = ext
        return map
    }
        
    /**
     * 检查参数有效性
     */
    public override fun checkParam(){
    }
        
}
