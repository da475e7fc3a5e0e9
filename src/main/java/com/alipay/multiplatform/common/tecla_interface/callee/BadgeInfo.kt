/*
 * BadgeInfo is a serializable badge entity holding ids, a space code, content, two string maps, a
 * priority and a start time. It converts to JSON with kotlinx serialization, and back through
 * transformToSelf, which returns null on bad input. toMapData and createFromMap convert to and
 * from a plain map keyed by property name. createFromMap and checkParam both validate the two map
 * fields, and they turn any failure that is not already a TeclaErrorResult into a paramsInvalid
 * error that names the field.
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

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class BadgeInfo : TeclaAPIEntity() {
    
    /**
     * 提示角标点优先级数值
     */
    var LOCAL_BADGE_DEFAULT_PRIORITY: Int? = 300
    
    var objectId: String? = null
    
    /**
     * 功能点唯一 id
     */
    var widgetId: String? = null
    
    /**
     * 角标点所属空间
     */
    var spaceCode: String? = null
    
    /**
     * 内容，角标点显示什么内容
     */
    var content: String? = null
    
    /**
     * 扩展信息
     */
    @Serializable(with = TeclaMapSerializer::class)
    var extInfo: Map<String, String>? = null
    
    /**
     * Like extInfo, this map goes through TeclaMapSerializer whenever the instance is encoded or
     * decoded as JSON.
     */
    @Serializable(with = TeclaMapSerializer::class)
    var logExtInfo: Map<String, String>? = null
    
    /**
     * 优先级
     */
    var priority: Int? = null
    
    /**
     * 角标点生命周期起始时间
     */
    var gmtStart: Long? = null
    
    /**
     * The identity lambda means only convertInnerType itself can reject a map. extInfo is checked
     * first, so if both maps are bad, the error names extInfo.
     */
    override fun checkParam() {
        try {
            TeclaUtils.convertInnerType(this.extInfo, 1, { it })
        } catch (e: Exception) {
            throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("extInfo 参数类型错误， 必须是 Map<String, String>? 类型！") else e
        }
        try {
            TeclaUtils.convertInnerType(this.logExtInfo, 1, { it })
        } catch (e: Exception) {
            throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("logExtInfo 参数类型错误， 必须是 Map<String, String>? 类型！") else e
        }
    }
    
    override fun toJsonString(): String {
        // encodeDefaults = true keeps fields still at their initial values, such as 300 or null,
        // in the output instead of dropping them.
        return Json { encodeDefaults = true }.run { encodeToString(serializer(), this@BadgeInfo) }
    }
    
    override fun toMapData(): Map<String, Any?> {
        // These keys must stay identical to the keys createFromMap reads, or values are lost when
        // converting to a map and back.
        return mapOf("LOCAL_BADGE_DEFAULT_PRIORITY" to LOCAL_BADGE_DEFAULT_PRIORITY, "objectId" to objectId, "widgetId" to widgetId, "spaceCode" to spaceCode, "content" to content, "extInfo" to extInfo, "logExtInfo" to logExtInfo, "priority" to priority, "gmtStart" to gmtStart)
    }
    
    companion object {
        
        fun transformToSelf(jsonString: String): BadgeInfo? {
            val json = Json { encodeDefaults = true }
            var result: BadgeInfo? = null
            try {
                // The nullable serializer lets the JSON literal null decode to a null result
                // instead of throwing.
                result = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // unparsable input yields null
            }
            return result
        }
        
        fun createFromMap(data: Map<String, Any?>?): BadgeInfo {
            return BadgeInfo().apply {
                // The third argument is the fallback handed to TeclaUtils, and 300 here matches
                // the property's initial value.
                LOCAL_BADGE_DEFAULT_PRIORITY = (TeclaUtils.getIntValueOrDefault(data, "LOCAL_BADGE_DEFAULT_PRIORITY", 300))
                objectId = (TeclaUtils.getStringValueOrDefault(data, "objectId", null))
                widgetId = (TeclaUtils.getStringValueOrDefault(data, "widgetId", null))
                spaceCode = (TeclaUtils.getStringValueOrDefault(data, "spaceCode", null))
                content = (TeclaUtils.getStringValueOrDefault(data, "content", null))
                try {
                    // Each inner value is converted to a String and cast. A conversion or cast
                    // failure is rethrown as paramsInvalid, while a TeclaErrorResult passes
                    // through unchanged.
                    extInfo = (TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "extInfo", null), 1, { TeclaUtils.convertPrimaryType(it, "String") as String }) as Map<String, String>?)
                } catch (e: Exception) {
                    throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("extInfo 参数类型错误， 必须是 Map<String, String>? 类型！") else e
                }
                try {
                    logExtInfo = (TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "logExtInfo", null), 1, { TeclaUtils.convertPrimaryType(it, "String") as String }) as Map<String, String>?)
                } catch (e: Exception) {
                    throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("logExtInfo 参数类型错误， 必须是 Map<String, String>? 类型！") else e
                }
                priority = (TeclaUtils.getIntValueOrDefault(data, "priority", null))
                // gmtStart is read as a Long, unlike priority, which is read as an Int.
                gmtStart = (TeclaUtils.getLongValueOrDefault(data, "gmtStart", null))
            }
        }
    }
}
