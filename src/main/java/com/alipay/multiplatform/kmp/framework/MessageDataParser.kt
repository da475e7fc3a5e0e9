/*
 * Turns a JSON message string into MessageData by reading the root object's "data" field. An
 * object becomes MapData through toMap, which converts each value recursively with toKotlinValue.
 * Anything else becomes StringData.
 */
package com.alipay.multiplatform.kmp.framework

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement as k
import kotlinx.serialization.json.JsonObject as f0
import kotlinx.serialization.json.JsonPrimitive as i0
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
object MessageDataParser {
    private val json = Json {
        ignoreUnknownKeys = true
    }

    fun parse(msg: String): MessageData {
        // An empty message gives StringData(null) without being parsed.
        if (msg.isEmpty()) return MessageData.StringData(null)
        // Malformed JSON or a root that is not an object throws here. A missing "data" key gives
        // null, which ends in StringData(null).
        val data  = json.parseToJsonElement(msg).jsonObject["data"]
        return if(data is f0) {
            MessageData.MapData(data.toMap())
        } else  {
            // The number 3 becomes "3", while JSON null, arrays and an absent field give null.
            MessageData.StringData((data as? i0)?.contentOrNull)
        }
    }

    // Strings are kept as text; other primitives use f() when it is non-null, else their text.
    fun k?.toKotlinValue(): Any? {
        return when (this) {
            is i0 -> {
                when {
                    this.isString -> this.contentOrNull
                    this.booleanOrNull != null -> this.booleanOrNull
                    else -> this.contentOrNull
                }
            }
            is f0 -> this.toMap()
            else -> null
        }
    }

    fun f0.toMap(): Map<String, Any?> = mapValues { (_, value) -> value.toKotlinValue() }
}
