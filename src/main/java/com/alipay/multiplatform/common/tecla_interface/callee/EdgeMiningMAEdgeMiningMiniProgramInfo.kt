/*
 * Models a mini program's current page: its route, route query, home-page flag and tab list.
 * Instances come from JSON through transformToSelf or from a loosely typed map through
 * createFromMap, and leave again as a map or a JSON string. createFromMap builds each tab through
 * EdgeMiningCurrentPageTab.createFromMap and turns any non-Tecla failure while reading tabs into a
 * params-invalid error.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The generated serializer backs both transformToSelf and toJsonString, with isHomePage going
 * through TeclaBooleanIntAsBoolSerializer instead of the default Boolean serializer.
 */
@Serializable
@MpaasClassInfo(Product = "MaiFeature", ExportJarName = "api", Level = "base-component", BundleName = "multiplatform-common-edgemining_kmp_api")
class EdgeMiningMAEdgeMiningMiniProgramInfo : TeclaAPIEntity() {

    // 当前路由
    var currentPagePath: String? = null

    // 当前路由的参数
    var currentPageQuery: String? = null

    // 是否是 HomePage
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isHomePage: Boolean? = null

    var tabs: List<EdgeMiningCurrentPageTab>? = null


    companion object {

        fun transformToSelf(jsonString: String): EdgeMiningMAEdgeMiningMiniProgramInfo? {
            val json = Json {
                // Extra keys in the input are skipped instead of failing the decode.
                ignoreUnknownKeys = true
            }
            // Malformed JSON yields null
            return try {
                // Decoding to a nullable type means a JSON literal null also returns null.
                json.decodeFromString<EdgeMiningMAEdgeMiningMiniProgramInfo?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(data: Map<String, Any?>?): EdgeMiningMAEdgeMiningMiniProgramInfo {
            val entity = EdgeMiningMAEdgeMiningMiniProgramInfo()
            with(TeclaUtils) {
                entity.currentPagePath = data.getStringValueOrDefault("currentPagePath", null)
                entity.currentPageQuery = data.getStringValueOrDefault("currentPageQuery", null)
                entity.isHomePage = data.getBooleanValueOrDefault("isHomePage", null)
                try {
                    // A null element stays null, and any other element must be a Map, or the cast
                    // fails and is caught below.
                    entity.tabs = data.getListValueOrDefault("tabs", null)
                        .convertInnerType(1) { rawValue ->
                            if (rawValue == null) {
                                null
                            } else {
                                EdgeMiningCurrentPageTab.createFromMap(rawValue as Map<String, Any?>)
                            }
                        } as List<EdgeMiningCurrentPageTab>?
                } catch (e: Exception) {
                    // An existing TeclaErrorResult, such as one from a nested tab, is rethrown
                    // unchanged so its message survives.
                    throw if (e !is TeclaErrorResult) {
                        TeclaErrorResult.StandardError.paramsInvalid("tabs 参数类型错误， 必须是 List<EdgeMiningCurrentPageTab>? 类型！")
                    } else {
                        e
                    }
                }
            }
            return entity
        }

    }

    override fun toMapData(): Map<String, Any?> {
        // Tabs are passed as entity objects, not converted back to maps.
        return mapOf(
            "currentPagePath" to currentPagePath,
            "currentPageQuery" to currentPageQuery,
            "isHomePage" to isHomePage,
            "tabs" to tabs
        )
    }

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, so encoding here uses default settings.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }
}
