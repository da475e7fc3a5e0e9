/*
 * Holds the parameters of one report call (page, business code, target type, spm and two string
 * maps) and moves them between JSON, an untyped map and typed fields. Input comes in through
 * transformToSelf (JSON) or createFromMap (loose map), and output goes out through toJsonString or
 * toMapData. createFromMap checks the required fields while reading them. transformToSelf does no
 * checks, so checkParam must be called on objects built from JSON before they are used.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-uep_kmp_api", ExportJarName = "api", Product = "UEP/SSP/CEP计算框架", Level = "framework")
@Serializable
public class UepBaseParams : TeclaAPIEntity() {

    // 页面Hash
    public var pageHash: String? = null
    // 业务码
    public var bizCode: String? = null
    //页面类型
    public var pageType:String? = null
    // 埋点类型
    public var target: String? = null
    // 位点信息
    public var spm: String? = null

    public var appId: String? = null

    public var timestamp: Long? = null

    public var xpath: String? = null

    public var scm: String? = null

    public var entityId: String? = null

    //上报参数
    @Serializable(with = TeclaMapSerializer::class)
    public var params: Map<String, String>? = null
    //sdk增强参数
    @Serializable(with = TeclaMapSerializer::class)
    public var sdkParams: Map<String, String>? = null

    //是否使用手动埋点的spm
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var addManualSpm: Boolean? = null


    //校验
    public override fun checkParam() {
        // Checks run in a fixed order: pageHash, bizCode, target, spm. Only the first missing one
        // is reported, so an object missing both bizCode and spm fails with the bizCode message.
        if (pageHash == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("pageHash 参数必传！")
        }
        if (bizCode == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizCode 参数必传！")
        }
        if (target == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("target 参数必传！")
        }
        if (spm == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("spm 参数必传！")
        }
        // Runs params through the helper with an identity transform. A TeclaErrorResult thrown by
        // the helper is rethrown as is, keeping its own message, and any other exception is
        // replaced by the generic paramsInvalid type message.
        try {
            TeclaUtils.convertInnerType(params, 1, { it })
        } catch (e: Exception) {
            throw  if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid(
                "params 参数类型错误，" +
                        " 必须是 Map<String, String>? 类型！"
            )
        }
        try {
            TeclaUtils.convertInnerType(sdkParams, 1, { it })
        } catch (e: Exception) {
            throw  if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid(
                "sdkParams 参数类型错误，" +
                        " 必须是 Map<String, String>? 类型！"
            )
        }
    }

    //序列化
    public override fun toJsonString(): String {
        // A fresh Json instance is built on each call. ignoreUnknownKeys only affects decoding,
        // and with default settings, properties still equal to their null default are left out of
        // the output.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    /**
     * Unlike toJsonString, this map always has all 13 keys, and unset fields appear with null
     * values.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "pageHash" to pageHash,
            "bizCode" to bizCode,
            "pageType" to pageType,
            "target" to target,
            "spm" to spm,
            "appId" to appId,
            "timestamp" to timestamp,
            "xpath" to xpath,
            "scm" to scm,
            "entityId" to entityId,
            "params" to params,
            "sdkParams" to sdkParams,
            "addManualSpm" to addManualSpm
        )
    }


    /**
     * Gives the two ways to build an instance: a lenient JSON decode and a strict map read that
     * validates as it goes.
     */
    public companion object {
        //反序列化
        public fun transformToSelf(jsonString: String): UepBaseParams? {
            // Any decode failure, such as malformed JSON or a value of the wrong type, returns
            // null instead of throwing. Because every property has a null default, missing keys
            // decode without error.
            return try {
                Json { ignoreUnknownKeys = true }.decodeFromString(jsonString)
            } catch (e: Exception) {
                return null
            }
        }

        public fun createFromMap(data: Map<String, Any>): UepBaseParams {
            val obj = UepBaseParams()
            // The elvis throw fires whenever the helper gives null for a required key. Required
            // keys are read in the same order as in checkParam, with the optional pageType read
            // between them.
            obj.pageHash = (TeclaUtils.getStringValueOrDefault(data, "pageHash", null))?: throw TeclaErrorResult.StandardError.paramsInvalid("pageHash 参数必传！")
            obj.bizCode = (TeclaUtils.getStringValueOrDefault(data, "bizCode", null))?: throw TeclaErrorResult.StandardError.paramsInvalid("bizCode 参数必传！")
            obj.pageType = TeclaUtils.getStringValueOrDefault(data, "pageType", null)
            obj.target = (TeclaUtils.getStringValueOrDefault(data, "target", null))?: throw TeclaErrorResult.StandardError.paramsInvalid("target 参数必传！")
            obj.spm = TeclaUtils.getStringValueOrDefault(data, "spm", null)?: throw TeclaErrorResult.StandardError.paramsInvalid("spm 参数必传！")
            obj.appId = TeclaUtils.getStringValueOrDefault(data, "appId", null)
            obj.timestamp = TeclaUtils.getLongValueOrDefault(data, "timestamp", null)
            obj.xpath = TeclaUtils.getStringValueOrDefault(data, "xpath", null)
            obj.scm = TeclaUtils.getStringValueOrDefault(data, "scm", null)
            obj.entityId = TeclaUtils.getStringValueOrDefault(data, "entityId", null)
            try{
                // The safe cast means a non-map result leaves params null instead of raising an
                // error. A missing "params" key also gives null through the null default.
                obj.params =
                    TeclaUtils.convertInnerType(
                        TeclaUtils.getMapValueOrDefault(
                            data,
                            "params",
                            null
                        ), 1,
                        {
                            // Each value is converted to String. A null value fails the `as Any`
                            // cast, and the catch below turns that into paramsInvalid.
                            TeclaUtils.convertPrimaryType(it as Any, "String") as String
                        }
                    ) as? Map<String, String>
            } catch (e: Exception) {
                throw  if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid(
                    "params 参数类型错误，" +
                            " 必须是 Map<String, String>? 类型！"
                )
            }

            try{
                // Same conversion and error mapping as params, applied to the "sdkParams" key.
                obj.sdkParams =
                    TeclaUtils.convertInnerType(
                        TeclaUtils.getMapValueOrDefault(
                            data,
                            "sdkParams",
                            null
                        ), 1,
                        {
                            TeclaUtils.convertPrimaryType(it as Any, "String") as String
                        }
                    ) as? Map<String, String>
            } catch (e: Exception) {
                throw  if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid(
                    "sdkParams 参数类型错误，" +
                            " 必须是 Map<String, String>? 类型！"
                )
            }
            // Optional; stays null when absent. The JSON form of this field uses a serializer that
            // reads an int as a boolean.
            obj.addManualSpm = TeclaUtils.getBooleanValueOrDefault(data, "addManualSpm", null)
            return obj
        }
    }
}
