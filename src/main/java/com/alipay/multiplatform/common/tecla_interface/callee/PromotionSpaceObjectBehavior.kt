/*
 * Holds one promotion-space behavior record as seven nullable fields and converts it between JSON
 * text, a string-keyed map and the object itself. Records come in through transformToSelf (JSON)
 * or createFromMap (map) and go out through toJsonString or toMapData. Every accessor and method
 * first checks the shared companion field changeQuickRedirect. If a patch is installed and reports
 * the call as supported, the patch's result is used instead of the local logic, and setters then
 * skip their assignment. With no patch installed, plain field storage and kotlinx serialization do
 * the work.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api", Level = "framework",
    Product = "tecla"
)
/**
 * The serialization plugin generates the serializer() used by transformToSelf and toJsonString.
 * The JSON keys are the property names, and every field defaults to null, so any key may be
 * missing from the input.
 */
@Serializable
class PromotionSpaceObjectBehavior() : TeclaAPIEntity() {
    /**
     * The redirect lives in the companion, so one installed patch affects every instance and both
     * factory functions at once.
     */
    companion object {
        // Hot-patch hook: when set, methods let the installed patch handle the call first.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns null for malformed JSON and for the JSON literal null. Keys the class does not
         * declare are ignored, so {"behavior":"x","extra":1} yields behavior "x" with the other
         * six fields null.
         */
        fun transformToSelf(jsonString: String): PromotionSpaceObjectBehavior? {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    jsonString, this, redirect, "4",
                    String::class.java, PromotionSpaceObjectBehavior::class.java
                )
                // If the patch does not support this call, execution falls through to the normal
                // decoding below.
                if (result.isSupported) return result.result as PromotionSpaceObjectBehavior?
            }
            // A new Json configuration is built on every call. ignoreUnknownKeys stops extra keys
            // from raising an exception, which the catch below would otherwise turn into null.
            val json =
                Json {
                    ignoreUnknownKeys = true
                }
            var res: PromotionSpaceObjectBehavior? = null
            try {
                // Wrapping the serializer in nullable lets the text "null" decode to a null result
                // instead of failing.
                res = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Malformed input yields null.
            }
            return res
        }

        /**
         * Always returns a new instance unless a patch supplies one. Each field is read by its own
         * key with null passed as the default value.
         */
        fun createFromMap(data: Map<String, Any>?): PromotionSpaceObjectBehavior {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    data, this, redirect, "2",
                    MutableMap::class.java, PromotionSpaceObjectBehavior::class.java
                )
                if (result.isSupported) return result.result as PromotionSpaceObjectBehavior
            }
            // Values are assigned through the property setters, so an installed patch can
            // intercept each assignment separately.
            val res = PromotionSpaceObjectBehavior()
            res.behavior = TeclaUtils.getStringValueOrDefault(
                data,
                "behavior",
                null as String?
            )
            // Numeric keys are read as different types: showTimes as Double, behaviorUpdateTime as
            // Long and hadShowedTimes as Int.
            res.showTimes =
                TeclaUtils.getDoubleValueOrDefault(data, "showTimes", null as Double?)
            res.closedByUser =
                TeclaUtils.getBooleanValueOrDefault(data, "closedByUser", null as Boolean?)
            res.jumpedByUser =
                TeclaUtils.getBooleanValueOrDefault(data, "jumpedByUser", null as Boolean?)
            res.behaviorUpdateTime =
                TeclaUtils.getLongValueOrDefault(data, "behaviorUpdateTime", null as Long?)
            res.hadShowedTimes =
                TeclaUtils.getIntValueOrDefault(data, "hadShowedTimes", null as Int?)
            res.period = TeclaUtils.getStringValueOrDefault(
                data,
                "period",
                null as String?
            )
            return res
        }
    }

    /**
     * Runs on every construction, including the two factory paths. It hands the new instance to
     * the patch after the superclass constructor has finished.
     */
    init {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            PatchProxy.proxy(redirect, "2")?.afterSuper(this)
        }
    }

    /**
     * Every getter in this class follows the same pattern: a supported patch result wins,
     * otherwise the stored backing field is returned.
     */
    var behavior: String? = null
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "5", String::class.java)
                if (result.isSupported) return result.result as String?
            }
            return field
        }

        set(value) {
            // When the patch handles the set, the backing field is left unchanged. Every setter
            // below behaves the same way.
            val redirect = changeQuickRedirect
            if (redirect != null &&
                PatchProxy.proxy(value, this, redirect, "14", String::class.java, Void.TYPE).isSupported
            ) return
            field = value
        }

    var showTimes: Double? = null
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "13", Double::class.javaObjectType)
                if (result.isSupported) return result.result as Double?
            }
            return field
        }

        set(value) {
            val redirect = changeQuickRedirect
            if (redirect != null &&
                PatchProxy.proxy(value, this, redirect, "20", Double::class.javaObjectType, Void.TYPE).isSupported
            ) return
            field = value
        }

    /**
     * JSON encoding and decoding of this field go through TeclaBooleanIntAsBoolSerializer instead
     * of the default Boolean serializer. createFromMap does not use that serializer and reads the
     * value through TeclaUtils.getBooleanValueOrDefault instead.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var closedByUser: Boolean? = null
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "7", Boolean::class.javaObjectType)
                if (result.isSupported) return result.result as Boolean?
            }
            return field
        }

        set(value) {
            val redirect = changeQuickRedirect
            if (redirect != null &&
                PatchProxy.proxy(value, this, redirect, "16", Boolean::class.javaObjectType, Void.TYPE).isSupported
            ) return
            field = value
        }

    /**
     * Uses the same custom serializer as closedByUser, and is likewise read from maps through
     * TeclaUtils instead.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var jumpedByUser: Boolean? = null
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "10", Boolean::class.javaObjectType)
                if (result.isSupported) return result.result as Boolean?
            }
            return field
        }

        set(value) {
            val redirect = changeQuickRedirect
            if (redirect != null &&
                PatchProxy.proxy(value, this, redirect, "18", Boolean::class.javaObjectType, Void.TYPE).isSupported
            ) return
            field = value
        }

    var behaviorUpdateTime: Long? = null
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "6", Long::class.javaObjectType)
                if (result.isSupported) return result.result as Long?
            }
            return field
        }

        set(value) {
            val redirect = changeQuickRedirect
            if (redirect != null &&
                PatchProxy.proxy(value, this, redirect, "15", Long::class.javaObjectType, Void.TYPE).isSupported
            ) return
            field = value
        }

    var hadShowedTimes: Int? = null
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "9", Int::class.javaObjectType)
                if (result.isSupported) return result.result as Int?
            }
            return field
        }

        set(value) {
            val redirect = changeQuickRedirect
            if (redirect != null &&
                PatchProxy.proxy(value, this, redirect, "17", Int::class.javaObjectType, Void.TYPE).isSupported
            ) return
            field = value
        }

    var period: String? = null
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "12", String::class.java)
                if (result.isSupported) return result.result as String?
            }
            return field
        }

        set(value) {
            val redirect = changeQuickRedirect
            if (redirect != null &&
                PatchProxy.proxy(value, this, redirect, "19", String::class.java, Void.TYPE).isSupported
            ) return
            field = value
        }

    /**
     * When no patch handles the call, this method checks nothing and simply returns.
     */
    override fun checkParam() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", Void.TYPE).isSupported) return
    }

    override fun toJsonString(): String {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "21", String::class.java)
            if (result.isSupported) return result.result as String
        }
        // Json's default setting leaves encodeDefaults off, so properties still equal to their
        // null default are left out of the output. For example, an object with only behavior set
        // to "x" encodes as {"behavior":"x"}.
        val json =
            Json {
                ignoreUnknownKeys = true
            }
        return json.encodeToString(serializer(), this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun toMapData(): Map<String, Any?> {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "23", MutableMap::class.java)
            if (result.isSupported) return result.result as Map<String, Any?>
        }
        // Each value is read through its getter, so an installed patch can change individual
        // entries. mapOf produces a read-only map.
        return mapOf<String, Any?>(
            "behavior" to (behavior),
            "showTimes" to (showTimes),
            "closedByUser" to (closedByUser),
            "jumpedByUser" to (jumpedByUser),
            "behaviorUpdateTime" to (behaviorUpdateTime),
            "hadShowedTimes" to (hadShowedTimes),
            "period" to (period)
        )
    }
}
