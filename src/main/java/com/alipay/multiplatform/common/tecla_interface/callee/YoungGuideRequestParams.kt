/*
 * Request entity carrying a single optional bizType, which can be built from a map or a JSON
 * string and turned back into JSON or a map. createFromMap rejects a null bizType at once, while
 * instances from transformToSelf are only validated when checkParam is called.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class YoungGuideRequestParams: TeclaAPIEntity() {
    /**
     * 执行动作
     */
    var bizType: YoungAntYoungGuideBizType? = null

    companion object {
        fun createFromMap(data: Map<String, Any>): YoungGuideRequestParams {
            val params = YoungGuideRequestParams()
            // The lookup falls back to null when the key is absent; any null that cast2Enum
            // returns is rejected just below.
            params.bizType = YoungAntYoungGuideBizType.cast2Enum(TeclaUtils.getStringValueOrDefault(data , "bizType", null))
            if (params.bizType == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizType 参数必传！")
            }
            return params
        }

        fun transformToSelf(jsonString: String): YoungGuideRequestParams? {
            return TeclaAPIEntity.transformToSelf<YoungGuideRequestParams>(jsonString)
        }
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (this.bizType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizType 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // A new Json instance is built on each call; ignoreUnknownKeys only affects decoding, so
        // it does not change the encoded output.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?>? {
        // The map holds the enum value itself, not its string form, and the value may be null.
        return mapOf("bizType" to this.bizType)
    }
}
