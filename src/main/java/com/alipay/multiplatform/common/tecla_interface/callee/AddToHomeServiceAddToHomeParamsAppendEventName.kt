/*
 * Holds an app identifier and an event name as a serializable request entity, and converts it to
 * and from JSON and a string-keyed map. Both fields are required: checkParam enforces this on an
 * existing instance, and createFromMap enforces it while building one, so a map-built instance
 * always passes checkParam.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class AddToHomeServiceAddToHomeParamsAppendEventName : TeclaAPIEntity() {
    var appId: String? = null
    var eventName: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // appId is checked first, so when both fields are null only the appId error is thrown.
        if (appId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("appId 参数必传！")
        }
        if (eventName == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("eventName 参数必传！")
        }
    }
    
    companion object {
        fun transformToSelf(jsonString: String) : AddToHomeServiceAddToHomeParamsAppendEventName? {
            // Inline reified decode; yields null when the JSON cannot be parsed
            return TeclaAPIEntity.transformToSelf<AddToHomeServiceAddToHomeParamsAppendEventName>(jsonString)
        }
        /**
         * Throws paramsInvalid rather than returning null when a key is absent or maps to null,
         * checking appId before eventName.
         */
        fun createFromMap(map: Map<String, Any?>): AddToHomeServiceAddToHomeParamsAppendEventName {
            val data = AddToHomeServiceAddToHomeParamsAppendEventName()
            data.appId = TeclaUtils.getStringValueOrDefault(map, "appId", null)
            if (data.appId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("appId 参数必传！")
            }
            data.eventName = TeclaUtils.getStringValueOrDefault(map, "eventName", null)
            if (data.eventName == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("eventName 参数必传！")
            }
            return data
        }
    }
    
    override fun toJsonString(): String {
        // encodeDefaults keeps fields still at their null default in the output instead of
        // omitting them.
        val json = Json { encodeDefaults = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Both keys are always present, holding null for unset fields.
        return mapOf("appId" to this.appId, "eventName" to this.eventName)
    }
}
