/*
 * Holds a result code, a success flag, a type string and a start/end time pair, and converts them
 * between a loose key/value map, JSON text and a typed map. createFromMap reads each key through a
 * TeclaUtils getter, while toJsonString and toMapData write the same fields back out.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * 数据格式封装
 * startTime 开始时间
 * endTime 结束时间
 */
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
@Serializable
class DateResult : TeclaAPIEntity() {
    companion object {
        /**
         * 从map生成对象
         */
        fun createFromMap(map: Map<String, Any>?): DateResult {
            val res = DateResult()
            // Each getter is given null as its default, so a key it cannot supply leaves that
            // field null.
            res.resultCode = TeclaUtils.getIntValueOrDefault(map, "resultCode", null)
            res.success = TeclaUtils.getBooleanValueOrDefault(map, "success", null)
            res.type = TeclaUtils.getStringValueOrDefault(map, "type", null)
            res.startTime = TeclaUtils.getLongValueOrDefault(map, "startTime", null)
            res.endTime = TeclaUtils.getLongValueOrDefault(map, "endTime", null)
            return res
        }

        /**
         * json转对象
         */
        fun transformToSelf(jsonString: String): DateResult? {
            return TeclaAPIEntity.transformToSelf<DateResult>(jsonString)
        }
    }

    var resultCode: Int? = null

    /**
     * The success flag goes through its own serializer instead of the default Boolean one.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    var type: String? = null

    var startTime: Long? = null

    var endTime: Long? = null

    override fun toJsonString(): String {
        // With encodeDefaults on, fields still holding their null default are written out instead
        // of being dropped.
        return Json { encodeDefaults = true }.encodeToString(DateResult.serializer(), this)
    }

    /**
     * 转换成Map数据
     */
    override fun toMapData(): Map<String, Any?> {
        // The keys are the same ones createFromMap reads, so this map can be fed back into it, and
        // null fields stay as null values.
        return mapOf(
            "resultCode" to this.resultCode,
            "success" to this.success,
            "type" to this.type,
            "startTime" to this.startTime,
            "endTime" to this.endTime
        )
    }
}
