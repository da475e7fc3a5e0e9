/*
 * Carries one action identifier between callers and checks that it is present. Instances come from
 * a JSON string, which yields null if decoding fails, or from a map, which throws if the
 * identifier is absent. They go back out as JSON or as a one-entry map. Validation runs only in
 * checkParam and createFromMap; transformToSelf does not run it.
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

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class MobileAixActionParams : TeclaAPIEntity() {
    /**
     * 动作ID, 参数必传
     */
    var actionId: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Only null is rejected, so an empty actionId passes.
        if (actionId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("actionId 参数必传！")
        }
    }

    companion object {
        /**
         * @param jsonString 需要转换为 [MobileAixActionParams] 的参数
         */
        fun transformToSelf(jsonString: String): MobileAixActionParams? {
            try {
                // Any decoding exception is swallowed; control falls through to the final return,
                // giving null.
                return Json { encodeDefaults = true }.decodeFromString<MobileAixActionParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
            return null
        }

        /**
         * @param params 需要转换为 [MobileAixActionParams] 的参数
         */
        fun createFromMap(params: Map<String, Any?>): MobileAixActionParams {
            val dataClass = MobileAixActionParams()
            // A missing key falls back to the null default, which makes the check below throw.
            dataClass.actionId = TeclaUtils.getStringValueOrDefault(params, "actionId", null)
            // actionId 是必传参数
            if (dataClass.actionId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("actionId 参数必传！")
            }
            return dataClass
        }
    }

    override fun toJsonString(): String {
        // encodeDefaults keeps a null actionId in the output as an explicit null.
        return Json { encodeDefaults = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The map always holds the actionId key, even when its value is null.
        return mapOf(
            "actionId" to this.actionId
        )
    }
}
