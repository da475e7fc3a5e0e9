/*
 * Holds one optional message value and converts it to and from JSON text and a string-keyed map.
 * Every method first asks PatchProxy, through the shared companion changeQuickRedirect, for a
 * replacement result and returns it when supported; otherwise it runs its own body. createFromMap
 * and transformToSelf build instances, while toJsonString and toMapData turn one back into data.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class SocketCloseForJsapiOnCallbackRet(): com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity() {
	var message: kotlin.String? = null
	override fun toJsonString(): kotlin.String? {
	    if(changeQuickRedirect != null){
	        val proxyResult = PatchProxy.proxy(this, changeQuickRedirect,"6",kotlin.String::class.java)
	        if(proxyResult.isSupported){
	            return proxyResult.result as String?
	        }
	    }
		// With default settings a message left at its null default is omitted, so null encodes to
		// {} while "ok" encodes to {"message":"ok"}; ignoreUnknownKeys only matters when decoding.
		val json: Json = Json {ignoreUnknownKeys = true}
		return json.encodeToString(this)
	}
	override fun toMapData(): kotlin.collections.Map<kotlin.String, kotlin.Any?> {
	    if(changeQuickRedirect != null){
	        val proxyResult = PatchProxy.proxy(this,changeQuickRedirect,"8",Map::class.java)
	        if(proxyResult.isSupported){
	            return proxyResult.result as Map<String, Any?>
	        }
	    }
		// Unlike the JSON form, the map always carries the message key, even when its value is
		// null.
		return mapOf("message" to this.message)
	}
	companion object {
		// Patch redirect consulted before a method body runs; null when no patch applies.
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null

		fun createFromMap(data: Map<String, Any>): com.alipay.multiplatform.common.tecla_interface.callee.SocketCloseForJsapiOnCallbackRet {
            if(changeQuickRedirect != null){
                val proxyResult = PatchProxy.proxy(data,this,changeQuickRedirect,"2",Map::class.java,SocketCloseForJsapiOnCallbackRet::class.java)
                if(proxyResult.isSupported){
                    return proxyResult.result as SocketCloseForJsapiOnCallbackRet
                }
            }
			val ret = SocketCloseForJsapiOnCallbackRet()
			run {
				// Reads the "message" entry through TeclaUtils with null as the fallback value.
				ret.message = TeclaUtils.getStringValueOrDefault(data, "message", null)
			}
			return ret
		}
		fun transformToSelf(jsonString: kotlin.String): com.alipay.multiplatform.common.tecla_interface.callee.SocketCloseForJsapiOnCallbackRet? {
            if(changeQuickRedirect != null){
                val proxyResult = PatchProxy.proxy(jsonString,this,changeQuickRedirect,"4",kotlin.String::class.java, SocketCloseForJsapiOnCallbackRet::class.java)
                if(proxyResult.isSupported){
                    return proxyResult.result as SocketCloseForJsapiOnCallbackRet?
                }
            }
			var ret: com.alipay.multiplatform.common.tecla_interface.callee.SocketCloseForJsapiOnCallbackRet? = null
			val json: Json = Json {ignoreUnknownKeys = true}
			// Parsing failures such as malformed text are swallowed, so the method returns null
			// instead of throwing; extra keys in otherwise valid text are skipped rather than
			// failing.
			trycatch@run{
				try {
					ret = json.decodeFromString<com.alipay.multiplatform.common.tecla_interface.callee.SocketCloseForJsapiOnCallbackRet?>(jsonString)
				}catch(e: Exception) {
				}
			}
			return ret
		}
	}
}
