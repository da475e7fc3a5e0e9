/*
 * Holds four nullable string fields and converts them to and from JSON with kotlinx.serialization,
 * and to and from a string-keyed map. toMapData and createFromMap use the same four keys, which
 * match the property names. Each JSON encode or decode builds its own Json configured with
 * ignoreUnknownKeys, so no state is shared between calls.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 可序列化的数据实体类，支持与 json 及 map 之间的转换。
 * 具体的字段定义在该实体类中
 */
@MpaasClassInfo(BundleName = "multiplatform-common-edgemining_kmp_api", ExportJarName = "api", Level = "base-component", Product = "MaiFeature")
@Serializable
public class EdgeMiningMAEdgeMiningUepInfo : TeclaAPIEntity() {
    public var sessionSeq: String ? = null


    public var pageSeq: String ? = null


    public var pageToken: String ? = null


    public var sceneToken: String ? = null

    /**
     * toJsonString 函数 覆写输出自己的 json 数据字符串
     */
    public override fun toJsonString(): String {
        // 构建时开启 JsonBuilder 的一个布尔选项
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    /**
     * toMapData 函数 覆写输出自己的 map 数据
     */
    public override fun toMapData(): Map<String, Any?> {
        // Null fields stay in the map as null values rather than being left out, so the map always
        // holds all four keys.
        return mapOf(
            "sessionSeq" to this@EdgeMiningMAEdgeMiningUepInfo.sessionSeq,
            "pageSeq" to this@EdgeMiningMAEdgeMiningUepInfo.pageSeq,
            "pageToken" to this@EdgeMiningMAEdgeMiningUepInfo.pageToken,
            "sceneToken" to this@EdgeMiningMAEdgeMiningUepInfo.sceneToken,
        )
    }

    public companion object {

        /**
         * createFromMap 函数 通过map 创建一个对象
         */
        public fun createFromMap(data: Map<String, Any?>?): EdgeMiningMAEdgeMiningUepInfo {
            // Every field starts null, and null is also the default passed to each lookup.
            val instance = EdgeMiningMAEdgeMiningUepInfo()
            instance.sessionSeq = TeclaUtils.getStringValueOrDefault(data, "sessionSeq", null)

            instance.pageSeq = TeclaUtils.getStringValueOrDefault(data, "pageSeq", null)

            instance.pageToken = TeclaUtils.getStringValueOrDefault(data, "pageToken", null)

            instance.sceneToken = TeclaUtils.getStringValueOrDefault(data, "sceneToken", null)

            return instance
        }

        /**
         * transformToSelf 函数 格式化转换，解析失败时返回 null
         */
        public fun transformToSelf(jsonString: String): EdgeMiningMAEdgeMiningUepInfo? {
            // Extra keys in the input are skipped instead of making decoding fail.
            val json = Json { ignoreUnknownKeys = true }
            try {
                // Decoding to a nullable type means a JSON literal null returns null; malformed
                // text or a type mismatch throws, is swallowed, and falls through to the null
                // return.
                return json.decodeFromString<EdgeMiningMAEdgeMiningUepInfo?>(jsonString)
            } catch (ignore: Exception) {
            }
            return null
        }
    }
}
