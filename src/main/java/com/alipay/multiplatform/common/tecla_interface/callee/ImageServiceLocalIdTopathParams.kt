/*
 * Holds a single localId parameter that can be built from a loosely typed map or from JSON, and
 * written back out as JSON or as a map; the map path and checkParam reject a null localId, while
 * JSON decoding does not.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "MFS\u8de8\u7aef\u5957\u4ef6"
)
class ImageServiceLocalIdTopathParams: TeclaAPIEntity() {
    var localId: String? = null // localId 必填。
    override fun checkParam() {
        if (localId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("localId 参数必传！");
        }
    }

    /**
     * encodeDefaults = true keeps a null localId in the output as "localId": null instead of
     * dropping the key.
     */
    override fun toJsonString(): String = Json { this.encodeDefaults = true }.encodeToString(this)

    companion object {
        fun createFromMap(data: Map<String, Any>?): ImageServiceLocalIdTopathParams {
            val result = ImageServiceLocalIdTopathParams()
            // The default passed is null, so the check below throws paramsInvalid whenever the
            // lookup yields nothing.
            result.localId = TeclaUtils.getStringValueOrDefault(data, "localId", null)

            if (result.localId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("localId 参数必传！");
            }
            return result
        }

        fun transformToSelf(jsonString: String): ImageServiceLocalIdTopathParams? {
            return try {
                // Any decode failure, such as malformed JSON or an unknown key under the default
                // Json settings, returns null; checkParam is not run here.
                return Json { this.encodeDefaults = true }.decodeFromString(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * The key is always present, even when localId is null.
     */
    override fun toMapData(): Map<String, Any?> =
        mapOf(
            "localId" to this.localId
        )

}
