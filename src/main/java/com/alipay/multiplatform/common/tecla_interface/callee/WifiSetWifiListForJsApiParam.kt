/*
 * Holds the Wi-Fi list parameter of a JS API call, built from a map or JSON, validated and written
 * back out. createFromMap turns each map element into a WifiSetWifiListItemForJsApi and rejects a
 * missing list, while transformToSelf decodes JSON and returns null on any failure. checkParam
 * runs each item's own check before requiring the list. Conversion errors that are not
 * TeclaErrorResult become paramsInvalid, and TeclaErrorResult errors pass through unchanged.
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

@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
@Serializable
class WifiSetWifiListForJsApiParam: TeclaAPIEntity(){
    /**
     *
    * wifi 列表数据
    * param
    *
     */
    var wifiList: List<WifiSetWifiListItemForJsApi>? = null



    companion object{
        /**
         * 从 map 创建 实体 init 方法
         */
        fun createFromMap(map: Map<String, Any?>?): WifiSetWifiListForJsApiParam {

            val entity = WifiSetWifiListForJsApiParam()

            val inst : WifiSetWifiListForJsApiParam = entity
            // 类型检测
            try{
                // Null elements stay null, and every other element must be a map, or the cast
                // fails and the catch below reports a type error.
                inst.wifiList  =  TeclaUtils.convertInnerType(
                    TeclaUtils.getListValueOrDefault(map, "wifiList", null), 1) {
                        cosplayItem -> if (cosplayItem == null) null else WifiSetWifiListItemForJsApi.createFromMap(cosplayItem as Map<String, Any?>) } as List<WifiSetWifiListItemForJsApi>?
            }catch (e: Exception){
                // Errors from an item's own createFromMap keep their message; only other failures,
                // such as a bad cast, get the generic type message.
                throw when(e){
                    is TeclaErrorResult -> e
                    else -> TeclaErrorResult.StandardError.paramsInvalid("wifiList 参数类型错误， 必须是 List<WifiSetWifiListItemForJsApi>? 类型！")
                }
            }
            // 非空检查
            inst.wifiList ?: throw TeclaErrorResult.StandardError.paramsInvalid("wifiList 参数必传！")

            return entity

        }

        /**
         * json 字符串 转 实体
         * @param jsonString
         * @return 解析失败时为 null
         */
        fun transformToSelf(jsonString: String): WifiSetWifiListForJsApiParam? {
             val json = Json {
                 encodeDefaults = true // 编码默认值字段
             }
            return try {
                json.decodeFromString<WifiSetWifiListForJsApiParam?>(jsonString)
            }catch (e: Exception){
                // Any decode failure, malformed JSON or a wrong field type, yields null rather
                // than an exception.
                null
            }
        }
    }

    override fun checkParam() {
        // 逐项校验列表中的元素
        try {
            // Elements that are not items, nulls included, skip the item check and are returned
            // unchanged.
            TeclaUtils.convertInnerType(wifiList, 1) { item ->
                (item as? WifiSetWifiListItemForJsApi)?.checkParam()
                item
            }
        } catch (e: Exception) {
            throw when(e){
                is TeclaErrorResult -> e
                else -> TeclaErrorResult.StandardError.paramsInvalid("wifiList 参数类型错误， 必须是 List<WifiSetWifiListItemForJsApi>? 类型！")
            }
        }
        // The items are checked first, so an invalid item is reported before a missing list would
        // be.
        wifiList ?: throw TeclaErrorResult.StandardError.paramsInvalid("wifiList 参数必传！")
    }

     override fun toJsonString(): String {
        val json = Json {
            encodeDefaults = true // 编码默认值字段
        }
        return json.encodeToString(this)
    }


    override fun toMapData(): Map<String, Any?> {
        // The map holds the item objects themselves, not nested maps.
        return mapOf ("wifiList" to wifiList)
    }

}
