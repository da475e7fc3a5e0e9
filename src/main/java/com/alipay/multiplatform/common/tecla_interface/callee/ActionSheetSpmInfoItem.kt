/*
 * Holds an action sheet item's content, tracking values and string parameters, and converts it
 * between a typed object, an untyped map and JSON. createFromMap builds and checks an item from a
 * map, and transformToSelf decodes one from JSON. checkParam applies the same content and params
 * checks to an existing object. toMapData and toJsonString go the other way, using the same five
 * keys that createFromMap reads.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * @param content 结构化卡片内容字符串，必传。
 * @param bizCode 业务识别码，非必传。
 * @param spm 埋点值。
 * @param scm 含业务数据的跟踪链参数。
 * @param params 上报参数。
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class ActionSheetSpmInfoItem: TeclaAPIEntity() {

    var content: String? = null

    var spm: String? = null

    var scm: String? = null

    var bizCode: String? = null
    @Serializable(TeclaMapSerializer::class)
    var params: Map<String, String?>? = null

    override fun checkParam() {
        if (this.content == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("content 参数必传！")
        }
        try {
            // only validates the type of params, the converted value is not kept
            TeclaUtils.convertInnerType(params, 1) { it }
        } catch (ex: Exception) {
            // A TeclaErrorResult raised during conversion passes through unchanged; any other
            // exception is turned into a paramsInvalid error.
            throw if (ex is TeclaErrorResult) { ex } else { TeclaErrorResult.StandardError.paramsInvalid("params 参数类型错误， 必须是 Map<String, String>? 类型！") }
        }
    }

    override fun toJsonString(): String {
        // A new Json instance is built on each call, and prettyPrint makes the output indented and
        // multi-line rather than compact.
        val json = Json { prettyPrint = true  }

        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf("content" to this.content, "spm" to this.spm, "scm" to this.scm, "bizCode" to this.bizCode, "params" to this.params)
    }


    companion object {

        fun createFromMap(data: Map<String, Any>?): ActionSheetSpmInfoItem {
            val target = ActionSheetSpmInfoItem();
            target.content = TeclaUtils.getStringValueOrDefault(data, "content",null)
            // A missing content key gives null, so the item is rejected before any other field is
            // read.
            if (target.content == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("content 参数必传！")
            }
            target.spm = TeclaUtils.getStringValueOrDefault(data, "spm",null)
            target.scm = TeclaUtils.getStringValueOrDefault(data, "scm",null)
            target.bizCode = TeclaUtils.getStringValueOrDefault(data, "bizCode",null)
            try {
                // Each params value goes through convertPrimaryType and is cast to String; a
                // result that is not a String fails the cast, and the catch below reports it as
                // paramsInvalid.
                target.params = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "params", null), 1)  { TeclaUtils.convertPrimaryType(it, "String") as String } as Map<String, String?>?
            } catch (ex: Exception) {
                throw if (ex is TeclaErrorResult) { ex } else { TeclaErrorResult.StandardError.paramsInvalid("params 参数类型错误， 必须是 Map<String, String>? 类型！") }
            }
            return target
        }

        fun transformToSelf(jsonString: String): ActionSheetSpmInfoItem? {
            val json = Json { prettyPrint = true  }

            // Any decoding failure, such as malformed JSON or a type mismatch, returns null
            // instead of throwing.
            return try {
                json.decodeFromString<ActionSheetSpmInfoItem?>(jsonString)
            } catch (ex: Exception) {
                null
            }
        }

    }
}
