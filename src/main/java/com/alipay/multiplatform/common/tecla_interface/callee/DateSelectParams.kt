/*
 * Holds the parameters of a date selection: start and end times, the selectable range bounds, a
 * day flag and a month limit. The same fields move between three forms. createFromMap builds an
 * instance from a map, and toMapData produces a map with the same keys. transformToSelf decodes
 * JSON into an instance, and toJsonString encodes one back, both through the generated serializer.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    BundleName = "multiplatform-open-device-mpaas_open_device_api",
    ExportJarName = "api",
    Product = "开放设备API服务",
    Level = "base-component"
)
@Serializable
class DateSelectParams : TeclaAPIEntity(){

    /* 开始时间 */
    var startTime: Long? = -1L

    /* 结束时间 */
    var endTime: Long? = -1L

    /* 最大可选时间 */
    var maxTime: Long? = -1L

    /* 最小可选时间 */
    var minTime: Long? = -1L

    /* Serialized as an int flag */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isDay: Boolean? = null

    var maxQueryMonths: String? = null

    companion object {
        /**
         * create from map data
         */
        public fun createFromMap(map:Map<String, *>) : DateSelectParams {
            val instance = DateSelectParams()
            // The -1 fallback passed for each time field matches the property initializers, so a
            // map without these keys gives the same values as a fresh instance.
            instance.startTime = TeclaUtils.getLongValueOrDefault(map,"startTime",-1)
            instance.endTime = TeclaUtils.getLongValueOrDefault(map,"endTime",-1)
            instance.maxTime = TeclaUtils.getLongValueOrDefault(map,"maxTime",-1)
            instance.minTime = TeclaUtils.getLongValueOrDefault(map,"minTime",-1)
            // isDay and maxQueryMonths pass null as the fallback, again matching their
            // initializers.
            instance.isDay = TeclaUtils.getBooleanValueOrDefault(map,"isDay",null)
            instance.maxQueryMonths = TeclaUtils.getStringValueOrDefault(map,"maxQueryMonths",null)
            return instance
        }


        /**
         * 将json数据转成成当前类
         */
        public fun transformToSelf(jsonString: String): DateSelectParams? {
            val json = Json{encodeDefaults =true }
            var dataEntry :DateSelectParams? = null
            try {
                // The nullable serializer lets a JSON null yield null, and any exception thrown
                // while decoding also returns null.
                dataEntry = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: java.lang.Exception) {
            }
            return dataEntry
        }


    }



    override fun toJsonString(): String {
        // With encodeDefaults set, fields still at -1 or null are written out rather than omitted.
        val json = Json{encodeDefaults =true }
        return  json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, *> {
        // These keys mirror the ones createFromMap reads, so a map from here can be fed back into
        // it.
        return mapOf("startTime" to startTime,
            "endTime" to endTime,
            "maxTime" to maxTime,
            "minTime" to minTime,
            "isDay" to isDay,
            "maxQueryMonths" to maxQueryMonths)
    }

    override fun checkParam() {

    }

}
