/*
 * Holds three nullable values (a text, a cancel flag and an error code) and converts them to and
 * from JSON and plain maps. An instance comes from transformToSelf, which parses JSON, or from
 * createFromMap, which reads a map. toJsonString and toMapData send it back out, and the map side
 * uses the same three keys in both directions. Every method and property accessor first consults
 * the shared static changeQuickRedirect through PatchProxy. When that hook is set and reports the
 * call as supported, its result replaces the normal body. No other state is shared, and the calls
 * need no particular order.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class AlertShowCallbackValue : TeclaAPIEntity() {

    companion object {

        /**
         * This field is shared by the companion and all instances. While it is null, every
         * accessor and method below takes its plain path.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 根据json字符串转化为AlertShowCallbackValue，解析失败时返回null
         */
        fun transformToSelf(
            jsonString: String
        ): AlertShowCallbackValue? {
            // The same guard opens each member. The redirect is asked first, and its result is
            // returned only when it is flagged isSupported.
            val patchRedirect = changeQuickRedirect
            if (patchRedirect != null) {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                    jsonString,
                    this,
                    patchRedirect,
                    "4",
                    String::class.java,
                    AlertShowCallbackValue::class.java
                )
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as AlertShowCallbackValue?
                }
            }

            // ignoreUnknownKeys is left at its default, so input with a key this class does not
            // declare fails to decode.
            val json = Json { encodeDefaults = true }
            var backValue: AlertShowCallbackValue? = null
            try {
                // Any exception is swallowed and leaves backValue null: malformed text, or
                // {"text":"ok","extra":1} with its undeclared key. Absent keys keep their null
                // defaults, so "{}" yields an instance with all three properties null.
                backValue = json.decodeFromString(jsonString)
            } catch (e: Exception) {}

            return backValue
        }

        fun createFromMap(data: Map<String, Any?>): AlertShowCallbackValue {
            val patchRedirect = changeQuickRedirect
            if (patchRedirect != null) {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                    data,
                    this,
                    patchRedirect,
                    "2",
                    Map::class.java,
                    AlertShowCallbackValue::class.java
                )
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as AlertShowCallbackValue
                }
            }
            // Each key is read with a null default, and the values are assigned through the
            // setters, which the redirect can intercept.
            return AlertShowCallbackValue().also {
                val teclaUtils = TeclaUtils
                it.text = teclaUtils.getStringValueOrDefault(data, "text", null)
                it.cancel = teclaUtils.getBooleanValueOrDefault(data, "cancel", null)
                it.error = teclaUtils.getIntValueOrDefault(data, "error", null)
            }
        }
    }


    // 文本内容
	var text: String? = null
		get() {
			val patchRedirect = changeQuickRedirect
			if (patchRedirect != null) {
				val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
							this,
							patchRedirect,
							"7",
							String::class.java
						)
				if (patchProxyResult.isSupported) {
					return patchProxyResult.result as String?
				}
			}
			return field
		}
		set(value) {
			val patchRedirect = changeQuickRedirect
			if (patchRedirect != null
				&&PatchProxy.proxy(
							value,
							this,
							patchRedirect,
							"10",
							String::class.java,
							Void.TYPE
						).isSupported
			) {
				// A supported redirect swallows the write, so the backing field keeps its old
				// value.
				return
			}
			field = value
		}

	// 是否取消
	@kotlinx.serialization.Serializable(TeclaBooleanIntAsBoolSerializer::class)
	var cancel: Boolean? = null
		get() {
			val patchRedirect = changeQuickRedirect
			if (patchRedirect != null) {
				val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
							this,
							patchRedirect,
							"4",
							Boolean::class.javaObjectType
						)
				if (patchProxyResult.isSupported) {
					return patchProxyResult.result as Boolean?
				}
			}
			return field
		}
		set(value) {
			val patchRedirect = changeQuickRedirect
			if (patchRedirect != null
				&&PatchProxy.proxy(
							value,
							this,
							patchRedirect,
							"8",
							Boolean::class.javaObjectType,
							Void.TYPE
						).isSupported
			) {
				return
			}
			field = value
		}

	// 错误码
	var error: Int? = null
		get() {
			val patchRedirect = changeQuickRedirect
			if (patchRedirect != null) {
				val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
							this,
							patchRedirect,
							"6",
							Int::class.javaObjectType
						)
				if (patchProxyResult.isSupported) {
					return patchProxyResult.result as Int?
				}
			}
			return field
		}
		set(value) {
			val patchRedirect = changeQuickRedirect
			if (patchRedirect != null
				&&PatchProxy.proxy(
							value,
							this,
							patchRedirect,
							"9",
							Int::class.javaObjectType,
							Void.TYPE
						).isSupported
			) {
				return
			}
			field = value
		}

    override fun toJsonString(): String {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                this,
                patchRedirect,
                "11",
                String::class.java
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
        }
        // With encodeDefaults on, properties still at null are written out too. For example,
        // setting only text to "ok" still emits an "error" key with null.
        val json = Json { encodeDefaults = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                this,
                patchRedirect,
                "13",
                Map::class.java
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Map<String, Any?>
            }
        }
        // Values come through the getters, so a supported redirect can alter them. The keys match
        // those createFromMap reads, so this map can be fed straight back into it.
        return mapOf(
            "text" to this.text,
            "cancel" to this.cancel,
            "error" to this.error
        )
    }
}
