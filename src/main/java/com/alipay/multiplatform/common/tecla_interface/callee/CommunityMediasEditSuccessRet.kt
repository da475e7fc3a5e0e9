/*
 * Holds the asset resources of a successful community media edit and converts them to and from
 * JSON and plain maps. JSON decoding turns any failure into null, while building from a map raises
 * every failure as a TeclaErrorResult.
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

@MpaasClassInfo(ExportJarName = "api", BundleName = "multiplatform-common-mpaas_teclability_interface", Level = "framework", Product = "tecla")
@Serializable
class CommunityMediasEditSuccessRet : TeclaAPIEntity() {
    /**
     * Null until it is set by decoding or by createFromMap. toMapData passes it through unchanged,
     * so the map entry can be null.
     */
    var assetResources: List<CommunityMediaAssetResource>? = null

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, so it has no effect on the encoded output.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf<String, Any?>(
            "assetResources" to assetResources
        )
    }

    companion object {

        // Returns null when the JSON cannot be decoded.
        fun transformToSelf(jsonString: String): CommunityMediasEditSuccessRet? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // Decoding to a nullable type also lets a literal JSON null produce null.
                json.decodeFromString<CommunityMediasEditSuccessRet?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(data: Map<String, Any?>): CommunityMediasEditSuccessRet {

            val ret = CommunityMediasEditSuccessRet()

            try {
                // A null element stays null. Each other element is cast to a map and built by
                // CommunityMediaAssetResource.createFromMap.
                ret.assetResources = TeclaUtils.convertInnerType(
                    TeclaUtils.getListValueOrDefault(data, "assetResources", null), 1
                ) { item -> item?.let { CommunityMediaAssetResource.createFromMap(it as Map<String, Any?>) } } as List<CommunityMediaAssetResource>?
            } catch (ex: Exception) {
                // A TeclaErrorResult from a nested createFromMap is rethrown so its message is
                // kept. Any other exception, such as an element that fails the map cast, becomes
                // paramsInvalid.
                if (ex is TeclaErrorResult) {
                    throw ex
                } else {
                    throw TeclaErrorResult.StandardError.paramsInvalid("assetResources 参数类型错误， 必须是 List<CommunityMediaAssetResource>? 类型！")
                }
            }

            return ret
        }
    }
}
