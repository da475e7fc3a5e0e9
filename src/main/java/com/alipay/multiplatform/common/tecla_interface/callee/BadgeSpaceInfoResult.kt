/*
 * Holds a badge space result: a space code, a map of BadgeInfo entries keyed by string, extra
 * string pairs and a request time. It converts that result between JSON, a plain map and the
 * object. Each accessor and conversion first checks changeQuickRedirect; when it is set and
 * PatchProxy reports isSupported, the patch's result is used, and otherwise the ordinary behaviour
 * runs. The companion's createFromMap and transformToSelf build instances, while toMapData and
 * toJsonString read them back out through the same patched getters.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable

class BadgeSpaceInfoResult : TeclaAPIEntity() { var changeQuickRedirect: ChangeQuickRedirect? = null;
		

    	
    	/**
    	 * In the getter, a supported proxy result replaces the backing field's value. In the
    	 * setter, a supported proxy drops the write without touching the field. A null
    	 * changeQuickRedirect always uses the plain field.
    	 */
    	var spaceCode: String? = null
	get() {
		if (changeQuickRedirect != null) {
			val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
				this, changeQuickRedirect, "9", String::class.java
			)
			if (patchProxyResult.isSupported) {
				return patchProxyResult.result as String?
			}
		}
		return field
	}
	set(value) {
		// The && short-circuits, so PatchProxy is called only when a redirect is installed.
		if (changeQuickRedirect != null && PatchProxy.proxy(
				value,
				this,
				changeQuickRedirect,
				"13",
				String::class.java,
				Void.TYPE
			).isSupported
		) { return }
		field = value
	}
	/**
	 * createFromMap fills these values by passing each inner map to BadgeInfo.createFromMap.
	 */
	var badgeInfos: Map<String, BadgeInfo>? = null
	get() {
		if (changeQuickRedirect != null) {
			val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
				this, changeQuickRedirect, "5", Map::class.java
			)
			if (patchProxyResult.isSupported) {
				return patchProxyResult.result as Map<String, BadgeInfo>?
			}
		}
		return field
	}
	set(value) {
		if (changeQuickRedirect != null && PatchProxy.proxy(
				value,
				this,
				changeQuickRedirect,
				"10",
				Map::class.java,
				Void.TYPE
			).isSupported
		) { return }
		field = value
	}

    /**
     * TeclaMapSerializer handles this map, so both toJsonString and transformToSelf encode and
     * decode extInfo through it rather than the default map serializer.
     */
    @Serializable(with = TeclaMapSerializer::class)
    	
    	var extInfo: Map<String, String>? = null
	get() {
		if (changeQuickRedirect != null) {
			val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
				this, changeQuickRedirect, "6", Map::class.java
			)
			if (patchProxyResult.isSupported) {
				return patchProxyResult.result as Map<String, String>?
			}
		}
		return field
	}
	set(value) {
		if (changeQuickRedirect != null && PatchProxy.proxy(
				value,
				this,
				changeQuickRedirect,
				"11",
				Map::class.java,
				Void.TYPE
			).isSupported
		) { return }
		field = value
	}
    	
    	/**
    	 * The field is a nullable Long, so the proxy is given the boxed type through
    	 * javaObjectType rather than the primitive long.
    	 */
    	var reqRpcTime: Long? = null
	get() {
		if (changeQuickRedirect != null) {
			val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
				this, changeQuickRedirect, "8", Long::class.javaObjectType
			)
			if (patchProxyResult.isSupported) {
				return patchProxyResult.result as Long?
			}
		}
		return field
	}
	set(value) {
		if (changeQuickRedirect != null && PatchProxy.proxy(
				value,
				this,
				changeQuickRedirect,
				"12",
				Long::class.javaObjectType,
				Void.TYPE
			).isSupported
		) { return }
		field = value
	}

    override fun toJsonString(): String {
	if (changeQuickRedirect != null) {
		val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
			this, changeQuickRedirect, "14", String::class.java
		)
		if (patchProxyResult.isSupported) {
			return patchProxyResult.result as String
		}
	}
	// A new Json instance with encodeDefaults set is built on every call, so fields that are still
	// null are written out as null instead of being omitted.
	return Json { encodeDefaults = true }.encodeToString(
		(serializer()),
		this
	)
}

    override fun toMapData(): Map<String, Any?> {
	if (changeQuickRedirect != null) {
		val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
			this,
			changeQuickRedirect,
			"16",
			Map::class.java
		)
		if (patchProxyResult.isSupported) {
			return patchProxyResult.result as Map<String, Any>
		}
	}
	// Values are read through the getters, so patched values appear here. Null fields stay as null
	// entries, which means the map always holds these four keys.
	return mapOf(
		Pair("spaceCode", spaceCode),
		Pair("badgeInfos", badgeInfos),
		Pair("extInfo", extInfo),
		Pair("reqRpcTime", reqRpcTime)
	)
}

    /**
     * The companion has its own changeQuickRedirect, separate from the one on each instance.
     */
    companion object { var changeQuickRedirect: ChangeQuickRedirect? = null;
		
    	
    	
    	fun createFromMap(data: Map<String, Any?>): BadgeSpaceInfoResult {
			if (changeQuickRedirect != null) {
				val patchProxyResult: PatchProxyResult =
					PatchProxy.proxy(
						data,
						this,
						changeQuickRedirect,
						"4",
						Map::class.java,
						BadgeSpaceInfoResult::class.java
					)
				if (patchProxyResult.isSupported) {
					return patchProxyResult.result as BadgeSpaceInfoResult
				}
			}
			val entity = BadgeSpaceInfoResult()

				// A missing key falls back to the null default, so an empty input map yields an
				// entity with all four fields null.
				entity.spaceCode = TeclaUtils.getStringValueOrDefault(data, "spaceCode", null)
			  	// Entries are converted at depth 1. A null value stays null, and any other value
			  	// is cast to a map for BadgeInfo.createFromMap.
			  	try {
                			entity.badgeInfos = TeclaUtils.convertInnerType(
                			    TeclaUtils.getMapValueOrDefault(data, "badgeInfos", null),
                			    1,
                			    fun(it: Any?) = if (it == null) null else BadgeInfo.createFromMap(it as Map<String, Any?>)
                			) as Map<String, BadgeInfo>?
                		} catch(e: Exception) {
                			// A TeclaErrorResult raised by a nested conversion is rethrown
                			// unchanged so its message survives. Any other failure, such as a cast
                			// error, becomes a paramsInvalid error that names this field.
                			throw if(e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("badgeInfos 参数类型错误， 必须是 Map<String, BadgeInfo>? 类型！")
                		}
				  	try {
                			// Each value goes through convertPrimaryType with the String target,
                			// and the result is then cast to String.
                			entity.extInfo = TeclaUtils.convertInnerType(
                			    TeclaUtils.getMapValueOrDefault(data, "extInfo", null),
                			    1,
                			    fun(it: Any?) = TeclaUtils.convertPrimaryType(it, "String") as String
                			) as Map<String, String>?
                		} catch(e: Exception) {
                			throw if(e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("extInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
                		}
				entity.reqRpcTime = TeclaUtils.getLongValueOrDefault(data, "reqRpcTime", null)
			return entity
}

    	
    	fun transformToSelf(jsonString: String): BadgeSpaceInfoResult? {
	if (changeQuickRedirect != null) {
		val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
			jsonString, this, changeQuickRedirect, "8", String::class.java, BadgeSpaceInfoResult::class.java
		)
		if (patchProxyResult.isSupported) {
			return patchProxyResult.result as BadgeSpaceInfoResult?
		}
	}
	val json = Json { encodeDefaults = true }
	// Malformed input yields null instead of an exception
	return try {
		// Using the nullable serializer lets a JSON null literal decode to a null result rather
		// than fail.
		json.decodeFromString(
			(serializer().nullable),
			jsonString
		)
	} catch (e: Exception) {
		null
	}
}} }
