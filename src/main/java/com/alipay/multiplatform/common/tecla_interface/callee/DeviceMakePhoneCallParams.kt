/*
 * Holds the phone number for a make-phone-call request and converts it between JSON text, a
 * string-keyed map and this object. JSON decoding returns null on failure. Map construction and
 * checkParam both throw a params-invalid error when the number is null. toJsonString and toMapData
 * convert the other way.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class DeviceMakePhoneCallParams : TeclaAPIEntity() {
	/**
	 * 电话号码
	 */
	var number: String? = null
	companion object {

		/**
		 * returns null if parsing fails
		 * @return DeviceMakePhoneCallParams
		 */
		fun transformToSelf(jsonString: String): DeviceMakePhoneCallParams? {
			// A new Json configuration is built on each call, and ignoreUnknownKeys lets extra
			// fields through without failing decoding.
			val jsonViewer = Json {
				this.ignoreUnknownKeys = true    // 忽略 json中多出来的字段
			}
			var result: DeviceMakePhoneCallParams? = null
			try {
				// Because the serializer is nullable, a JSON literal null decodes to null; any
				// thrown exception also leaves result null.
				result = jsonViewer.decodeFromString(serializer().nullable, jsonString)
			} catch (e:Exception) {}
			return result
		}

		/**
		 * 将 Map<String, Any?> 转化为 DeviceMakePhoneCallParams 对象
		 *
		 * @param jsonObject
		 * @return DeviceMakePhoneCallParams 对象
		 */
		fun createFromMap(jsonObject: Map<String, Any?>): DeviceMakePhoneCallParams {
			val properties = DeviceMakePhoneCallParams()
			// The default of null is what makes the check below throw when no value is obtained.
			properties.number = TeclaUtils.getStringValueOrDefault(jsonObject, "number", null)
			if(properties.number == null) {
				throw TeclaErrorResult.StandardError.paramsInvalid("number 参数必传！")
			}
			return properties
		}

	}

		/**
	 * 检查参数是否合法
	 */
	@Throws(TeclaErrorResult::class)
	override fun checkParam() {
		// Only null is rejected, so an empty string passes.
		if(number == null) {
			throw TeclaErrorResult.StandardError.paramsInvalid("number 参数必传！")
		}
		
	}

	/**
	 * 把该类序列化成 json string
	 *
	 * @return json string
	 */
	override fun toJsonString(): String {
		val jsonViewer = Json { 
			this.ignoreUnknownKeys = true    // 忽略 json中多出来的字段
		}
		return jsonViewer.encodeToString(serializer(), this)
	}

	/**
	 * 把该类转化为 map
	 *
	 * @return map 对象
	 */
	override fun toMapData(): Map<String,Any?> {
		// The key matches the one createFromMap reads, so this map can be passed back into it.
		return mapOf(
			"number" to number
		)
	}

}
