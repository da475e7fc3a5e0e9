/*
 * Carries the two inputs of a flag-enabled query on a metadata record: a metadata id and a
 * category flag key. Instances come from a map through createFromMap, which checks both fields as
 * it builds, or from JSON through transformToSelf, which yields null instead of throwing.
 * checkParam repeats the required-field checks for instances built any other way. toJsonString and
 * toMapData turn an instance back into JSON or a map.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * @功		改类为开关查询类
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
@Serializable
class MetaDataGetFlagEnableParams : TeclaAPIEntity() {

    var metaDataId: String? = null

    var flagKey: MetaDataCategoryFlagKey? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (this.metaDataId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("metaDataId 参数必传！")
        }
        if (this.flagKey == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("flagKey 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val json = Json{
            ignoreUnknownKeys = true
        }
        return json.encodeToString(MetaDataGetFlagEnableParams.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // flagKey goes in as the enum value itself, not as its string name.
        return mapOf(
            "metaDataId" to metaDataId,
            "flagKey" to flagKey
        )
    }

    companion object {

        fun transformToSelf(jsonString: String): MetaDataGetFlagEnableParams? {
            val json = Json{
                ignoreUnknownKeys = true
            }
            var obj: MetaDataGetFlagEnableParams?
            try {
             // The nullable serializer turns a JSON null literal into null, and the catch below
             // turns any decode failure into null, so callers cannot tell the two apart.
             obj=    json.decodeFromString(serializer().nullable, jsonString)
            } catch (ex: Exception) {
               obj=null
            }

            return obj
        }

        fun createFromMap(data: Map<String, Any?>?): MetaDataGetFlagEnableParams {
            val obj = MetaDataGetFlagEnableParams()
            obj.metaDataId = TeclaUtils.getStringValueOrDefault(data, "metaDataId", null)
            if (obj.metaDataId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("metaDataId 参数必传！")
            }
            // Any flagKey string that cast2Enum maps to null is rejected here with the same
            // message as checkParam.
            obj.flagKey = MetaDataCategoryFlagKey.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "flagKey", null))
            if (obj.flagKey == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("flagKey 参数必传！")
            }
            return obj
        }

    }

}
