/*
 * Holds a request made of a list of stage-rank entries and a string map of extension data. It
 * converts that request between a typed object, a plain map and a JSON string. createFromMap
 * builds the object from a map, turning each list element into a HomeAppManageStageRankReq and
 * each ext value into a String. checkParam rechecks an existing instance through each element's
 * own checkParam. Errors that are not already TeclaErrorResult are rethrown as paramsInvalid
 * naming the field.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Product = "API服务", Level = "base-component")
class HomeAppManageSaveMarketAppsParam : TeclaAPIEntity() {

    /**
     * 阶段排行列表
     */
    @SerialName("stageRanks")
    var stageRanks: List<HomeAppManageStageRankReq>? = null

    /**
     * 扩展数据
     */
    @Serializable(with = TeclaMapSerializer::class)
    @SerialName("ext")
    var ext: Map<String, String>? = null

    override fun checkParam() {
        try {
            // 逐项校验列表中的元素
            TeclaUtils.convertInnerType(this.stageRanks, 1) { item ->
                (item as? HomeAppManageStageRankReq)?.checkParam()
                // The element is returned unchanged, so this pass only validates. An element that
                // is not a HomeAppManageStageRankReq is skipped by the safe cast rather than
                // rejected.
                item
            }
        } catch (e: Exception) {
            // A TeclaErrorResult thrown by an element's checkParam passes through as is. Any other
            // exception becomes a stageRanks type error.
            throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.Companion.paramsInvalid("stageRanks 参数类型错误， 必须是 List<HomeAppManageStageRankReq>? 类型！")
        }
        try {
            // The identity lambda only walks the map. Any failure inside convertInnerType is
            // reported as an ext type error.
            TeclaUtils.convertInnerType(this.ext, 1) { item -> item }
        } catch (e: Exception) {
            throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.Companion.paramsInvalid("ext 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
    }

    override fun toJsonString(): String {
        // With encodeDefaults set, the fields still null at their default are written too, so both
        // keys appear in the output.
        val json = Json { encodeDefaults = true }

        return json.encodeToString(serializer(),this)
    }

    /**
     * Values are the fields themselves, so list elements stay typed objects rather than nested
     * maps.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "stageRanks" to stageRanks,
            "ext" to ext,
        )
    }

    companion object {
        /**
         * 从map构建；map的key=成员变量名称
         */
        fun createFromMap(param: Map<String, Any?>?): HomeAppManageSaveMarketAppsParam {
            val model = HomeAppManageSaveMarketAppsParam()
            run {
                try {
                    val value = TeclaUtils.getListValueOrDefault(param, "stageRanks", null)

                    // Null elements stay null. A non-null element that is not a Map fails the cast
                    // and is reported as a stageRanks type error.
                    model.stageRanks = TeclaUtils.convertInnerType(
                        value, 1
                    ) { item ->
                        if (item == null) null else HomeAppManageStageRankReq.createFromMap(item as Map<String, Any?>)
                    } as List<com.alipay.multiplatform.common.tecla_interface.callee.HomeAppManageStageRankReq>?
                } catch (e: Exception) {
                    throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.Companion.paramsInvalid("stageRanks 参数类型错误， 必须是 List<HomeAppManageStageRankReq>? 类型！")
                }
            }
            run {
                try {
                    val value = TeclaUtils.getMapValueOrDefault(param, "ext", null)
                    // Each value is passed through convertPrimaryType with "String". A result that
                    // does not cast to String ends in the ext error below.
                    model.ext = TeclaUtils.convertInnerType(
                        value,
                        1
                    ) { item ->
                        TeclaUtils.convertPrimaryType(item, "String") as String
                    } as Map<String, String>?
                } catch (e: Exception) {
                    throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.Companion.paramsInvalid("ext 参数类型错误， 必须是 Map<String, String>? 类型！")
                }
            }
            return model
        }

        /** 从 json 字符串构建；解析失败时返回 null */
        fun transformToSelf(jsonString: String): HomeAppManageSaveMarketAppsParam? {
            val json = Json { encodeDefaults = true }
            var result: HomeAppManageSaveMarketAppsParam? = null
            try {
                // The nullable serializer turns a JSON null literal into null. Malformed text is
                // caught below and also leaves result null.
                result = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
            }
            return result
        }

    }
}
