/*
 * Carries five nullable result fields and converts them to and from a string-keyed map and JSON
 * text. createFromMap reads each field by key with a null fallback, and toMapData writes them back
 * under the same keys; transformToSelf and toJsonString do the same through kotlinx.serialization.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 检查宿主是否支持添加业务卡片至主屏回参
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class AddToHomeServiceCanShowAddToHomeComponentRet: TeclaAPIEntity() {
    /** 接口调用状态 */
    var success: String? = null
    /** 状态为失败时的提示文本 */
    var message: String? = null
    var iconUrl: String? = null
    var componentText: String? = null
    var code: Int? = null

    companion object{
        fun createFromMap(map: Map<String, Any>?): AddToHomeServiceCanShowAddToHomeComponentRet {
            val entity = AddToHomeServiceCanShowAddToHomeComponentRet()
            entity.success = TeclaUtils.getStringValueOrDefault(map,"success" ,null)
            entity.message = TeclaUtils.getStringValueOrDefault(map,"message" ,null)
            entity.iconUrl = TeclaUtils.getStringValueOrDefault(map,"iconUrl" ,null)
            entity.componentText = TeclaUtils.getStringValueOrDefault(map,"componentText" ,null)
            // code is the only field read as an Int; the other four are read as strings.
            entity.code = TeclaUtils.getIntValueOrDefault(map,"code" ,null)
            return entity
        }

        fun transformToSelf(jsonString:String):AddToHomeServiceCanShowAddToHomeComponentRet?{
            // ignoreUnknownKeys lets JSON carrying extra keys decode instead of failing.
            val json = Json { ignoreUnknownKeys = true }
            // unparsable input yields null instead of an exception
            return try {
                // The nullable target type means a JSON null literal decodes to null rather than
                // an entity.
                json.decodeFromString<AddToHomeServiceCanShowAddToHomeComponentRet?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
    /**
     * All five keys are always present, with null values for unset fields.
     */
    override fun toMapData(): Map<String,Any?> {
        return mapOf(
            "success" to success,
            "message" to message,
            "iconUrl" to iconUrl,
            "componentText" to componentText,
            "code" to code)
    }

    override fun toJsonString(): String {
        // Because encodeDefaults is off by default, this class's fields that are still null are
        // left out of the output, unlike in toMapData.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }
}
