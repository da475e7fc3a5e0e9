/*
 * Wraps an optional list of SocialCommonsdkContactModel for the Tecla API layer and converts it
 * between JSON, loose maps and the typed entity. JSON decoding yields null on failure, while map
 * construction reports bad input by throwing TeclaErrorResult.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-phone-social_msgtab_api", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-social_msgtab_api")
@Serializable
class SocialCommonsdkContactModelData : TeclaAPIEntity() {
    var data: List<SocialCommonsdkContactModel>? = null

    companion object {
        fun transformToSelf(jsonString: String): SocialCommonsdkContactModelData? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // The nullable serializer lets a JSON null become a null result, and any parse
                // exception is swallowed into null as well.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(data: Map<String, Any>?): SocialCommonsdkContactModelData {
            return SocialCommonsdkContactModelData().apply {
                try {
                    this.data = TeclaUtils.let {
                        val listValue = TeclaUtils.getListValueOrDefault(data, "data", null)
                        // Each list element is converted from its map form into a model
                        TeclaUtils.convertInnerType(listValue, 1) { item ->
                            if (item == null) null else SocialCommonsdkContactModel.createFromMap(item as Map<String, Any>)
                        } as List<SocialCommonsdkContactModel>?
                    }
                } catch (e: Exception) {
                    // Any failure that is not already a TeclaErrorResult, such as a failed cast of
                    // an element to a map, becomes a paramsInvalid error; existing
                    // TeclaErrorResult errors are rethrown unchanged.
                    if (e !is TeclaErrorResult) throw TeclaErrorResult.StandardError.paramsInvalid("data 参数类型错误， 必须是 List<SocialCommonsdkContactModel>? 类型！")
                    throw e
                }
            }
        }
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "data" to data,
        )
    }
}
