/*
 * Holds the parameters for opening a date picker and converts them between a hand-built object, a
 * plain map and a JSON string. createFromMap reads each key from a map and rejects input without
 * mode, while checkParam applies the same mode rule to an object filled in directly. toJsonString
 * and transformToSelf each build a Json instance with encodeDefaults set. Decoding failures give
 * null instead of throwing.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * @b 功能介绍
 * @n 1. 打开 Date 选择器的参数
 * @n 2. 自行 new 该对象后，进行序列化；或通过 createFromMap / transformToSelf 创建
 *
 * @param mode 选择器的模式，必传
 * @param beginDate 选择器的默认选中值
 * @param minDate 选择器的最小值
 * @param maxDate 选择器的最大值
 * @param title 选择器的标题
 * @param isIDCard 是否为证件日期，序列化时以整数表示布尔值
 */
@Serializable
class DateOpenDatePickerParams : TeclaAPIEntity() {

    var mode: String? = null

    var beginDate: String? = null

    var minDate: String? = null

    var maxDate: String? = null

    var title: String? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isIDCard: Boolean? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (null == mode) {
            throw TeclaErrorResult.StandardError.paramsInvalid("mode 参数必传！");
        }
    }

    override fun toJsonString(): String {
        // encodeDefaults = true writes every property, including ones still null, so the output
        // always carries all six keys.
        val json = Json {
            encodeDefaults = true
        }
        return json.encodeToString(DateOpenDatePickerParams.serializer(), this)
    }

    /**
     * Keys match those read by createFromMap, so this map can be fed back into it; null fields
     * remain present as entries with null values.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "mode" to mode,
            "beginDate" to beginDate,
            "minDate" to minDate,
            "maxDate" to maxDate,
            "title" to title,
            "isIDCard" to isIDCard
        );
    }

    companion object {
        fun createFromMap(mapData: Map<String, Any?>?): DateOpenDatePickerParams {
            val apiParam = DateOpenDatePickerParams()
            // mode is read and checked before any other key, so a map missing it fails before the
            // optional fields are read.
            apiParam.mode = TeclaUtils.getStringValueOrDefault(mapData, "mode", null)
            if (apiParam.mode == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("mode 参数必传！");
            }
            apiParam.beginDate = TeclaUtils.getStringValueOrDefault(mapData, "beginDate", null)
            apiParam.minDate = TeclaUtils.getStringValueOrDefault(mapData, "minDate", null)
            apiParam.maxDate = TeclaUtils.getStringValueOrDefault(mapData, "maxDate", null)
            apiParam.title = TeclaUtils.getStringValueOrDefault(mapData, "title", null)
            // Optional fields absent from the map are requested with a null default.
            apiParam.isIDCard = TeclaUtils.getBooleanValueOrDefault(mapData, "isIDCard", null)
            return apiParam
        }

        fun transformToSelf(jsonString: String): DateOpenDatePickerParams? {
            val json = Json {
                encodeDefaults = true
            }
            return try {
                // The nullable serializer lets a JSON null literal decode to null, and malformed
                // input is caught and also yields null, so callers cannot tell these cases apart.
                json.decodeFromString(DateOpenDatePickerParams.serializer().nullable, jsonString)
            } catch (e: Exception) {
                return null
            }
        }
    }
}
