/*
 * Holds one BLE characteristic reading as three nullable strings: characteristic id, service id
 * and value. It converts between a map, used for API calls, and JSON. createFromMap and toMapData
 * use the same three keys. transformToSelf and toJsonString use kotlinx serialization for JSON.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(ExportJarName = "api", BundleName = "multiplatform-open-device-mpaas_open_device_api", Level = "base-component", Product = "开放设备API服务")
@Serializable
class BluetoothBLECharacteristicValue : TeclaAPIEntity() {

    companion object{
        /**
         * 根据字典值创建一个框架的结果值实例
         * @param from 需要被转换成 BluetoothBLECharacteristicValue 的任意 Map，key必须是String类型
         */
        fun createFromMap(from: Map<String, Any?>): BluetoothBLECharacteristicValue {
            val result = BluetoothBLECharacteristicValue()
            // Null is passed as the default for each of the three keys.
            result.characteristicId = TeclaUtils.getStringValueOrDefault(from, "characteristicId", null)
            result.serviceId = TeclaUtils.getStringValueOrDefault(from, "serviceId", null)
            result.value = TeclaUtils.getStringValueOrDefault(from, "value", null)
            return result
        }

        /** 解析 JSON 字符串，解析失败时返回 null */
        fun transformToSelf(jsonString: String): BluetoothBLECharacteristicValue? {
            // ignoreUnknownKeys lets JSON with extra fields still decode.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.decodeFromString<BluetoothBLECharacteristicValue?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

/** 特征值Id */
    var characteristicId: String? = null

/** 服务Id */
    var serviceId: String? = null

/** 特征值 */
    var value: String? = null

    /**
     * 将当前实例转换成 JSON 字符串
     * @return 当前实例对应的 JSON 字符串
     */
    override fun toJsonString(): String {
       // Null fields are still written, because the property defaults are only dropped when
       // encodeDefaults is off.
       return Json { ignoreUnknownKeys = true }.encodeToString(this)
   }

    /**
     * 将当前实例转换成 map 数据，一般用于API调用
     * @return 适用于API调用的 map 数据，将会传递到客户端的 API 中
     */
    override fun toMapData(): Map<String, Any?> {
       // These keys are the same ones createFromMap reads.
       return mapOf(
   "characteristicId" to characteristicId,
   "serviceId" to serviceId,
   "value" to value,
  )
   }

}
