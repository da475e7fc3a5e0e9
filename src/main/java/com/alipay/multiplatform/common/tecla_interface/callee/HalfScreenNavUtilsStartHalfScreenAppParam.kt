/*
 * Carries the arguments for starting a half-screen app: a required appId and an optional map of
 * string extras. createFromMap builds and validates an instance from a loose map, checkParam
 * validates an instance that is already filled, and toJsonString and transformToSelf convert it to
 * and from JSON. A missing appId or a badly typed param is reported as a paramsInvalid error.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 启动小程序。
 */
@Serializable
@MpaasClassInfo(ExportJarName = "api", Product = "API\u670d\u52a1", BundleName = "multiplatform-common-mpaas_common_teclabilities_api", Level = "base-component")
public class HalfScreenNavUtilsStartHalfScreenAppParam : TeclaAPIEntity() {

	/**
	 * Required: both checkParam and createFromMap throw paramsInvalid when this is null.
	 */
	public var appId: kotlin.String? = null

	/**
	 * 扩展参数
	 */
	@Serializable(with = TeclaMapSerializer::class)
	public var param: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

	override public fun checkParam() {
		if(appId == null) {
			throw TeclaErrorResult.StandardError.paramsInvalid("appId 参数必传！")
		}
		try {
			// The identity mapper leaves param unchanged, so this call only checks its structure.
			TeclaUtils.convertInnerType(param, 1) { it }
		}
		catch (e: Exception) {
			// An error that is already a TeclaErrorResult is rethrown as is; any other exception
			// becomes paramsInvalid.
			throw if (e is TeclaErrorResult) {
				e
			}
			else {
				TeclaErrorResult.StandardError.paramsInvalid("param 参数类型错误， 必须是 Map<String, String>? 类型！")
			}
		}
	}

	override public fun toJsonString(): kotlin.String {
		val json = Json { ignoreUnknownKeys = true }
		return json.encodeToString(this)
	}

	override public fun toMapData(): Map<String, Any?> {
		// The keys match the ones createFromMap reads, so this output can be fed back into it.
		return mapOf("appId" to appId, "param" to param)
	}

	/**
	 * 启动小程序。
	 */
	public companion object {

		public fun createFromMap(map: kotlin.collections.Map<kotlin.String, Any?>): HalfScreenNavUtilsStartHalfScreenAppParam {
			val result = HalfScreenNavUtilsStartHalfScreenAppParam()
			result.appId = TeclaUtils.getStringValueOrDefault(map, "appId", null)
			if(result.appId == null) {
				throw TeclaErrorResult.StandardError.paramsInvalid("appId 参数必传！")
			}
			try {
				// Each value goes through convertPrimaryType and a String cast; a failed cast is
				// caught below.
				result.param = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(map, "param", null), 1) {
					TeclaUtils.convertPrimaryType(it, "String") as kotlin.String
				} as Map<String, String>?
			}
			catch (e: Exception) {
				throw if (e is TeclaErrorResult) {
					e
				}
				else {
					TeclaErrorResult.StandardError.paramsInvalid("param 参数类型错误， 必须是 Map<String, String>? 类型！")
				}
			}
			return result
		}

		public fun transformToSelf(jsonString: kotlin.String): HalfScreenNavUtilsStartHalfScreenAppParam? {
			val json = Json { ignoreUnknownKeys = true }
			return try {
				// A JSON "null" decodes to null, and parse errors also give null. No checkParam
				// runs here, so appId may still be null.
				json.decodeFromString(serializer().nullable, jsonString)
			}
			catch (e: Exception) {
				null
			}
		}
	}}
