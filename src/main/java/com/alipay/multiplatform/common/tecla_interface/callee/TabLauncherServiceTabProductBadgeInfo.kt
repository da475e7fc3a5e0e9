/*
 * Holds the badge shown on one tab and moves it between a loosely typed map, JSON and back.
 * createFromMap reads a map and checks the required fields as it goes. transformToSelf decodes
 * JSON, and toJsonString and toMapData write the instance back out. checkParam applies the same
 * required-field and lottieInfo checks to an instance filled through its setters. lottieInfo uses
 * TeclaMapSerializer for JSON and convertInnerType for map input.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 *Tab上指定使用的角标显示信息
 */
@Serializable
@MpaasClassInfo(Product = "tecla", Level = "framework", ExportJarName = "api", BundleName = "multiplatform-common-mpaas_teclability_interface")
class TabLauncherServiceTabProductBadgeInfo: TeclaAPIEntity() {


	/**
	 *Tab 标识
	*/
	
	var tabId: String? = null
		get() {
			return field
		}
		set(paramValue) {
			field = paramValue
		}

	/**使用哪一类型样式*/
	
	var style: String? = null
		get() {
			return field
		}
		set(paramValue) {
			field = paramValue
		}

	/**
	 *具体内容信息
	*/
	
	var content: String? = null
		get() {
			return field
		}
		set(paramValue) {
			field = paramValue
		}

	/**未读消息数*/
	
	var unreadCount: Int? = null
		get() {
			return field
		}
		set(paramValue) {
			field = paramValue
		}

	/**tab对应的productId*/
	
	var productId: String? = null
		get() {
			return field
		}
		set(paramValue) {
			field = paramValue
		}

	/**
	 * Spm参数
	*/
	
	var spmExtParams: String? = null
		get() {
			return field
		}
		set(paramValue) {
			field = paramValue
		}

	/**
	 *lottie信息
	*/
	@Serializable(with = TeclaMapSerializer::class)
	var lottieInfo: Map<String, String>? = null
		get() {
			return field
		}
		set(paramValue) {
			field = paramValue
		}
	
	/**
	 * Checks tabId, style and productId in that order and throws at the first null, so only one
	 * missing field is reported per call; content, unreadCount and spmExtParams may stay null.
	 */
	override fun checkParam() {
		if (this.tabId == null) {
			throw TeclaErrorResult.StandardError.paramsInvalid("tabId \u53c2\u6570\u5fc5\u4f20\uff01")
		}
		if (this.style == null) {
			throw TeclaErrorResult.StandardError.paramsInvalid("style \u53c2\u6570\u5fc5\u4f20\uff01")
		}
		if (this.productId == null) {
			throw TeclaErrorResult.StandardError.paramsInvalid("productId \u53c2\u6570\u5fc5\u4f20\uff01")
		}
		// Only validates the map's value types; the converted result is discarded
		try {
			TeclaUtils.convertInnerType(this.lottieInfo, 1) { item0 -> item0 }
		} catch (e: Exception) {
			// A TeclaErrorResult raised inside the conversion is rethrown unchanged; any other
			// exception becomes a paramsInvalid error naming lottieInfo.
			throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("lottieInfo \u53c2\u6570\u7c7b\u578b\u9519\u8bef\uff0c \u5fc5\u987b\u662f Map<String, String>? \u7c7b\u578b\uff01") else e
		}
	}
	
	override fun toJsonString(): String {
		// ignoreUnknownKeys only affects decoding, so this output holds just the declared
		// properties.
		val json = Json { ignoreUnknownKeys = true }
		return json.encodeToString(TabLauncherServiceTabProductBadgeInfo.serializer(), this)
	}
	
	companion object {
	    /**
	     * Fills properties in declaration order and throws as soon as a required one reads as
	     * null. For example, a map with tabId and productId but no style fails at style, before
	     * content or productId are read.
	     */
	    fun createFromMap(data: Map<String, Any?>): TabLauncherServiceTabProductBadgeInfo{

	        val params: Map<String, Any?> = data

	        return TabLauncherServiceTabProductBadgeInfo().apply {
	            this.tabId = TeclaUtils.getStringValueOrDefault(params, "tabId", null)
	            if (this.tabId == null) {
	                throw TeclaErrorResult.StandardError.paramsInvalid("tabId \u53c2\u6570\u5fc5\u4f20\uff01")
	            }
	            this.style = TeclaUtils.getStringValueOrDefault(params, "style", null)
	            if (this.style == null) {
	                throw TeclaErrorResult.StandardError.paramsInvalid("style \u53c2\u6570\u5fc5\u4f20\uff01")
	            }
	            this.content = TeclaUtils.getStringValueOrDefault(params, "content", null)
	            this.unreadCount = TeclaUtils.getIntValueOrDefault(params, "unreadCount", null)
	            this.productId = TeclaUtils.getStringValueOrDefault(params, "productId", null)
	            if (this.productId == null) {
	                throw TeclaErrorResult.StandardError.paramsInvalid("productId \u53c2\u6570\u5fc5\u4f20\uff01")
	            }
	            this.spmExtParams = TeclaUtils.getStringValueOrDefault(params, "spmExtParams", null)
	            try {
	                // Each map value goes through convertPrimaryType with "String", so one value
	                // that fails conversion rejects the whole call.
	                this.lottieInfo = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(params, "lottieInfo", null), 1) { item0 -> TeclaUtils.convertPrimaryType(item0, "String") as String } as Map<String, String>?
	            } catch (e: Exception) {
	                throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("lottieInfo \u53c2\u6570\u7c7b\u578b\u9519\u8bef\uff0c \u5fc5\u987b\u662f Map<String, String>? \u7c7b\u578b\uff01") else e
	            }
	        }
	    }
	
		fun transformToSelf(jsonString: String): TabLauncherServiceTabProductBadgeInfo? {
			val json = Json { ignoreUnknownKeys = true }
			// Malformed input yields null instead of an exception
			return try {
				// The nullable serializer lets a bare JSON null decode to null instead of failing.
				json.decodeFromString(TabLauncherServiceTabProductBadgeInfo.serializer().nullable, jsonString)
			} catch (e: Exception) {
				null
			}
		}
	}
	
	/**
	 * Uses the same key names that createFromMap reads; null properties appear as entries with
	 * null values rather than being left out.
	 */
	override fun toMapData(): Map<String, Any?> {
	    return mapOf(
	        "tabId" to this.tabId, "style" to this.style, "content" to this.content, "unreadCount" to this.unreadCount, "productId" to this.productId, "spmExtParams" to this.spmExtParams, "lottieInfo" to this.lottieInfo
	    )
	}

}
