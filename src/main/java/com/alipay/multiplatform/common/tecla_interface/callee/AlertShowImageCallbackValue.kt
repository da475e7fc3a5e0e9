/*
 * Carries a callback result made of a button's text, a cancel flag and an index, all nullable. It
 * converts between three forms: a plain map, a JSON string and the object. createFromMap fills the
 * fields through TeclaUtils lookups that default to null. transformToSelf and toJsonString use
 * kotlinx JSON.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 图片消息框回调参数值结构体
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    Level = "framework",
    Product = "tecla",
    ExportJarName = "api"
)
@Serializable
public class AlertShowImageCallbackValue : TeclaAPIEntity() {

    /**
     *  按钮文本
     */
    public var text: String? = null

    /**
     *  是否为取消按钮
     *  1: 是取消按钮
     *  0: 不是
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var cancel: Boolean? = null

    /**
     *  索引
     */
    public var index: Int? = null

    override fun toMapData(): Map<String, Any?> {
        // The keys are the same names that createFromMap reads back.
        return mapOf(
            "text" to text,
			"cancel" to cancel,
			"index" to index,
        )
    }

    override fun toJsonString(): String {
        // A fresh Json instance is built per call; properties still holding their null default are
        // omitted, because kotlinx leaves encodeDefaults off.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    companion object {
        fun createFromMap(data: Map<String, Any?>?): AlertShowImageCallbackValue {
			return  AlertShowImageCallbackValue().apply {
				text = TeclaUtils.getStringValueOrDefault(data, "text", null)
				cancel = TeclaUtils.getBooleanValueOrDefault(data, "cancel", null)
				index = TeclaUtils.getIntValueOrDefault(data, "index", null)
            }
        }

        fun transformToSelf(jsonString: String): AlertShowImageCallbackValue? {
            return try {
                // Keys this class does not declare are skipped, and any decoding exception, such
                // as malformed JSON, becomes null instead of propagating.
                Json { ignoreUnknownKeys = true }.decodeFromString<AlertShowImageCallbackValue?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
