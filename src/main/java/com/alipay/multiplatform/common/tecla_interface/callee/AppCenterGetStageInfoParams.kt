/*
 * Holds the stage code for a stage-info request and converts it to and from JSON and map form.
 * Building from a map rejects a missing stage code at once. JSON decoding skips that check, and
 * checkParam applies it separately.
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

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api", Product = "tecla", Level = "framework"
)
@Serializable
class AppCenterGetStageInfoParams : TeclaAPIEntity() {

    /**
     * Null means unset; an empty string passes every check here.
     */
    var stageCode: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (stageCode == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("stageCode 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // A new lenient Json configuration is built on each call rather than shared.
        return Json {
            isLenient = true
        }.let {
            it.encodeToString(this)
        }
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf("stageCode" to stageCode)
    }

    companion object {
        fun createFromMap(data: Map<String, Any?>): AppCenterGetStageInfoParams {
            val info = AppCenterGetStageInfoParams()
            // A missing key yields the null default, which the next check turns into a
            // params-invalid error instead of returning a half-filled object.
            info.stageCode = TeclaUtils.getStringValueOrDefault(data, "stageCode", null)
            if (info.stageCode == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("stageCode 参数必传！")
            }
            return info
        }

        /** Parses [jsonString]; returns null when it cannot be decoded. */
        fun transformToSelf(jsonString: String): AppCenterGetStageInfoParams? {
            val json = Json {
                isLenient = true
            }
            // Any decoding failure, such as malformed JSON or a wrong field type, is caught and
            // returned as null, so callers cannot tell a parse error from a literal JSON null.
            return try {
                json.decodeFromString<AppCenterGetStageInfoParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
