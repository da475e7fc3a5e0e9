/*
 * Describes which data to gather for one page node: flags for several DOM variants and images, an
 * extra JSON config string, and optional nested content-scope, snapshot and XUI context objects.
 * An instance is built either from a loosely typed map through createFromMap or from JSON through
 * transformToSelf. It is written back out with toMapData or toJsonString. checkParam only passes
 * validation down to the nested objects that are set.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.JsonBuilder as f_2
import kotlinx.serialization.Serializable as q

/**
 * q is the kotlinx Serializable annotation imported under an alias, so serializer() in the
 * companion is generated from these properties; each boolean's own q annotation selects
 * TeclaBooleanIntAsBoolSerializer for that field only.
 */
@q
@MpaasClassInfo(BundleName = "multiplatform-common-edgemining_kmp_api", ExportJarName = "api", Level = "base-component", Product = "MaiFeature")
class EdgeMiningMAEdgeMiningPageDataConfig: TeclaAPIEntity() {

    /**
     * 获取页面DOM数据时使用的页面节点id
     */
    var pageNodeId: String? = null

    /**
     * 页面节点此刻是否在屏幕上
     */
    @q(TeclaBooleanIntAsBoolSerializer::class)
    var onScreen: Boolean? = true

    /**
     * 请求并发控制，默认false
     */
    @q(TeclaBooleanIntAsBoolSerializer::class)
    var concurrent: Boolean? = false

    /**
     * 是否需要appx定义
     */
    @q(TeclaBooleanIntAsBoolSerializer::class)
    var collectAppxDom: Boolean? = false

    /**
     * 是否需要miniUse定义
     */
    @q(TeclaBooleanIntAsBoolSerializer::class)
    var collectMiniUseDom: Boolean? = false

    /**
     * 是否需要完整dom
     */
    @q(TeclaBooleanIntAsBoolSerializer::class)
    var collectFullDom: Boolean? = false

    /**
     * 是否需要nativeDom定义
     */
    @q(TeclaBooleanIntAsBoolSerializer::class)
    var collectNativeDom: Boolean? = false

    /**
     * 是否需要image图片
     */
    @q(TeclaBooleanIntAsBoolSerializer::class)
    var collectImage: Boolean? = false

    /**
     * 额外配置的json串
     */
    var extraConfig: String? = null

    /**
     * 页面DOM内容范围
     */
    var domContentScope: EdgeMiningMAEdgeMiningContentScope? = null

    /**
     * 用于控制截图的参数，可以为null
     */
    var snapshotConfig: EdgeMiningMAEdgeMiningSnapshotConfig? = null

    /**
     * XUI上下文数据
     */
    var xuiContext: EdgeMiningMAEdgeMiningXUIContext? = null

    companion object {
        /**
         * The defaults passed here match the property initializers, so onScreen falls back to true
         * while every other flag falls back to false.
         */
        fun createFromMap(data: Map<String, Any?>?): EdgeMiningMAEdgeMiningPageDataConfig {
            val gson = EdgeMiningMAEdgeMiningPageDataConfig().apply {
                this.pageNodeId = TeclaUtils.getStringValueOrDefault(data, "pageNodeId", null)
                this.onScreen = TeclaUtils.getBooleanValueOrDefault(data, "onScreen", true)
                this.concurrent = TeclaUtils.getBooleanValueOrDefault(data, "concurrent", false)
                this.collectAppxDom = TeclaUtils.getBooleanValueOrDefault(data, "collectAppxDom", false)
                this.collectMiniUseDom = TeclaUtils.getBooleanValueOrDefault(data, "collectMiniUseDom", false)
                this.collectFullDom = TeclaUtils.getBooleanValueOrDefault(data, "collectFullDom", false)
                this.collectNativeDom = TeclaUtils.getBooleanValueOrDefault(data, "collectNativeDom", false)
                this.collectImage = TeclaUtils.getBooleanValueOrDefault(data, "collectImage", false)
                this.extraConfig = TeclaUtils.getStringValueOrDefault(data, "extraConfig", null)
                // The nested factory runs whenever the key exists, even if its value is null; then
                // it receives whatever getMapValueOrDefault returns, possibly null. A missing key
                // or a null data map leaves the field null.
                this.domContentScope = if (data != null && data.containsKey("domContentScope")) EdgeMiningMAEdgeMiningContentScope.createFromMap(TeclaUtils.getMapValueOrDefault(data, "domContentScope", null)) else null
                this.snapshotConfig = if (data != null && data.containsKey("snapshotConfig")) EdgeMiningMAEdgeMiningSnapshotConfig.createFromMap(TeclaUtils.getMapValueOrDefault(data, "snapshotConfig", null)) else null
                this.xuiContext = if (data != null && data.containsKey("xuiContext")) EdgeMiningMAEdgeMiningXUIContext.createFromMap(TeclaUtils.getMapValueOrDefault(data, "xuiContext", null)) else null
            }
            return gson
        }

        fun transformToSelf(jsonString: String): EdgeMiningMAEdgeMiningPageDataConfig? {
            // ignoreUnknownKeys lets JSON with extra fields decode instead of throwing.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // The nullable serializer lets the JSON literal null decode to null, and the catch
                // also maps any parse failure to null, so callers cannot tell the two cases apart.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (ex: Exception) { null }
        }
    }

    // 字段转换为map
    override fun toMapData(): Map<String, Any?> {
        // Nested values are put in as objects, not converted to maps, so the result is not a flat
        // map of primitives.
        return mapOf(
            "pageNodeId" to pageNodeId,
            "onScreen" to onScreen,
            "concurrent" to concurrent,
            "collectAppxDom" to collectAppxDom,
            "collectMiniUseDom" to collectMiniUseDom,
            "collectFullDom" to collectFullDom,
            "collectNativeDom" to collectNativeDom,
            "collectImage" to collectImage,
            "extraConfig" to extraConfig,
            "domContentScope" to domContentScope,
            "snapshotConfig" to snapshotConfig,
            "xuiContext" to xuiContext,
        )
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        // With the default Json settings, properties still equal to their initializer are left out
        // of the output; an untouched instance encodes without onScreen or concurrent, and a
        // reader relies on its own defaults.
        return json.encodeToString(serializer(), this)
    }

    override fun checkParam() {
        // Safe calls skip unset nested objects, so an instance with all three null passes with no
        // checks.
        domContentScope?.checkParam()
        snapshotConfig?.checkParam()
        xuiContext?.checkParam()
    }
}
