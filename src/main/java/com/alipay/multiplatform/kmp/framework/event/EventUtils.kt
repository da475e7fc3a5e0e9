/*
 * Converts event payloads (Android Bundles, JSON text or JsonObjects) into plain Kotlin maps and
 * bridges events in both directions. An event coming from the platform is normalised by
 * convertToMap and handed to the inherited EventUtilsHelper publishing logic, which stamps it with
 * the ANDROID source. An outbound Kotlin event has its JsonObject payload turned into a map and is
 * posted on the default bus as a KMPCommonEvent. JSON conversion is recursive: objects become maps
 * and arrays become lists. Primitives become strings, booleans, longs or doubles, and JSON null
 * becomes null. Failures are logged and end as empty maps or dropped events.
 */
package com.alipay.multiplatform.kmp.framework.event

import android.os.Bundle
import com.alipay.multiplatform.common.eventcenter.EventMode
import com.alipay.multiplatform.common.eventcenter.EventSource
import com.alipay.multiplatform.common.eventcenter.KMPCommonEvent
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import kotlinx.serialization.json.Json as b_2
import kotlinx.serialization.json.JsonNull as c0
import kotlinx.serialization.json.JsonArray as c_2
import kotlinx.serialization.json.JsonObject as f0
import kotlinx.serialization.json.JsonPrimitive as i0
import kotlinx.serialization.json.JsonElement as k
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

