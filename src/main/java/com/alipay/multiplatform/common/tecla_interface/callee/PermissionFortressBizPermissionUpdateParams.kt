/*
 * Holds an optional list of biz-permission change-request entries and converts it to and from maps
 * and JSON. createFromMap rebuilds each element through the element type's own createFromMap, and
 * checkParam validates each element through that type's checkParam. Both methods turn any
 * non-TeclaErrorResult exception into a paramsInvalid error, so callers see one error type.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
@Serializable
class PermissionFortressBizPermissionUpdateParams : TeclaAPIEntity() {

	var bizPermissionRequestInfoList: List<com.alipay.multiplatform.common.tecla_interface.callee.PermissionFortressBizPermissionChangeRequestInfo>? = null

	companion object {
		/**
		 * 通过Map反序列化数据
		 */
		fun createFromMap(data: Map<String, Any?>?): PermissionFortressBizPermissionUpdateParams {
			val model = PermissionFortressBizPermissionUpdateParams()
			// 参数反序列化
			try {
				// A missing key gives the null default, so the list stays null instead of failing.
				model.bizPermissionRequestInfoList = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "bizPermissionRequestInfoList", null), 1) {
					// 每个元素由 Map 还原为 PermissionFortressBizPermissionChangeRequestInfo
					if (it == null) {
						null
					} else {
						// An element that is not a Map throws ClassCastException here, which the
						// catch below reports as paramsInvalid.
						com.alipay.multiplatform.common.tecla_interface.callee.PermissionFortressBizPermissionChangeRequestInfo.createFromMap(it as Map<String, Any?>)
					}
				} as List<com.alipay.multiplatform.common.tecla_interface.callee.PermissionFortressBizPermissionChangeRequestInfo>?
			} catch (e: Exception) {
				// A TeclaErrorResult from a nested element is rethrown unchanged, so its more
				// specific message survives.
				throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("bizPermissionRequestInfoList 参数类型错误， 必须是 List<PermissionFortressBizPermissionChangeRequestInfo>? 类型！")
			}
			return model
		}
		/**
		 * 将 jsonString 还原为 self 类型，解析失败时返回 null
		 */
		fun transformToSelf(jsonString: String): com.alipay.multiplatform.common.tecla_interface.callee.PermissionFortressBizPermissionUpdateParams? {
			val json = Json { ignoreUnknownKeys = true }
			return try {
				// The nullable serializer makes a JSON literal null decode to null, and malformed
				// input also returns null instead of throwing.
				json.decodeFromString(serializer().nullable, jsonString)
			} catch (e: Exception) { 
				null
			}
		}
		
	}

	/**
	 * 校验参数的正常性
	 */
	override fun checkParam() {
		// 判断 bizPermissionRequestInfoList 参数类型 List<PermissionFortressBizPermissionChangeRequestInfo>?
		try {
			// The converted result is discarded, so this call only validates. The as? cast means
			// entries of another type are passed through without being checked.
			TeclaUtils.convertInnerType(bizPermissionRequestInfoList, 1) {
				(it as? PermissionFortressBizPermissionChangeRequestInfo)?.checkParam()
				it
			}
		} catch (e: Exception) {
			throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("bizPermissionRequestInfoList 参数类型错误， 必须是 List<PermissionFortressBizPermissionChangeRequestInfo>? 类型！")
		}
	}

	override fun toJsonString(): String {
		return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
	}
	/**
	 * 将自己转换为 Map 字典数据
	 */
	override fun toMapData(): Map<String, Any?> {
		// Entries are put into the map as objects and are not converted to nested maps.
		return mapOf(
			"bizPermissionRequestInfoList" to this.bizPermissionRequestInfoList
		)
	}
}
