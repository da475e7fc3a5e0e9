/*
 * Holds the details of one permission change for the Tecla interface: business context, permission
 * type, trigger, old and new status, refusal flag, scene id, outcome and error code. Instances
 * come either from JSON through transformToSelf, which returns null on any parse failure, or from
 * a map through createFromMap, which throws paramsInvalid when the context or permission type is
 * absent. They go back out through toJsonString or toMapData. checkParam enforces the same two
 * required fields on instances built any other way.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
class PermissionFortressBizPermissionChangeRequestInfo : TeclaAPIEntity() {

	/**
	 * Required, together with permissionType, by both checkParam and createFromMap. The remaining
	 * fields are optional.
	 */
	var bizContenxt: PermissionFortressBizContext? = null

	var permissionType: PermissionFortressPermissionType? = null
	//// 触发类型
	var triggerType: PermissionFortressTriggerType? = null
	//// 原来权限状态
	var originStatus: PermissionFortressBizAuthStatusEnum? = null
	//// 修改成功之后的权限状态
	var newStatus: PermissionFortressBizAuthStatusEnum? = null
	//// 是否永久拒绝
	var permanentRefusal: String? = null
	//// 场景Id
	var sceneId: String? = null
	//// 修改权限是否成功
	@Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
	var success: Boolean? = false
	//// 失败的情况下的错误码
	var errorCode: String? = null


    /**
     * 基础类型校验
     */
    public override fun checkParam() {
		
		// The nested check runs first, so an invalid context reports its own error. A null context
		// skips that check through the safe call and is rejected just below.
		bizContenxt?.checkParam()
		if (bizContenxt == null) {
			throw TeclaErrorResult.StandardError.paramsInvalid("bizContenxt 参数必传！")
		}
		
		if(permissionType == null){
			throw TeclaErrorResult.StandardError.paramsInvalid("permissionType 参数必传！")
		}
		
    }

    /**
     * 基础序列化
     */
    public override fun toJsonString(): String {
        // A fresh Json instance is built on every call. ignoreUnknownKeys only affects decoding,
        // so it changes nothing in this encode.
        val instance = Json {
            this.ignoreUnknownKeys = true
        }
        return instance.encodeToString(serializer(), this)
    }

    /**
     * 构造成Map
     */
    public override fun toMapData(): Map<String, Any?> {
        // Nested context and enum values go into the map as objects, not as maps or strings. Keys
        // repeat the property names exactly, including the bizContenxt spelling.
        return mapOf(
    		"bizContenxt" to bizContenxt ,
    		"permissionType" to permissionType ,
    		"triggerType" to triggerType ,
    		"originStatus" to originStatus ,
    		"newStatus" to newStatus ,
    		"permanentRefusal" to permanentRefusal ,
    		"sceneId" to sceneId ,
    		"success" to success ,
    		"errorCode" to errorCode 
        )
    }

    public companion object {
        /**
         * Unlike createFromMap, this never throws and never runs checkParam, so the returned
         * instance may still lack the required fields.
         */
        fun transformToSelf(jsonString:String): PermissionFortressBizPermissionChangeRequestInfo? {
            var instance:PermissionFortressBizPermissionChangeRequestInfo? = null
            val json = Json {
                this.ignoreUnknownKeys = true
            }
            try{
                // The nullable serializer lets a JSON literal null decode to null. Malformed input
                // or a type mismatch is caught and also gives null.
                instance = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // 解析失败时返回 null
            }
            return instance
        }

        /**
         * 从map构造
         */
        fun createFromMap(data: Map<String, Any?>?): PermissionFortressBizPermissionChangeRequestInfo {
            val _self = PermissionFortressBizPermissionChangeRequestInfo()
            
            // A null map or a missing key leaves the context null, which throws right after.
            _self.bizContenxt = if(data != null && data.containsKey("bizContenxt")) PermissionFortressBizContext.createFromMap(TeclaUtils.getMapValueOrDefault(data, "bizContenxt", null)) else null
			if (_self.bizContenxt == null) {
				throw TeclaErrorResult.StandardError.paramsInvalid("bizContenxt 参数必传！")
			}
            // Whenever cast2Enum yields null, for example because the key is absent, the check
            // below throws.
            _self.permissionType = PermissionFortressPermissionType.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "permissionType", null))
			if (_self.permissionType == null) {
				throw TeclaErrorResult.StandardError.paramsInvalid("permissionType 参数必传！")
			}
            _self.triggerType = PermissionFortressTriggerType.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "triggerType", null))
            _self.originStatus = PermissionFortressBizAuthStatusEnum.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "originStatus", null))
            _self.newStatus = PermissionFortressBizAuthStatusEnum.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "newStatus", null))
            _self.permanentRefusal = TeclaUtils.getStringValueOrDefault(data, "permanentRefusal", null)
            _self.sceneId = TeclaUtils.getStringValueOrDefault(data, "sceneId", null)
            // Defaults to false when absent, whereas every other optional field defaults to null.
            _self.success = TeclaUtils.getBooleanValueOrDefault(data, "success", false)
            _self.errorCode = TeclaUtils.getStringValueOrDefault(data, "errorCode", null)
            return _self
        }
    }
}
