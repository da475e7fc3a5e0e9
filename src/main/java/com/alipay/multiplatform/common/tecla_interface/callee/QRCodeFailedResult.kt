/*
 * Holds eight nullable string fields describing a failed QR code generation result and converts
 * them between JSON, maps and objects. createFromMap reads each field from a map by its own key
 * name, and toMapData writes the same eight keys back, so the two stay symmetric. transformToSelf
 * decodes JSON and turns any failure into null, and toJsonString encodes the reverse way.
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
 * QRCode生成失败占位页
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class QRCodeFailedResult : TeclaAPIEntity() {

    /**
     * 错误码
     */
    var errorCode: String? = null

    /**
     * 图片
     */
    var pic: String? = null

    /**
     * 图标
     */
    var icon: String? = null

    /**
     * content内容
     */
    var content: String? = null

    /**
     * tips提示
     */
    var tips: String? = null

    /**
     * 按钮
     */
    var actionButton: String? = null

    /**
     * 按钮action内容
     */
    var actionUrl: String? = null

    /**
     * 缺省URL
     */
    var defaultUrl: String? = null

    companion object {
        /**
         * Parses the JSON string, returning null if it cannot be decoded.
         */
        fun transformToSelf(jsonString: String): QRCodeFailedResult? {
            // A new Json instance is built on each call, and ignoreUnknownKeys lets payloads carry
            // extra keys without failing the decode.
            val json = Json { ignoreUnknownKeys = true }
            // Any exception, such as malformed JSON, yields null, so callers cannot tell bad input
            // from the literal JSON "null".
            return try {
                json.decodeFromString<QRCodeFailedResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 用Map创建QRCodeFailedResult的静态方法
         *
         * @param data map格式的数据
         */
        fun createFromMap(data: Map<String, Any>): QRCodeFailedResult {
            val result = QRCodeFailedResult()
            // Each field is read with null as its fallback, and the key strings must match those
            // in toMapData for a map round trip to keep values.
            result.errorCode = TeclaUtils.getStringValueOrDefault(data, "errorCode", null)
            result.pic = TeclaUtils.getStringValueOrDefault(data, "pic", null)
            result.icon = TeclaUtils.getStringValueOrDefault(data, "icon", null)
            result.content = TeclaUtils.getStringValueOrDefault(data, "content", null)
            result.tips = TeclaUtils.getStringValueOrDefault(data, "tips", null)
            result.actionButton = TeclaUtils.getStringValueOrDefault(data, "actionButton", null)
            result.actionUrl = TeclaUtils.getStringValueOrDefault(data, "actionUrl", null)
            result.defaultUrl = TeclaUtils.getStringValueOrDefault(data, "defaultUrl", null)
            return result
        }
    }

    override fun toMapData(): Map<String, Any?> {
        // Values may be null, so every one of the eight keys is always present, even when its
        // field was never set.
        return mapOf(
            "errorCode" to this.errorCode,
            "pic" to this.pic,
            "icon" to this.icon,
            "content" to this.content,
            "tips" to this.tips,
            "actionButton" to this.actionButton,
            "actionUrl" to this.actionUrl,
            "defaultUrl" to this.defaultUrl,
        )
    }

    override fun toJsonString(): String {
        // With the library's default encodeDefaults off, fields still at their null default are
        // left out of the output.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

}
