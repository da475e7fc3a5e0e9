/*
 * Holds a point of interest as a mutable, serializable record: location codes and names, contact
 * details, type data, search context and three nested LocationLatLonPoint values, all nullable and
 * null by default. Instances come in through transformToSelf, which decodes JSON, or
 * createFromMap, which copies values out of a loosely typed map. They go out through toJsonString
 * or toMapData. Every getter, every setter, both factories and both output methods first consult
 * the shared static changeQuickRedirect. When it is set and PatchProxy.proxy reports the call as
 * supported, the proxied result replaces the normal body. The init block also hands each new
 * instance to a proxy hook. With changeQuickRedirect null, the class is a plain data holder.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.nullable

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * The serialization plugin generates this class's serializer from this annotation, and both
 * encodeToString and decodeFromString below depend on it. No property carries a SerialName, so
 * each serialized property becomes a JSON key spelled exactly like the property.
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Product = "tecla", Level = "framework")
class LocationPoi : TeclaAPIEntity() {

    companion object {
        /**
         * JvmField makes this a plain static field on LocationPoi for Java callers. It is shared
         * by all instances and by both factory methods, so assigning it changes the path taken by
         * every accessor at once.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Decodes one JSON text into a LocationPoi, or returns null. Unless the call is
         * redirected, decoding errors are never propagated to the caller.
         */
        fun transformToSelf(jsonString: String): LocationPoi? {
            // The property is copied into a local because Kotlin cannot smart-cast a mutable
            // property. The null check and the proxy call then see the same value even if the
            // field is reassigned in between. Every method in this class repeats this step.
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                // The proxy receives the argument, the companion as receiver, and classes matching
                // the parameter and return types. Only when its isSupported flag is true does its
                // result stand in for the decoding below.
                val proxy = PatchProxy.proxy(jsonString, this, redirectTarget, "4", java.lang.String::class.java, LocationPoi::class.java)
                if (proxy.isSupported) {
                    return proxy.result as LocationPoi?
                }
            }
            // A new Json instance is built on every call. ignoreUnknownKeys makes the decoder skip
            // input keys that have no matching property, so a payload carrying keys this class
            // does not declare still decodes.
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                // Decoding as the nullable type accepts the JSON literal null. Example:
                // {"title":"A","extra":1} yields an instance with title "A" and every other
                // property null, and the extra key is ignored.
                json.decodeFromString<LocationPoi?>(jsonString)
            } catch (e: Exception) {
                // A payload that fails to decode and the literal null both come back as null, so
                // callers cannot tell the two apart from the result.
                null
            }
        }

        /**
         * Builds a LocationPoi from a key-value map whose keys match the property names. Unless
         * the call is redirected, it returns a fresh, non-null instance. Keys that it does not
         * read are ignored.
         */
        fun createFromMap(data: Map<String, Any?>?): LocationPoi {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                // Here the parameter class is given as java.util.Map, the Java type behind
                // Kotlin's Map.
                val proxy = PatchProxy.proxy(data, this, redirectTarget, "2", java.util.Map::class.java, LocationPoi::class.java)
                if (proxy.isSupported) {
                    return proxy.result as LocationPoi
                }
            }
            // Each assignment below goes through the property's setter. If a redirect intercepts a
            // setter, that property keeps its initial null.
            val createdMap = LocationPoi()
            // null is passed as the fallback argument for every lookup in this method.
            createdMap.adCode = TeclaUtils.getStringValueOrDefault(data, "adCode", null)
            createdMap.adName = TeclaUtils.getStringValueOrDefault(data, "adName", null)
            createdMap.cityCode = TeclaUtils.getStringValueOrDefault(data, "cityCode", null)
            createdMap.cityName = TeclaUtils.getStringValueOrDefault(data, "cityName", null)
            createdMap.direction = TeclaUtils.getStringValueOrDefault(data, "direction", null)
            // distance is the only property read with the Double helper, and poiPage and poiRank
            // use the Int helper. The four flags use the Boolean helper and the nested points use
            // the Map helper. All other properties use the String helper.
            createdMap.distance = TeclaUtils.getDoubleValueOrDefault(data, "distance", null)
            createdMap.email = TeclaUtils.getStringValueOrDefault(data, "email", null)
            // A nested point is built only when its key is present. An absent key, or a null data
            // map, leaves the field null. A present key whose value getMapValueOrDefault yields as
            // null also leaves the field null; otherwise LocationLatLonPoint.createFromMap builds
            // the point and that result is stored.
            createdMap.enter = if (data != null && data.containsKey("enter")) {
                TeclaUtils.getMapValueOrDefault(data, "enter", null)?.let { LocationLatLonPoint.createFromMap(it) }
            } else {
                null
            }
            createdMap.exit = if (data != null && data.containsKey("exit")) {
                TeclaUtils.getMapValueOrDefault(data, "exit", null)?.let { LocationLatLonPoint.createFromMap(it) }
            } else {
                null
            }
            // latLonPoint follows the same presence rule as enter and exit. toMapData puts all
            // three back as LocationLatLonPoint objects, not as nested maps.
            createdMap.latLonPoint = if (data != null && data.containsKey("latLonPoint")) {
                TeclaUtils.getMapValueOrDefault(data, "latLonPoint", null)?.let { LocationLatLonPoint.createFromMap(it) }
            } else {
                null
            }
            createdMap.poiId = TeclaUtils.getStringValueOrDefault(data, "poiId", null)
            createdMap.postcode = TeclaUtils.getStringValueOrDefault(data, "postcode", null)
            createdMap.provinceName = TeclaUtils.getStringValueOrDefault(data, "provinceName", null)
            createdMap.provinceCode = TeclaUtils.getStringValueOrDefault(data, "provinceCode", null)
            createdMap.snippet = TeclaUtils.getStringValueOrDefault(data, "snippet", null)
            createdMap.tel = TeclaUtils.getStringValueOrDefault(data, "tel", null)
            createdMap.title = TeclaUtils.getStringValueOrDefault(data, "title", null)
            createdMap.typeDes = TeclaUtils.getStringValueOrDefault(data, "typeDes", null)
            createdMap.website = TeclaUtils.getStringValueOrDefault(data, "website", null)
            createdMap.shopID = TeclaUtils.getStringValueOrDefault(data, "shopID", null)
            createdMap.dtLogMonitor = TeclaUtils.getStringValueOrDefault(data, "dtLogMonitor", null)
            createdMap.country = TeclaUtils.getStringValueOrDefault(data, "country", null)
            createdMap.state = TeclaUtils.getStringValueOrDefault(data, "state", null)
            // Reading the flags through getBooleanValueOrDefault is separate from
            // TeclaBooleanIntAsBoolSerializer, which applies only on the JSON path.
            createdMap.isChina = TeclaUtils.getBooleanValueOrDefault(data, "isChina", null)
            createdMap.isMainland = TeclaUtils.getBooleanValueOrDefault(data, "isMainland", null)
            createdMap.municipality = TeclaUtils.getBooleanValueOrDefault(data, "municipality", null)
            createdMap.typeName = TeclaUtils.getStringValueOrDefault(data, "typeName", null)
            createdMap.typeCode = TeclaUtils.getStringValueOrDefault(data, "typeCode", null)
            createdMap.isLocateOverseas = TeclaUtils.getBooleanValueOrDefault(data, "isLocateOverseas", null)
            createdMap.keyword = TeclaUtils.getStringValueOrDefault(data, "keyword", null)
            createdMap.poiPage = TeclaUtils.getIntValueOrDefault(data, "poiPage", null)
            createdMap.poiRank = TeclaUtils.getIntValueOrDefault(data, "poiRank", null)
            createdMap.url = TeclaUtils.getStringValueOrDefault(data, "url", null)
            // The result holds at most one value per key read above, and anything else in data is
            // dropped.
            return createdMap
        }
    }

    /**
     * All 33 properties repeat this accessor pattern. With no redirect, get returns the backing
     * field and set stores the value unchanged.
     */
    var adCode: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                // The getter passes this instance and the property's class to the proxy. A
                // supported result is cast to String? and returned in place of the field.
                val proxy = PatchProxy.proxy(this, redirectTarget, "4", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            // The && short-circuits, so PatchProxy.proxy runs only when a redirect is set. A
            // supported result skips the assignment, and the previous value stays in the field.
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "41", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * adName, like every other property, has no validation. Any string, including an empty one, is
     * stored as given and is written out unchanged by both output methods.
     */
    var adName: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "5", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "42", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * cityCode and cityName are filled from separate keys, and setting one never changes the
     * other.
     */
    var cityCode: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "6", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "44", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * The getter consults the redirect on every read. When a redirect answers the reads, repeated
     * reads can return different values.
     */
    var cityName: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "7", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "45", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * direction is a String, so createFromMap reads it with the String helper and no numeric
     * parsing happens here.
     */
    var direction: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "9", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "47", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * The property is boxed as java.lang.Double, so the proxy receives the object class, not the
     * primitive double class. A null value stays distinct from 0.0 in both outputs.
     */
    var distance: Double? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "10", java.lang.Double::class.java)
                if (proxy.isSupported) {
                    return proxy.result as Double?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "48", java.lang.Double::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Stored without format checks. toMapData always includes the email key, while toJsonString
     * leaves it out while it is null.
     */
    var email: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "12", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "50", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Holds a point object, not a map. toJsonString writes it as a nested JSON object through
     * LocationLatLonPoint's own generated serializer, which a property of a Serializable class
     * must have.
     */
    var enter: LocationLatLonPoint? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "13", LocationLatLonPoint::class.java)
                if (proxy.isSupported) {
                    return proxy.result as LocationLatLonPoint?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "51", LocationLatLonPoint::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Same shape as enter. The two are set independently, and neither is compared with
     * latLonPoint.
     */
    var exit: LocationLatLonPoint? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "14", LocationLatLonPoint::class.java)
                if (proxy.isSupported) {
                    return proxy.result as LocationLatLonPoint?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "52", LocationLatLonPoint::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * The getter casts a supported proxy result to LocationLatLonPoint?, matching the class passed
     * to the proxy.
     */
    var latLonPoint: LocationLatLonPoint? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "16", LocationLatLonPoint::class.java)
                if (proxy.isSupported) {
                    return proxy.result as LocationLatLonPoint?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "54", LocationLatLonPoint::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Stored as given. An empty string is kept and differs from null: it is written by
     * toJsonString and held as an empty value by toMapData.
     */
    var poiId: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "19", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "58", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Kept as a String, so any leading zeros in the value pass through both output paths
     * unchanged.
     */
    var postcode: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "22", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "61", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * provinceName is declared before provinceCode, and createFromMap and toMapData use the same
     * order. Generated JSON lists keys in declaration order.
     */
    var provinceName: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "24", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "63", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var provinceCode: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "23", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "62", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * snippet, tel, title, typeDes and website follow the plain String pattern, and their keys
     * equal their property names on both paths.
     */
    var snippet: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "26", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "65", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var tel: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "28", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "67", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var title: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "29", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "68", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var typeDes: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "31", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "70", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * website and url are separate keys and are never compared or merged here.
     */
    var website: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "34", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "73", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * createFromMap and toMapData use the same spelling for this key, shopID, and so does the
     * generated JSON.
     */
    var shopID: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "25", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "64", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Carried through unchanged like the other strings. This class never reads or interprets its
     * content.
     */
    var dtLogMonitor: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "11", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "49", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * country, state, provinceName and provinceCode are filled independently, so any mix of them
     * can be null at once.
     */
    var country: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "8", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "46", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * state is a String field with no link to the isChina, isMainland or isLocateOverseas flags.
     */
    var state: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "27", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "66", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * This annotation routes only the JSON encoding and decoding of this property through
     * TeclaBooleanIntAsBoolSerializer, in place of the built-in Boolean serializer. createFromMap
     * and toMapData are unaffected.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isChina: Boolean? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "35", java.lang.Boolean::class.java)
                if (proxy.isSupported) {
                    return proxy.result as Boolean?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "43", java.lang.Boolean::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Uses the same serializer as isChina on the JSON path. Nothing here derives it from isChina
     * or from country.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isMainland: Boolean? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "39", java.lang.Boolean::class.java)
                if (proxy.isSupported) {
                    return proxy.result as Boolean?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "56", java.lang.Boolean::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * A three-state value: true, false or null. A null is left out by toJsonString but kept as a
     * null entry by toMapData.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var municipality: Boolean? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "17", java.lang.Boolean::class.java)
                if (proxy.isSupported) {
                    return proxy.result as Boolean?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "57", java.lang.Boolean::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * typeName, typeCode and typeDes are independent strings, and none is derived from another.
     */
    var typeName: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "32", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "71", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var typeCode: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "30", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "69", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * This is the last of the four flags that carry the custom serializer; the others are isChina,
     * isMainland and municipality.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isLocateOverseas: Boolean? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "37", java.lang.Boolean::class.java)
                if (proxy.isSupported) {
                    return proxy.result as Boolean?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "55", java.lang.Boolean::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Stored as given. No other property is built from it.
     */
    var keyword: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "15", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "53", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * poiPage and poiRank are the only Int properties. The proxy gets java.lang.Integer, and null
     * stays distinct from 0 in both outputs.
     */
    var poiPage: Int? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "20", java.lang.Integer::class.java)
                if (proxy.isSupported) {
                    return proxy.result as Int?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "59", java.lang.Integer::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Read by createFromMap with the same Int helper as poiPage. A supported getter result is cast
     * to Int?.
     */
    var poiRank: Int? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "21", java.lang.Integer::class.java)
                if (proxy.isSupported) {
                    return proxy.result as Int?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "60", java.lang.Integer::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * url is the last declared property, so it is the last key both in toMapData and in generated
     * JSON.
     */
    var url: String? = null
        get() {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null) {
                val proxy = PatchProxy.proxy(this, redirectTarget, "33", java.lang.String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        set(value) {
            val redirectTarget = changeQuickRedirect
            if (redirectTarget != null && PatchProxy.proxy(value, this, redirectTarget, "72", java.lang.String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this runs after
     * all the properties above are set to null and after the TeclaAPIEntity constructor.
     */
    init {
        val redirectTarget = changeQuickRedirect
        if (redirectTarget != null) {
            // The proxy call may return null, and the safe call then skips the hook. Otherwise
            // afterSuper receives the newly built instance.
            PatchProxy.proxy(redirectTarget, "2")?.afterSuper(this)
        }
    }

    /**
     * Serializes this instance with the generated serializer. Example: an instance whose only
     * non-null property is title "A" encodes as {"title":"A"}. This is because encodeDefaults is
     * off by default, so properties still at their null default are omitted.
     */
    override fun toJsonString(): String {
        val redirectTarget = changeQuickRedirect
        if (redirectTarget != null) {
            val proxy = PatchProxy.proxy(this, redirectTarget, "74", java.lang.String::class.java)
            if (proxy.isSupported) {
                return proxy.result as String
            }
        }
        // ignoreUnknownKeys only affects decoding, so it does not change this output. A new Json
        // instance is built per call, as in transformToSelf.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    /**
     * Returns one entry for each of the 33 properties, including those that are null, unlike
     * toJsonString. Values are read through the getters, so a redirected getter's answer is what
     * lands in the map.
     */
    override fun toMapData(): Map<String, Any?> {
        val redirectTarget = changeQuickRedirect
        if (redirectTarget != null) {
            val proxy = PatchProxy.proxy(this, redirectTarget, "76", java.util.Map::class.java)
            if (proxy.isSupported) {
                // The cast checks only that the result is a Map. Its key and value types are not
                // verified at runtime.
                @Suppress("UNCHECKED_CAST")
                return proxy.result as Map<String, Any?>
            }
        }
        // mapOf keeps insertion order, so iteration follows this listing. enter, exit and
        // latLonPoint are stored as LocationLatLonPoint objects, not as nested maps.
        return mapOf("adCode" to adCode, "adName" to adName, "cityCode" to cityCode, "cityName" to cityName, "direction" to direction, "distance" to distance, "email" to email, "enter" to enter, "exit" to exit, "latLonPoint" to latLonPoint, "poiId" to poiId, "postcode" to postcode, "provinceName" to provinceName, "provinceCode" to provinceCode, "snippet" to snippet, "tel" to tel, "title" to title, "typeDes" to typeDes, "website" to website, "shopID" to shopID, "dtLogMonitor" to dtLogMonitor, "country" to country, "state" to state, "isChina" to isChina, "isMainland" to isMainland, "municipality" to municipality, "typeName" to typeName, "typeCode" to typeCode, "isLocateOverseas" to isLocateOverseas, "keyword" to keyword, "poiPage" to poiPage, "poiRank" to poiRank, "url" to url)
    }
}