class EventUtils {
    /**
     * The companion object is itself the EventUtilsHelper instance. Its overrides supply the event
     * source and the outbound sender, and the inherited sendPlatformEventToKt does the publishing.
     */
    companion object:EventUtilsHelper() {
        @JvmStatic
        fun sendPlatformEventToKt(
            eventName: String,
            syncPublish: Boolean,
            canCancel: Boolean,
            extraData: Any?,
        ) {
            // convertToMap returns a map type, so this call resolves to the inherited map-taking
            // overload and does not recurse. Unsupported payload types arrive there as null.
            sendPlatformEventToKt(eventName, syncPublish, canCancel, convertToMap(extraData))
        }

        /**
         * Recursively converts a Bundle. Nested Bundles, including those inside ArrayList values,
         * become maps. Null values and null list items become empty strings because the result
         * holds only non-null values. For example {a=null, b=Bundle{c=1}} gives {a="", b={c=1}}.
         */
        fun bundleToMap(dataBundle: Bundle): Map<String, Any> {
            val allKey = dataBundle.keySet()
            val result = mutableMapOf<String, Any>()
            allKey.forEach { key ->
                result[key] = when (val value = dataBundle.get(key)) {
                    is Bundle -> {
                        bundleToMap(value)
                    }

                    is ArrayList<*> -> {
                        value.map { item ->
                            when (item) {
                                is Bundle -> {
                                    bundleToMap(item)
                                }

                                else -> item ?: ""
                            }
                        }
                    }
                    else -> value ?: ""
                }
            }
            return result
        }

        /**
         * Only Bundle, String and JsonObject payloads are converted; anything else, including
         * null, yields null.
         */
        fun convertToMap(extraData: Any?): Map<String, Any>? {
            return when (extraData) {
                is Bundle -> {
                    bundleToMap(extraData)
                }

                is String -> {
                    stringToMap(extraData)
                }

                is f0 -> jsonObjectToMutableMap(extraData)
                else -> null
            }
        }

        override fun getEventSource(): EventSource {
            return EventSource.ANDROID
        }

        /**
         * Handles a single element and is used for every list item, so arrays nested inside arrays
         * become nested lists.
         */
        fun jsonElementToAny(value: k): Any? {
            return when (value) {
                is i0 -> {
                    value.toScalarOrNull()
                }

                is c_2 -> {
                    value.toAnyNullableValueList()
                }

                is f0 -> {
                    jsonObjectToMap(value)
                }

                else -> null
            }
        }

        /**
         * JSON null values are primitives too, so they map to null through toScalarOrNull without
         * reaching the warning branch.
         */
        fun jsonObjectToMap(jsonObject: f0): Map<String, Any?> {
            return jsonObject.entries.associate { entry ->
                val value = entry.value
                when (value) {
                    is i0 -> {
                        entry.key to value.toScalarOrNull()
                    }
                    is f0 -> {
                        entry.key to jsonObjectToMap(value)
                    }
                    is c_2 -> {
                        entry.key to value.toAnyNullableValueList()
                    }
                    else -> {
                        Logger.w(
                            TAG,
                            "Unexpected JsonElement type: ${value.javaClass.simpleName}${value}"
                        )
                        entry.key to null
                    }
                }
            }
        }

        /**
         * Gives callers a mutable map typed for non-null values. If conversion throws, the error
         * is logged and an empty mutable map is returned instead.
         */
        fun jsonObjectToMutableMap(jsonObject: f0): MutableMap<String, Any> {
            return try {
                (jsonObjectToMap(jsonObject) as Map<String, Any>).toMutableMap()
            } catch (ex: Exception) {
                Logger.e(
                    TAG,
                    "Exception in jsonObjectToMutableMap: ${ex.printStackTrace()}$jsonObject"
                )
                mutableMapOf()
            }
        }

        override fun senKtEventToPlatform(
            eventName: String,
            syncPublish: Boolean,
            canCancel: Boolean,
            extraData: f0
        ) {
            // Any Throwable from building or posting the event is logged and swallowed, so callers
            // get no signal that the event was not sent.
            try {
                // syncPublish picks SYNC and otherwise ASYNC_DEFAULT. The inbound path differs: it
                // falls back to the event type's own mode.
                val event = KMPCommonEvent(
                    KMPCommonEvent.KMPCommonEventContext(
                        eventName,
                        convertToMap(extraData),
                        EventSource.ANDROID,
                        if (syncPublish) EventMode.SYNC else EventMode.ASYNC_DEFAULT,
                        canCancel,
                        true // 明确标识为通用事件
                    )
                )
                eventcenter.bus.appManageService.getDefault().post(event)
            } catch (ex: Throwable) {
                Logger.e(
                    TAG,
                    "Exception in senKtEventToPlatform: ${ex.message}"
                )
            }
        }

        fun senKtEventToPlatform(eventName: String, extraData: f0) {
            senKtEventToPlatform(
                eventName = eventName,
                syncPublish = true,
                canCancel = false,
                extraData = extraData,
            )
        }

        fun stringToMap(extraData: String): Map<String, Any> {
            try {
                // An empty string is treated as an empty JSON object and gives an empty map.
                // Invalid JSON, or JSON whose root is not an object, throws inside the try and
                // also ends as an empty map.
                val mapStr = if (extraData.isEmpty()) "{}" else extraData
                val json = b_2.parseToJsonElement(mapStr)
                return jsonObjectToMutableMap(json.jsonObject)
            } catch (ex: Exception) {
                Logger.e(
                    TAG,
                    "Exception in stringToMap: ${ex.message}"
                )
                return mutableMapOf()
            }
        }

        /**
         * Each element goes through jsonElementToAny, so the list may hold nulls, scalars, maps
         * and nested lists.
         */
        fun c_2.toAnyNullableValueList() = map { v -> v.let { jsonElementToAny(it) } }

        /**
         * c0 always maps to null. Otherwise, when isString is false, the order of the three reads
         * sets precedence: the first non-null result wins, and if all three are null the result is
         * null.
         */
        fun i0.toScalarOrNull(): Any? = when (this) {
            is c0 -> {
                // The JsonNull check comes first because JsonNull is itself a primitive. For
                // others: the JSON string "42" stays the String 42, the number 42 becomes a Long,
                // and 4.5 fails the boolean and long reads and becomes a Double.
                null
            }
            else -> if (this.isString) this.content else listOfNotNull(
                this.booleanOrNull,
                this.longOrNull,
                this.doubleOrNull,
            ).firstOrNull()
        }
    }
}
