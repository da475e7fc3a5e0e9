/*
 * Holds two nullable strings, u and t, and converts them between object, map and JSON forms.
 * Objects come from a map through createFromMap or from JSON through transformToSelf. They go back
 * out through toMapData or toJsonString. No validation happens along the way.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonBuilder

/**
 *
 * @Description:  图片预览参数
 */
@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api",
    Level = "base-component",
    Product = "MFS跨端套件",
    ExportJarName = "api"
)
class ImageServiceImageViewerImageInfo : TeclaAPIEntity() {


	var u: String? = null

	var t: String? = null

	override fun toJsonString(): String {
		// Null fields equal their defaults, so the default Json settings omit them: u="a" with
		// t=null encodes as {"u":"a"}.
		return Json { ignoreUnknownKeys = true }.also { it.serializersModule }
			.encodeToString(serializer(), this)
	}

	override  fun toMapData(): Map<String, Any?> {
		// Both keys are always present, even when null, unlike the JSON form.
		return mapOf("u" to u, "t" to t)
	}

	/**
	 * Every combination of values is accepted, including both null.
	 */
	override  fun checkParam() {
	}
	companion object {
		
		public fun createFromMap(data: Map<String, Any>?, 
		): ImageServiceImageViewerImageInfo {
			val ret = ImageServiceImageViewerImageInfo()
			ret.u = TeclaUtils.getStringValueOrDefault(data, "u", null)
			ret.t = TeclaUtils.getStringValueOrDefault(data, "t", null)
			return ret
		}
		
		public fun transformToSelf(jsonString: String,  
		): ImageServiceImageViewerImageInfo? {
			var result: ImageServiceImageViewerImageInfo? = null
			val json = Json { ignoreUnknownKeys = true }
			// Any parse failure yields null
			try {
				json.serializersModule
				// The nullable serializer turns the JSON literal null into a null result without
				// an exception, and unknown keys are skipped.
				result = json.decodeFromString(serializer().nullable, jsonString)
			} catch (e: Exception) {
			}
			return result
		}
	}
}
