/*
 * Carries the parameters of a call reporting that remote logging cannot be used: bizType, subName,
 * an optional failCode and a string map extParam. Instances come from JSON through transformToSelf
 * or from a loosely typed map through createFromMap. They leave as JSON or as a map keyed by
 * property name. Both checkParam and createFromMap reject a missing bizType or subName with
 * paramsInvalid, and both wrap extParam conversion failures the same way. transformToSelf runs
 * none of these checks, so a decoded object still needs checkParam.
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

@MpaasClassInfo(ExportJarName = "api", Product = "tecla", Level = "framework", BundleName = "multiplatform-common-mpaas_teclability_interface")
@Serializable
class RemoteLogCanNotUseLogParams : TeclaAPIEntity() {

    /**
     * 自定义业务任务类型
     */
    var bizType: String? = null

    /**
     * 自定义业务任务名称
     */
    var subName: String? = null

    /**
     * 不可用原因码
     */
    var failCode: Int? = null

    /**
     * 回传数据扩展字段
     */
    @Serializable(with = TeclaMapSerializer::class)
    var extParam: Map<String, String>? = null

    /**
     * Validates an already filled instance; failCode is never checked, so null passes.
     */
    override fun checkParam() {
        if (this.bizType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizType 参数必传！")
        }
        if (this.subName == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("subName 参数必传！")
        }
        // Fails when extParam does not hold the expected map type
        try {
            TeclaUtils.convertInnerType(this.extParam, 1) { it }
        } catch (e: Exception) {
            // Keeps an error raised by the conversion itself, with its own code and message,
            // instead of replacing it with the generic type error.
            if (e is TeclaErrorResult) {
                throw e
            }
            throw TeclaErrorResult.StandardError.paramsInvalid("extParam 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
    }

    override fun toJsonString(): String {
        // Under the default encodeDefaults=false, properties still at their null default are left
        // out of the output.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike toJsonString, null values stay in the map, so it always has all four keys.
        return mapOf("bizType" to this.bizType, "subName" to this.subName, "failCode" to this.failCode, "extParam" to this.extParam)
    }

    companion object {

        /**
         * Returns null instead of throwing on malformed JSON or a type mismatch; "{}" decodes to
         * an instance with every property null.
         */
        fun transformToSelf(jsonString: String): RemoteLogCanNotUseLogParams? {
            var result: RemoteLogCanNotUseLogParams? = null
            val json = Json { ignoreUnknownKeys = true }
            try {
                result = json.decodeFromString<RemoteLogCanNotUseLogParams?>(jsonString)
            } catch (e: Exception) {
            }
            return result
        }

        /**
         * Fails fast in field order: bizType is checked before subName is read, so a map missing
         * both reports bizType.
         */
        fun createFromMap(data: Map<String, Any?>?): RemoteLogCanNotUseLogParams {
            val remoteLogCanNotUseLogParams = RemoteLogCanNotUseLogParams()
            val teclaUtils = TeclaUtils
            remoteLogCanNotUseLogParams.bizType = teclaUtils.getStringValueOrDefault(data, "bizType", null)
            if (remoteLogCanNotUseLogParams.bizType == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizType 参数必传！")
            }
            remoteLogCanNotUseLogParams.subName = teclaUtils.getStringValueOrDefault(data, "subName", null)
            if (remoteLogCanNotUseLogParams.subName == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("subName 参数必传！")
            }
            // Optional; an absent key yields null.
            remoteLogCanNotUseLogParams.failCode = teclaUtils.getIntValueOrDefault(data, "failCode", null)
            try {
                // Each extParam value is converted to String before the whole result is cast back
                // to the typed map.
                remoteLogCanNotUseLogParams.extParam = teclaUtils.convertInnerType(teclaUtils.getMapValueOrDefault(data, "extParam", null), 1) {
                    TeclaUtils.convertPrimaryType(it, "String") as String
                } as Map<String, String>?
            } catch (e: Exception) {
                if (e is TeclaErrorResult) {
                    throw e
                }
                throw TeclaErrorResult.StandardError.paramsInvalid("extParam 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
            return remoteLogCanNotUseLogParams
        }
    }
}
