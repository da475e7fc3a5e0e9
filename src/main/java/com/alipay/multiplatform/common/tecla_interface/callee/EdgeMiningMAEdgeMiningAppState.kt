/*
 * Holds the state of an app running edge intelligence features, with nullable fields and two
 * nested entities. It can be built from a JSON string or from a loosely typed map, and turned back
 * into JSON or a map. JSON conversion uses kotlinx.serialization, with a custom serializer on
 * embeddedWebview. Map input is read key by key through TeclaUtils helpers.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * 端智能运行App状态
 */
@MpaasClassInfo(BundleName = "multiplatform-common-edgemining_kmp_api", Level = "base-component", Product = "MaiFeature", ExportJarName = "api")
@Serializable
class EdgeMiningMAEdgeMiningAppState: TeclaAPIEntity() {

    /**
     * appId
     */
    var appId: String? = null

    /**
     * appName
     */
    var appName: String? = null

    /**
     * appVersion
     */
    var appVersion: String? = null

    /**
     * appType
     */
    var appType: String? = null

    /**
     * pageUrl
     */
    var pageUrl: String? = null

    /**
     * pageNodeId
     */
    var pageNodeId: String? = null

    /**
     * miniProgramInfo
     */
    var miniProgramInfo: EdgeMiningMAEdgeMiningMiniProgramInfo? = null

    /**
     * embeddedWebview
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var embeddedWebview: Boolean? = null

    /**
     * sizeInfo
     */
    var sizeInfo: EdgeMiningMAEdgeMiningSizeInfo? = null

    companion object {
        /**
         * Decodes with a nullable serializer, so a JSON null literal yields null. Any exception
         * from malformed text or mismatched types is also caught and returns null, so callers
         * cannot tell a null payload from a failed parse.
         */
        fun transformToSelf(jsonString: String): EdgeMiningMAEdgeMiningAppState? {
            return try {
                Json {
                    //忽略多余字段
                    ignoreUnknownKeys = true
                }.decodeFromString(EdgeMiningMAEdgeMiningAppState.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Each scalar field is read with a null default. A null data map or an absent nested key
         * leaves that nested field null.
         */
        fun createFromMap(data: Map<String, Any?>?): EdgeMiningMAEdgeMiningAppState {
            val instance = EdgeMiningMAEdgeMiningAppState()
            instance.appId = TeclaUtils.getStringValueOrDefault(data, "appId", null)
            instance.appName = TeclaUtils.getStringValueOrDefault(data, "appName", null)
            instance.appVersion = TeclaUtils.getStringValueOrDefault(data, "appVersion", null)
            instance.appType = TeclaUtils.getStringValueOrDefault(data, "appType", null)
            instance.pageUrl = TeclaUtils.getStringValueOrDefault(data, "pageUrl", null)
            instance.pageNodeId = TeclaUtils.getStringValueOrDefault(data, "pageNodeId", null)
            // The nested createFromMap runs whenever the key is present, even with a null value,
            // so {"miniProgramInfo": null} still reaches
            // EdgeMiningMAEdgeMiningMiniProgramInfo.createFromMap.
            instance.miniProgramInfo = data?.containsKey("miniProgramInfo")?.takeIf { it }?.let { EdgeMiningMAEdgeMiningMiniProgramInfo.createFromMap(TeclaUtils.getMapValueOrDefault(data, "miniProgramInfo", null)) }
            instance.embeddedWebview = TeclaUtils.getBooleanValueOrDefault(data, "embeddedWebview", null)
            instance.sizeInfo = data?.containsKey("sizeInfo")?.takeIf { it }?.let { EdgeMiningMAEdgeMiningSizeInfo.createFromMap(TeclaUtils.getMapValueOrDefault(data, "sizeInfo", null)) }
            return instance
        }
    }

    /**
     * ignoreUnknownKeys only affects decoding. With the default encodeDefaults=false, properties
     * still equal to their null defaults are left out of the output.
     */
    override fun toJsonString(): String {
        return Json {
            //忽略多余字段
            ignoreUnknownKeys = true
        }.encodeToString(EdgeMiningMAEdgeMiningAppState.serializer(), this)
    }

    /**
     * Every key appears, with null values kept. The nested entries hold the entity objects
     * themselves rather than nested maps.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "appId" to this.appId,
            "appName" to this.appName,
            "appVersion" to this.appVersion,
            "appType" to this.appType,
            "pageUrl" to this.pageUrl,
            "pageNodeId" to this.pageNodeId,
            "miniProgramInfo" to this.miniProgramInfo,
            "embeddedWebview" to this.embeddedWebview,
            "sizeInfo" to this.sizeInfo
        )
    }
}
