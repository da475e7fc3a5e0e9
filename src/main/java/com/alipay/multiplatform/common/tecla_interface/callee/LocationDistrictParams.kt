/*
 * Holds the parameters of a district location request and moves them between a JSON string, a
 * loosely typed map and typed Kotlin properties. transformToSelf decodes JSON with unknown keys
 * ignored and returns null if parsing fails. createFromMap reads each key through TeclaUtils and
 * builds the nested head, normal and senior-page objects by calling their own createFromMap.
 * checkParam walks the nested lists again so each element validates itself, and toJsonString and
 * toMapData export the current property values. Errors raised during nested conversion surface as
 * TeclaErrorResult, and other exceptions are rewrapped as a params-invalid error that names the
 * field.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * LocationDistrict（地理位置）
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class LocationDistrictParams : TeclaAPIEntity() {

    companion object {
        /**
         * The nullable serializer lets a JSON null decode to null instead of failing. Any
         * exception also yields null, so the caller gets the same result for malformed JSON and
         * for a null payload.
         */
        fun transformToSelf(jsonString: String): LocationDistrictParams? {
            // A new Json instance is built on every call, and ignoreUnknownKeys lets extra fields
            // in the payload pass instead of throwing.
            val format = Json {
                ignoreUnknownKeys = true
            }
            var result: LocationDistrictParams? = null
            try {
                result = format.decodeFromString(LocationDistrictParams.serializer().nullable, jsonString)
            } catch (e: Exception) {
                // 解析失败时返回 null
            }
            return result
        }

        /**
         * Keys are read with a null default, and the fields are filled in declaration order, so
         * the first bad list field decides which error is thrown.
         */
        fun createFromMap(data: Map<String, Any>?): LocationDistrictParams {
            val obj = LocationDistrictParams()
            val utils = TeclaUtils

            obj.mode = LocationMODE_DISTRICT.cast2Enum(utils.getStringValueOrDefault(data, "mode", null))
            obj.mainTitle = utils.getStringValueOrDefault(data, "mainTitle", null)
            try {
                // Each non-null list element is cast to a map and handed to
                // LocationHeadObj.createFromMap, and a null element stays null.
                obj.headList = utils.convertInnerType(utils.getListValueOrDefault(data, "headList", null), 1) { inner ->
                    if (inner == null) null else LocationHeadObj.createFromMap(inner as Map<String, Any>)
                } as List<LocationHeadObj>?
            } catch (e: Exception) {
                // A TeclaErrorResult thrown by the nested builder is rethrown unchanged so its
                // specific message survives. Any other exception, such as a ClassCastException
                // from an element that is not a map, becomes paramsInvalid naming headList.
                throw (e as? TeclaErrorResult) ?: TeclaErrorResult.StandardError.paramsInvalid("headList 参数类型错误，" + " 必须是 List<LocationHeadObj>? 类型！")
            }
            try {
                obj.normalList = utils.convertInnerType(utils.getListValueOrDefault(data, "normalList", null), 1) { inner ->
                    if (inner == null) null else LocationNormalObj.createFromMap(inner as Map<String, Any>)
                } as List<LocationNormalObj>?
            } catch (e: Exception) {
                throw (e as? TeclaErrorResult) ?: TeclaErrorResult.StandardError.paramsInvalid("normalList 参数类型错误，" + " 必须是 List<LocationNormalObj>? 类型！")
            }
            obj.seniorTitle = utils.getStringValueOrDefault(data, "seniorTitle", null)
            try {
                obj.seniorList = utils.convertInnerType(utils.getListValueOrDefault(data, "seniorList", null), 1) { inner ->
                    if (inner == null) null else LocationSeniorPageObj.createFromMap(inner as Map<String, Any>)
                } as List<LocationSeniorPageObj>?
            } catch (e: Exception) {
                throw (e as? TeclaErrorResult) ?: TeclaErrorResult.StandardError.paramsInvalid("seniorList 参数类型错误，" + " 必须是 List<LocationSeniorPageObj>? 类型！")
            }
            try {
                // Every map value is passed through convertPrimaryType with "String" and then
                // cast, so a value that cannot become a String fails into the catch below.
                obj.mainMergeOptions = utils.convertInnerType(utils.getMapValueOrDefault(data, "mainMergeOptions", null), 1) { inner ->
                    utils.convertPrimaryType(inner, "String") as String
                } as Map<String, String>?
            } catch (e: Exception) {
                throw (e as? TeclaErrorResult) ?: TeclaErrorResult.StandardError.paramsInvalid("mainMergeOptions 参数类型错误，" + " 必须是 Map<String, String>? 类型！")
            }
            obj.src = utils.getStringValueOrDefault(data, "src", null)
            obj.adVersion = utils.getStringValueOrDefault(data, "adVersion", null)
            return obj
        }
    }

    /**
     * The fields are checked in the order headList, normalList, seniorList, mainMergeOptions.
     * Elements that fail the safe cast are skipped without error, and each lambda returns the
     * element unchanged, so the converted result is discarded and only thrown errors matter.
     */
    override fun checkParam() {
        val utils = TeclaUtils
        try {
            utils.convertInnerType(headList, 1) { inner ->
                (inner as? LocationHeadObj)?.checkParam()

                inner
            } 
        } catch (e: Exception) {
            throw (e as? TeclaErrorResult) ?: TeclaErrorResult.StandardError.paramsInvalid("headList 参数类型错误，" + " 必须是 List<LocationHeadObj>? 类型！")
        }
        try {
            utils.convertInnerType(normalList, 1) { inner ->
                (inner as? LocationNormalObj)?.checkParam()

                inner
            } 
        } catch (e: Exception) {
            throw (e as? TeclaErrorResult) ?: TeclaErrorResult.StandardError.paramsInvalid("normalList 参数类型错误，" + " 必须是 List<LocationNormalObj>? 类型！")
        }
        try {
            utils.convertInnerType(seniorList, 1) { inner ->
                (inner as? LocationSeniorPageObj)?.checkParam()

                inner
            } 
        } catch (e: Exception) {
            throw (e as? TeclaErrorResult) ?: TeclaErrorResult.StandardError.paramsInvalid("seniorList 参数类型错误，" + " 必须是 List<LocationSeniorPageObj>? 类型！")
        }
        try {
            // The identity lambda adds no check per entry, so only a failure inside
            // convertInnerType itself reaches the catch.
            utils.convertInnerType(mainMergeOptions, 1) { inner ->
                inner
            } 
        } catch (e: Exception) {
            throw (e as? TeclaErrorResult) ?: TeclaErrorResult.StandardError.paramsInvalid("mainMergeOptions 参数类型错误，" + " 必须是 Map<String, String>? 类型！")
        }
    }

    // 数据转换为 JSON String

    override fun toJsonString(): String {
        val format = Json {
            ignoreUnknownKeys = true
        }

        return format.encodeToString(LocationDistrictParams.serializer(), this)
    }

    // 数据转换为 MapData

    override fun toMapData(): Map<String, Any?> {
        // Values go in as their typed objects, with nested objects and the enum left as they are
        // rather than converted to maps. The keys match those that createFromMap reads.
        return mapOf(
            "mode" to mode,
            "mainTitle" to mainTitle,
            "headList" to headList,
            "normalList" to normalList,
            "seniorTitle" to seniorTitle,
            "seniorList" to seniorList,
            "mainMergeOptions" to mainMergeOptions,
            "src" to src,
            "adVersion" to adVersion
        )
    }

    var mode: LocationMODE_DISTRICT? = null

    // 主标题
    var mainTitle: String? = null

    var headList: List<LocationHeadObj>? = null

    // 非高级页面展示
    var normalList: List<LocationNormalObj>? = null

    // 高级页面的标题
    var seniorTitle: String? = null

    // 高级页面展示
    var seniorList: List<LocationSeniorPageObj>? = null

    /**
     * The annotation routes this property through TeclaMapSerializer in both toJsonString and
     * transformToSelf.
     */
    @Serializable(with = TeclaMapSerializer::class)
    var mainMergeOptions: Map<String, String>? = null

    var src: String? = null

    var adVersion: String? = null
}
