/*
 * Holds four optional string lists and converts them between a loosely typed map, a JSON string
 * and back again. createFromMap reads each key, converts its elements to String through TeclaUtils
 * and rewraps failures as a paramsInvalid error that names the field. checkParam repeats the
 * per-field check on values already set. toMapData and toJsonString produce the outgoing forms,
 * and transformToSelf parses JSON back into an instance.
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

/**
 * @description: scope范围，外部包含4组参数
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-edgemining_kmp_api", ExportJarName = "api", Level = "base-component", Product = "MaiFeature")
public class EdgeMiningMAEdgeMiningContentScope : TeclaAPIEntity()  {

    /**
     * Each of the four lists is nullable and defaults to null, so a field absent from the JSON
     * stays null.
     */
    public var textScope: List<String>? = null

    public var imageScope: List<String>? = null

    public var inputScope: List<String>? = null

    public var scrollScope: List<String>? = null

    /**
     * Checks the fields in declaration order and stops at the first failure; the identity lambda
     * changes nothing and the result is discarded, so only a thrown error matters.
     */
    override fun checkParam() {
        try {
            TeclaUtils.convertInnerType(
                textScope, 1, { it }
            )
        } catch (e: Exception) {
            // A TeclaErrorResult from the helper is rethrown unchanged so its own message
            // survives; any other exception becomes paramsInvalid naming this field.
            throw  if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("textScope 参数类型错误， 必须是 List<String>? 类型！") }

        try {
            TeclaUtils.convertInnerType(
                imageScope, 1, { it }
            )
        } catch (e: Exception) {
            throw  if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("imageScope 参数类型错误， 必须是 List<String>? 类型！") }

        try {
            TeclaUtils.convertInnerType(
                inputScope, 1, { it }
            )
        } catch (e: Exception) {
            throw  if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("inputScope 参数类型错误， 必须是 List<String>? 类型！") }

        try {
            TeclaUtils.convertInnerType(
                scrollScope, 1, { it }
            )
        } catch (e: Exception) {
            throw  if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("scrollScope 参数类型错误， 必须是 List<String>? 类型！") }

    }

    /**
     * A new Json configuration is built on each call; with encodeDefaults left off, fields still
     * null are omitted, so setting only textScope to ["a"] gives {"textScope":["a"]}.
     */
    override fun toJsonString(): String {
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(this)
    }

    /**
     * Keys match the names createFromMap reads, so this map can be fed back into it; null lists
     * stay as null values instead of being dropped.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
        "textScope" to textScope,
        "imageScope" to imageScope,
        "inputScope" to inputScope,
        "scrollScope" to scrollScope,
        )
    }

    companion object {
        /**
         * Fields are read one after another, so a bad imageScope throws after textScope was
         * already assigned, and the partly filled instance is never returned.
         */
        fun createFromMap(data: Map<String, Any?>?): EdgeMiningMAEdgeMiningContentScope {
            return EdgeMiningMAEdgeMiningContentScope().apply {
                try {
                    textScope = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "textScope", null), 1, {
                        // The as String cast throws if an element does not convert to a String,
                        // for example null, and the catch below turns that into paramsInvalid for
                        // textScope.
                        TeclaUtils.convertPrimaryType(it, "String") as String
                    }) as List<String>?
                } catch (e: Exception) {
                    throw  if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("textScope 参数类型错误， 必须是 List<String>? 类型！") }
                try {
                    imageScope = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "imageScope", null), 1, {
                        TeclaUtils.convertPrimaryType(it, "String") as String
                    }) as List<String>?
                } catch (e: Exception) {
                    throw  if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("imageScope 参数类型错误， 必须是 List<String>? 类型！") }
                try {
                    inputScope = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "inputScope", null), 1, {
                        TeclaUtils.convertPrimaryType(it, "String") as String
                    }) as List<String>?
                } catch (e: Exception) {
                    throw  if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("inputScope 参数类型错误， 必须是 List<String>? 类型！") }
                try {
                    scrollScope = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "scrollScope", null), 1, {
                        TeclaUtils.convertPrimaryType(it, "String") as String
                    }) as List<String>?
                } catch (e: Exception) {
                    throw  if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("scrollScope 参数类型错误， 必须是 List<String>? 类型！") }
            }
        }

        /**
         * Decodes into the nullable type, so the JSON literal null also returns null; unknown keys
         * are skipped and missing scope keys leave their lists null.
         */
        fun transformToSelf(jsonString: String): EdgeMiningMAEdgeMiningContentScope? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            // malformed JSON yields null instead of an exception
            return try {
                json.decodeFromString<EdgeMiningMAEdgeMiningContentScope?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
