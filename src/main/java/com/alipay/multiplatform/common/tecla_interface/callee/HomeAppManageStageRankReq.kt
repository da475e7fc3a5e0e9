/*
 * Holds the parameters of a home app stage-ranking request and converts them between a loosely
 * typed map, JSON text and a map for output. createFromMap reads each key with a null default and
 * converts each collection element to String. Conversion failures that are not already
 * TeclaErrorResult become paramsInvalid errors naming the field. transformToSelf decodes JSON
 * instead, and checkParam walks the collection fields again after they are set.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

/**
 * 通用桌面反馈排序api请求参数数据模型
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class HomeAppManageStageRankReq : TeclaAPIEntity() {
    /**
     * 阶段
     */
    var stageCode:String? = null
    /**
     * 应用列表
     */
    var appIds:List<String>? = null
    /**
     * 反馈应用列表
     */
    var feedbackAppIds:List<String>? = null
    /**
     * 上报类型
     */
    var reportType:HomeAppManageReportType? = null
    /**
     * 额外参数
     */
    @Serializable(with = TeclaMapSerializer::class)
    var extra:Map<String,String>? = null

    companion object {
        /**
         * A null map or a missing key leaves that field null.
         */
        fun createFromMap(map:Map<String,Any?>?):HomeAppManageStageRankReq{
            val newObj = HomeAppManageStageRankReq()
            newObj.stageCode = TeclaUtils.getStringValueOrDefault(map, "stageCode", null)
            try {
                // Depth 1 converts only the list's direct elements, each through
                // convertPrimaryType to String. A TeclaErrorResult is rethrown unchanged; any
                // other exception is replaced by a field-specific paramsInvalid error.
                newObj.appIds = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(map, "appIds", null), 1) { item -> TeclaUtils.convertPrimaryType(item, "String") as String } as List<String>?
            } catch (e: Exception) {
                throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("appIds 参数类型错误， 必须是 List<String>? 类型！") else e
            }
            try {
                newObj.feedbackAppIds = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(map, "feedbackAppIds", null), 1) { item -> TeclaUtils.convertPrimaryType(item, "String") as String } as List<String>?
            } catch (e: Exception) {
                throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("feedbackAppIds 参数类型错误， 必须是 List<String>? 类型！") else e
            }
            // This step has no try block, so any exception from cast2Enum propagates as it is.
            newObj.reportType = HomeAppManageReportType.cast2Enum(TeclaUtils.getStringValueOrDefault(map, "reportType", null))
            try {
                // The same depth-1 String conversion is applied to the map read under "extra".
                newObj.extra = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(map, "extra", null), 1) { item -> TeclaUtils.convertPrimaryType(item, "String") as String } as Map<String,String>?
            } catch (e: Exception) {
                throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("extra 参数类型错误， 必须是 Map<String, String>? 类型！") else e
            }
            return newObj
        }

        fun transformToSelf(jsonString: String):HomeAppManageStageRankReq? {
            // With ignoreUnknownKeys, JSON fields outside these five properties are skipped rather
            // than failing the decode.
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                // The nullable serializer lets the literal JSON null decode to a null result.
                json.decodeFromString(HomeAppManageStageRankReq.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun checkParam() {
        try {
            // The identity lambda changes nothing, so only the walk itself can throw here.
            TeclaUtils.convertInnerType(appIds, 1) { item -> item }
        } catch (e: Exception) {
            throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("appIds 参数类型错误， 必须是 List<String>? 类型！") else e
        }
        try {
            TeclaUtils.convertInnerType(feedbackAppIds, 1) { item -> item }
        } catch (e: Exception) {
            throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("feedbackAppIds 参数类型错误， 必须是 List<String>? 类型！") else e
        }
        try {
            TeclaUtils.convertInnerType(extra, 1) { item -> item }
        } catch (e: Exception) {
            throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("extra 参数类型错误， 必须是 Map<String, String>? 类型！") else e
        }
    }

    override fun toJsonString(): String  {
        val json = Json { ignoreUnknownKeys = true }
        // extra is encoded through TeclaMapSerializer, as its annotation specifies.
        return json.encodeToString(HomeAppManageStageRankReq.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?>  {
        // All five keys are always present, null values included. reportType stays the enum object
        // rather than a string.
        return mapOf(
            "stageCode" to this.stageCode,
            "appIds" to this.appIds,
            "feedbackAppIds" to this.feedbackAppIds,
            "reportType" to this.reportType,
            "extra" to this.extra,
        )
    }
}
