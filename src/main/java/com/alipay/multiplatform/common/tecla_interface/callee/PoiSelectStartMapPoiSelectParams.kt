/*
 * Holds the key-value map for a map-based POI selection call and moves it between a raw map, JSON
 * text and a map again. createFromMap and checkParam both run params through
 * TeclaUtils.convertInnerType and wrap any other exception in a paramsInvalid TeclaErrorResult,
 * while a TeclaErrorResult is rethrown unchanged. JSON reading and writing use a Json setup that
 * ignores unknown keys, and params goes through TeclaMapSerializer.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.json.Json as b
import kotlinx.serialization.Serializable as q

/**
 * poi选择
 */
@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product="开放设备API服务", BundleName = "multiplatform-open-device-mpaas_open_device_api")
@q
public class PoiSelectStartMapPoiSelectParams : TeclaAPIEntity() {
    public companion object {
        /**
         * 创建 Map 对应的参数实体类
         */
        public fun createFromMap(map: Map<String, Any>?): PoiSelectStartMapPoiSelectParams {
        val target = PoiSelectStartMapPoiSelectParams()

        try {
          // A missing "params" key falls back to null, and each value is passed through
          // convertPrimaryType with "String" and cast to String, so a failure there ends in the
          // catch below.
          target.params = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(map, "params", null), 1) { p ->
            TeclaUtils.convertPrimaryType(p, "String") as String
          } as Map<String, String>?
          return target
        } catch (e: Exception) {
          throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("params 参数类型错误， 必须是 Map<String, String>? 类型！") else e
        }
      }

      /**
       * 将 json 字符串转化为自身类
       */
      public fun transformToSelf(jsonString: String): PoiSelectStartMapPoiSelectParams? {
          var result: PoiSelectStartMapPoiSelectParams? = null
          val json = b { ignoreUnknownKeys = true }
          // Parse failures yield null
          try {
              json.serializersModule
              // The nullable serializer lets JSON text of null give a null result, just as a
              // failed parse does.
              result = json.decodeFromString(serializer().nullable, jsonString)
          } catch (e: Exception) {
          }
          return result
      }
    }

    /**
    * 以地图选点的方式选择poi，传键值对（key_value)
    */
    @q(with = TeclaMapSerializer::class)
    public var params: Map<String, String>? = null
    /**
    * 检测参数是否合法
    */
    public override fun checkParam() {
        try {
            // The converted result is thrown away, so this only checks and never reassigns params.
            TeclaUtils.convertInnerType(params, 1) { it }
        } catch (e: Exception) {
            throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("params 参数类型错误， 必须是 Map<String, String>? 类型！") else e
        }
    }

    /**
    * 转 Json 文本
    */
    public override fun toJsonString(): String {
        val json = b { ignoreUnknownKeys = true }
        json.serializersModule
        return json.encodeToString(serializer(), this)
    }

    /**
    * 转 map 数据
    */
    public override fun toMapData(): Map<String, Any?>? {
      // Null params still yields one entry, with key "params" and value null.
      return mapOf(
        "params" to params
      )
    }
}
