/*
 * Wraps a nullable list of SocialCommonsdkGroupModel as an entity that is built from a loosely
 * typed map or a JSON string and turned back into pretty-printed JSON or a map. Parsing from a map
 * raises TeclaErrorResult on bad input, while parsing from JSON returns null instead.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    ExportJarName = "unknown",
    Product = ":multiplatform-phone-social_msgtab_api",
    Level = "product",
    BundleName = "multiplatform-phone-social_msgtab_api"
)
@Serializable
class SocialCommonsdkGroupModelData: TeclaAPIEntity() {
    var data: List<SocialCommonsdkGroupModel>? = null

    override fun toJsonString(): String {
        val json = Json { prettyPrint = true }
        return json.encodeToString(SocialCommonsdkGroupModelData.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The list is put in the map as is, so its elements stay model objects rather than nested
        // maps.
        return mapOf(
            "data" to data
        )
    }

    companion object {
        fun createFromMap(data: Map<String, Any?>?): SocialCommonsdkGroupModelData {
            val entity = SocialCommonsdkGroupModelData()
            try {
                // Each list element is converted from a map into a SocialCommonsdkGroupModel
                entity.data = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "data", null), 1) {
                    // A null element stays null in the resulting list.
                    if (it == null) {
                        null
                    } else {
                        SocialCommonsdkGroupModel.createFromMap(it as Map<String, Any?>)
                    }
                } as List<SocialCommonsdkGroupModel>?
            } catch (exception : Exception) {
                // TeclaErrorResult from nested model parsing is rethrown unchanged; any other
                // failure, such as an element that is not a Map, becomes a paramsInvalid error.
                if (exception !is TeclaErrorResult) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("data 参数类型错误， 必须是 List<SocialCommonsdkGroupModel>? 类型！")
                } else {
                    throw exception
                }
            }
            return entity
        }

        fun transformToSelf(jsonString: String): SocialCommonsdkGroupModelData? {
            // With ignoreUnknownKeys, JSON fields this class does not declare are skipped instead
            // of failing the decode.
            val json = Json { prettyPrint = true; ignoreUnknownKeys = true }
            var obj: SocialCommonsdkGroupModelData? = null
            try {
                // The nullable serializer lets a JSON literal null decode to null; malformed JSON
                // also leaves obj null, because the exception is caught.
                obj = json.decodeFromString(SocialCommonsdkGroupModelData.serializer().nullable, jsonString)
            } catch (exception: Exception) {
            }
            return obj
        }
    }
}
