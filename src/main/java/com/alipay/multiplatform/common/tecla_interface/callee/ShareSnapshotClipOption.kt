/*
 * Holds an optional clip region for a share snapshot as three nullable ratios and converts it to
 * and from a map and a JSON string. createFromMap and toMapData use the same three keys.
 * toJsonString and transformToSelf round-trip through kotlinx.serialization. checkParam is empty,
 * so the ratios are not checked against any range.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

/**
 * 分享图片截取区域设置对象。(所有参数均为相对比例)
 *
 * @param leftRatio 左边裁剪的百分比
 * @param widthRatio 宽度裁剪的百分比
 * @param topRatio 上面裁剪的百分比
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class ShareSnapshotClipOption constructor(): TeclaAPIEntity() {

    var leftRatio: Double? = null

    var widthRatio: Double? = null

    var topRatio: Double? = null

    override fun checkParam() {
    }


    override fun toJsonString(): String {
        val json = Json {
            // With encodeDefaults on, a ratio still at its null default is written as an explicit
            // null entry instead of being dropped from the JSON.
            encodeDefaults = true
        }
        return json.encodeToString(serializer(), this)
    }

    companion object {
        fun createFromMap(data: Map<String, Any?>): ShareSnapshotClipOption{
            val ret = ShareSnapshotClipOption()
            ret.leftRatio = TeclaUtils.getDoubleValueOrDefault(data, "leftRatio", null)
            ret.widthRatio = TeclaUtils.getDoubleValueOrDefault(data, "widthRatio", null)
            ret.topRatio = TeclaUtils.getDoubleValueOrDefault(data, "topRatio", null)
            return ret
        }

        fun transformToSelf(jsonString: String): ShareSnapshotClipOption? {
            val json = Json {
                encodeDefaults = true
            }
            // Malformed input yields null instead of an exception
            return try {
                // The nullable serializer makes the JSON text null decode to null rather than
                // throw.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toMapData(): Map<String, Any?> {
        // Uses the same key names that createFromMap reads.
        return mapOf(
            "leftRatio" to leftRatio,
            "widthRatio" to widthRatio,
            "topRatio" to topRatio
        )
    }
}
