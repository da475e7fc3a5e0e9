/*
 * Holds the parameters that describe one page and moves them between an untyped map, JSON text and
 * typed fields. createFromMap builds an instance from a loosely typed map, rejecting a missing
 * pageHash, bizCode, spm or state and coercing the values of the two nested maps to strings.
 * transformToSelf decodes JSON instead, and checkParam re-applies the same required-field and
 * nested-map checks to an instance however it was filled. toJsonString and toMapData export the
 * fields again, for JSON or map callers.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult.StandardError.Companion.paramsInvalid
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils.convertInnerType
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils.convertPrimaryType
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils.getBooleanValueOrDefault
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils.getLongValueOrDefault
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils.getMapValueOrDefault
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils.getStringValueOrDefault
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-uep_kmp_api", ExportJarName = "api", Product = "UEP/SSP/CEP计算框架", Level = "framework")
class UepPageParams() : TeclaAPIEntity() {
    companion object {
        /**
         * The four required keys are checked first, in this order, so when several are absent the
         * error names the first one (pageHash before bizCode, and so on). A key that is present
         * but maps to null is rejected the same way as a missing key.
         */
        fun createFromMap(data: Map<String, Any?>): UepPageParams {
            return UepPageParams().apply {
                pageHash =
                    getStringValueOrDefault(data, "pageHash", null) ?: throw paramsInvalid("pageHash 参数必传！")
                bizCode =
                    getStringValueOrDefault(data, "bizCode", null) ?: throw paramsInvalid("bizCode 参数必传！")
                spm = getStringValueOrDefault(data, "spm", null) ?: throw paramsInvalid("spm 参数必传！")
                state = getStringValueOrDefault(data, "state", null) ?: throw paramsInvalid("state 参数必传！")
                title = getStringValueOrDefault(data, "title", null)
                // Each value of the nested map goes through convertPrimaryType and is cast to
                // String. Any ordinary exception, such as a failed cast, is replaced by the params
                // error. A TeclaErrorResult is rethrown unchanged so that its own message
                // survives.
                params = try {
                    convertInnerType(getMapValueOrDefault(data, "params", null), 1) {
                        convertPrimaryType(it, "String") as String
                    } as MutableMap<String, String?>?
                } catch (ex : Exception) {
                    if (ex is TeclaErrorResult) {
                        throw ex
                    } else {
                        throw paramsInvalid("params 参数类型错误， 必须是 Map<String, String>? 类型！")
                    }
                }
                // Uses the same conversion and error mapping as params, but the fallback message
                // names sdkParams.
                sdkParams = try {
                    convertInnerType(getMapValueOrDefault(data, "sdkParams", null), 1) {
                        convertPrimaryType(it, "String") as String
                    } as MutableMap<String, String?>?
                } catch (ex : Exception) {
                    if (ex is TeclaErrorResult) {
                        throw ex
                    } else {
                        throw paramsInvalid("sdkParams 参数类型错误， 必须是 Map<String, String>? 类型！")
                    }
                }
                // The remaining fields are optional and stay null when their key is missing.
                appId = getStringValueOrDefault(data, "appId", null)
                scm = getStringValueOrDefault(data, "scm", null)
                timestamp = getLongValueOrDefault(data, "timestamp", null)
                pageName = getStringValueOrDefault(data, "pageName", null)
                pageType = getStringValueOrDefault(data, "pageType", null)
                addManualSpm = getBooleanValueOrDefault(data, "addManualSpm", null)
            }
        }
        /**
         * A JSON null literal and any decoding failure both return null, so a caller cannot tell
         * them apart. Keys that have no matching property are ignored rather than rejected.
         */
        fun transformToSelf(jsonString: String): UepPageParams? {
            return try {
                Json { ignoreUnknownKeys = true }
                    .decodeFromString(UepPageParams.serializer().nullable, jsonString)
            } catch (ex: Exception) {
                null
            }
        }
    }

    /**
     * 通用页面 ID(必填)
     */
    var pageHash: String? = null

    /**
     * 页面业务 ID(必填)
     */
    var bizCode: String? = null

    /**
     * 页面 SPM ID(必填)
     */
    var spm: String? = null
    /**
     * 页面状态(必填)
     */
    var state: String? = null
    /**
     * 页面标题
     */
    var title: String? = null

    /**
     * 页面参数
     */
    @Serializable(with = TeclaMapSerializer::class)
    var params: MutableMap<String, String?>? = null

    /**
     * sdk参数
     */
    @Serializable(with = TeclaMapSerializer::class)
    var sdkParams: MutableMap<String, String?>? = null

    /**
     * 应用id
     */
    var appId: String? = null

    /**
     * 来源参数
     */
    var scm: String? = null

    /**
     * 时间戳
     */
    var timestamp: Long? = null
    /**
     * 页面名称
     */
    var pageName: String? = null

    var pageType: String? = null

    /**
     * Encoded and decoded through TeclaBooleanIntAsBoolSerializer instead of the default Boolean
     * serializer.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var addManualSpm: Boolean? = null

    /**
     * Uses the same messages as createFromMap, so instances decoded from JSON or filled by hand
     * fail the same way. The nested-map checks use an identity transform, so only failures raised
     * inside convertInnerType are reported, mapped as in createFromMap.
     */
    override fun checkParam() {
        if (null == pageHash) {
            throw paramsInvalid("pageHash 参数必传！")
        }

        if (null == bizCode) {
            throw paramsInvalid("bizCode 参数必传！")
        }

        if (null == spm) {
            throw paramsInvalid("spm 参数必传！")
        }
        if (null == state) {
            throw paramsInvalid("state 参数必传！")
        }
        try {
            convertInnerType(params, 1) { it }
        } catch (ex : Exception) {
            throw if (ex is TeclaErrorResult) {
                ex
            } else {
                paramsInvalid("params 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
        }
        try {
            convertInnerType(sdkParams, 1) { it }
        } catch (ex : Exception) {
            throw if (ex is TeclaErrorResult) {
                ex
            } else {
                paramsInvalid("sdkParams 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
        }
    }

    /**
     * With kotlinx.serialization defaults, properties still holding their null default are left
     * out of the output. For example, an instance with only the four required fields set encodes
     * to an object with just those four keys.
     */
    override fun toJsonString(): String {
        val parent = this
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(UepPageParams.serializer(), parent)
    }

    /**
     * Unlike toJsonString, every one of the thirteen keys is present, with null values kept as
     * null entries.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "pageHash" to pageHash,
            "bizCode" to bizCode,
            "spm" to spm,
            "state" to state,
            "title" to title,
            "params" to params,
            "sdkParams" to sdkParams,
            "appId" to appId,
            "scm" to scm,
            "timestamp" to timestamp,
            "pageName" to pageName,
            "pageType" to pageType,
            "addManualSpm" to addManualSpm,
        )
    }
}
