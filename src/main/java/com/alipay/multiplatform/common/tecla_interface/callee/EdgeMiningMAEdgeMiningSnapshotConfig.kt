/*
 * Holds a snapshot configuration (quality, format, height, scale, data type and related keys) and
 * converts it between three forms. createFromMap builds it from a loosely typed map,
 * transformToSelf parses JSON, and toJsonString and toMapData convert the other way; the methods
 * share no state, and each JSON call builds its own Json instance.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

/**
 * 端智能MA snapshot 配置信息
 */
@MpaasClassInfo(BundleName = "multiplatform-common-edgemining_kmp_api", ExportJarName = "api", Level = "base-component", Product = "MaiFeature")
@Serializable
class EdgeMiningMAEdgeMiningSnapshotConfig : TeclaAPIEntity() {
    /// 图片质量
    var quality: Double? = 1.0

    /// 图片格式
    var format: String? = "jpeg"

    /// 输出图片高
    var height: Double? = 0.0

    /// 图片缩放类系数
    var scale: Double? = 1.0

    /// 额外信息
    var ext: String? = null

    /// 是否同时提取上下文；默认：false
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var attachContext: Boolean? = false

    /// 图片返回类型；默认：base64
    var dataType: String? = "base64"

    /// AFTS 业务流 key
    var aftsBizKey: String? = null

    companion object {
        /**
         * map转对象
         */
        fun createFromMap(data: Map<String, Any>?) : EdgeMiningMAEdgeMiningSnapshotConfig {
            val ob = EdgeMiningMAEdgeMiningSnapshotConfig()

            // The fallbacks passed here equal the field initializers, so a key missing from the
            // map gives the same value as a freshly constructed object.
            ob.quality = TeclaUtils.getDoubleValueOrDefault(data, "quality", 1.0)
            ob.format = TeclaUtils.getStringValueOrDefault(data, "format", "jpeg")
            ob.height = TeclaUtils.getDoubleValueOrDefault(data, "height", 0.0)
            ob.scale = TeclaUtils.getDoubleValueOrDefault(data, "scale", 1.0)
            ob.ext = TeclaUtils.getStringValueOrDefault(data, "ext", null)
            ob.attachContext = TeclaUtils.getBooleanValueOrDefault(data, "attachContext", false)
            ob.dataType = TeclaUtils.getStringValueOrDefault(data, "dataType", "base64")
            ob.aftsBizKey = TeclaUtils.getStringValueOrDefault(data, "aftsBizKey", null)
            return ob
        }

        fun transformToSelf(jsonString: String): EdgeMiningMAEdgeMiningSnapshotConfig? {
            val json = Json {
                ignoreUnknownKeys = true
            }

            return try {
                // The nullable serializer lets a JSON null literal decode to null instead of
                // throwing; any parse or type error also becomes null below, so callers cannot
                // tell the two cases apart.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (ex: Exception) {
                null
            }
        }

    }

    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }

        // kotlinx.serialization leaves out properties still equal to their initializers by
        // default, so an object whose only change is height = 240.0 encodes as {"height":240.0}.
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Null fields stay as entries, so the map always carries all eight keys that createFromMap
        // reads.
        return mapOf(
            "quality" to quality,
            "format" to format,
            "height" to height,
            "scale" to scale,
            "ext" to ext,
            "attachContext" to attachContext,
            "dataType" to dataType,
            "aftsBizKey" to aftsBizKey
        )
    }

    override fun checkParam() {}
}
