/*
 * Holds eight settings as an immutable value with data-class style members: property getters,
 * componentN functions for destructuring, copy, equals, hashCode and toString. The constructor
 * stores each argument in a private backing field unless the shared changeQuickRedirect is set and
 * PatchProxy returns a handler, whose afterSuper then runs instead. Every member offers the call
 * to PatchProxy under its own key and, when the result is not supported, works from the backing
 * fields. On their fallback paths equals, hashCode and toString read those fields directly rather
 * than the getters, so the three stay consistent with one another.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.compose

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * overscroll is the only constructor parameter without a default, so every caller must pass it;
 * e.g. ComposableConfig(overscroll = true) yields periodTime 10, threshold 50, enableHonorText
 * true, imageDefaultLoaderOrigin true, enableTextProxy false and an empty romList.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class ComposableConfig constructor(
  periodTime: Long = 10L, 
  enableTextProxy: Boolean = false, 
  enableHonorText: Boolean = true, 
  brandName: String = "", 
  threshold: Long = 50L, 
  romList: List<String> = emptyList(), 
  overscroll: Boolean, 
  imageDefaultLoaderOrigin: Boolean = true
) {
    /**
     * These initial values differ from the constructor defaults: enableHonorText starts false here
     * but defaults to true, periodTime 0 versus 10, threshold 0 versus 50. They remain only when
     * the patched constructor path skips the assignments in init.
     */
    private var periodTimeValue: Long = 0L
    private var enableTextProxyValue: Boolean = false
    private var enableHonorTextValue: Boolean = false
    private var brandNameValue: String = ""
    private var thresholdValue: Long = 0L
    private var romListValue: List<String> = emptyList()
    private var overscrollValue: Boolean = false
    private var imageDefaultLoaderOriginValue: Boolean = false

    init {
        val redirect = changeQuickRedirect
        // A patched constructor leaves the fields unset
        var patched = false
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0",
                arrayOf<Any?>(periodTime, enableTextProxy, enableHonorText, brandName, threshold, romList,
                    overscroll, imageDefaultLoaderOrigin))
            if (code != null) {
                code.afterSuper(this)
                patched = true
            }
        }
        // romList is stored by reference, so a mutable list the caller changes later shows through
        // romList, component6, equals and hashCode.
        if (!patched) {
            periodTimeValue = periodTime
            enableTextProxyValue = enableTextProxy
            enableHonorTextValue = enableHonorText
            brandNameValue = brandName
            thresholdValue = threshold
            romListValue = romList
            overscrollValue = overscroll
            imageDefaultLoaderOriginValue = imageDefaultLoaderOrigin
        }
    }

    /**
     * Getters use keys 13 to 20 while component1 to component8 use 2 to 9, so a property and its
     * matching componentN are proxied separately; both fall back to the same backing field.
     */
    val brandName: String
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "13", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return brandNameValue
        }

    val enableHonorText: Boolean
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "14", Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }
            return enableHonorTextValue
        }

    val enableTextProxy: Boolean
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "15", Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }
            return enableTextProxyValue
        }

    val imageDefaultLoaderOrigin: Boolean
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "16", Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }
            return imageDefaultLoaderOriginValue
        }

    val overscroll: Boolean
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "17", Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }
            return overscrollValue
        }

    val periodTime: Long
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "18", Long::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Long
                }
            }
            return periodTimeValue
        }

    val romList: List<String>
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "19", List::class.java)
                if (result.isSupported) {
                    // The cast to List<String> is unchecked: only the List type is verified at
                    // runtime, so a wrong element type would fail later, where an element is used.
                    @Suppress("UNCHECKED_CAST")
                    return result.result as List<String>
                }
            }
            return romListValue
        }

    val threshold: Long
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "20", Long::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Long
                }
            }
            return thresholdValue
        }

    /**
     * componentN follows constructor order, so val (period, textProxy) = config takes periodTime
     * then enableTextProxy; with defaults that is 10 and false.
     */
    operator fun component1(): Long {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "2", Long::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Long
            }
        }
        return periodTimeValue
    }

    operator fun component2(): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "3", Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        return enableTextProxyValue
    }

    operator fun component3(): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "4", Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        return enableHonorTextValue
    }

    operator fun component4(): String {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "5", String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
        }
        return brandNameValue
    }

    operator fun component5(): Long {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "6", Long::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Long
            }
        }
        return thresholdValue
    }

    operator fun component6(): List<String> {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "7", List::class.java)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as List<String>
            }
        }
        return romListValue
    }

    operator fun component7(): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "8", Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        return overscrollValue
    }

    operator fun component8(): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "9", Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        return imageDefaultLoaderOriginValue
    }

    /**
     * Defaults read the backing fields, not the getters, so an omitted argument keeps the stored
     * value even when the matching getter is patched; e.g. copy(threshold = 80) changes only
     * threshold and keeps the other seven fields.
     */
    fun copy(
      periodTime: Long = periodTimeValue,
      enableTextProxy: Boolean = enableTextProxyValue,
      enableHonorText: Boolean = enableHonorTextValue,
      brandName: String = brandNameValue,
      threshold: Long = thresholdValue,
      romList: List<String> = romListValue,
      overscroll: Boolean = overscrollValue,
      imageDefaultLoaderOrigin: Boolean = imageDefaultLoaderOriginValue
    ): ComposableConfig {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The proxy array holds the eight arguments, then their eight parameter classes in the
            // same order, then ComposableConfig as the return class.
            val os = arrayOf<Any?>(periodTime, enableTextProxy, enableHonorText, brandName, threshold, romList,
                overscroll, imageDefaultLoaderOrigin, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType, List::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, ComposableConfig::class.java)
            val result = PatchProxy.proxy(os, this, redirect, "10")
            if (result.isSupported) {
                return result.result as ComposableConfig
            }
        }
        // The fallback calls the constructor, so the new instance goes through the same redirect
        // check in init; its romList is the same list reference unless a new one is passed.
        return ComposableConfig(periodTime, enableTextProxy, enableHonorText, brandName, threshold, romList,
            overscroll, imageDefaultLoaderOrigin)
    }

    override fun equals(other: Any?): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(other, this, redirect, "12", Any::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // Identity returns true at once. Otherwise the other value must be a ComposableConfig with
        // all eight backing fields equal, romList being compared element by element through List
        // equality, so a null or any other type gives false.
        if (this !== other) {
            if (other is ComposableConfig) {
                if (periodTimeValue == other.periodTimeValue && enableTextProxyValue == other.enableTextProxyValue
                    && enableHonorTextValue == other.enableHonorTextValue && brandNameValue == other.brandNameValue
                    && thresholdValue == other.thresholdValue && romListValue == other.romListValue
                    && overscrollValue == other.overscrollValue
                    && imageDefaultLoaderOriginValue == other.imageDefaultLoaderOriginValue) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "21", Int::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Int
            }
        }
        // Folds the eight field hashes with multiplier 31 in constructor order, over the same
        // fields equals compares, so equal configs hash alike; e.g. a difference only in
        // imageDefaultLoaderOrigin changes just the last added term. Int overflow in the
        // multiplications wraps silently.
        return ((((((periodTimeValue.hashCode() * 31 + enableTextProxyValue.hashCode()) * 31
            + enableHonorTextValue.hashCode()) * 31 + brandNameValue.hashCode()) * 31
            + thresholdValue.hashCode()) * 31 + romListValue.hashCode()) * 31
            + overscrollValue.hashCode()) * 31 + imageDefaultLoaderOriginValue.hashCode()
    }

    override fun toString(): String {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "22", String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
        }
        // Prints fields in constructor order; e.g. ComposableConfig(brandName = "demo", overscroll
        // = true) gives ComposableConfig(periodTime=10, enableTextProxy=false,
        // enableHonorText=true, brandName=demo, threshold=50, romList=[], overscroll=true,
        // imageDefaultLoaderOrigin=true).
        return "ComposableConfig(periodTime=$periodTimeValue, enableTextProxy=$enableTextProxyValue, " +
            "enableHonorText=$enableHonorTextValue, brandName=$brandNameValue, threshold=$thresholdValue, " +
            "romList=$romListValue, overscroll=$overscrollValue, " +
            "imageDefaultLoaderOrigin=$imageDefaultLoaderOriginValue)"
    }

    companion object {
        // Patch redirect; when set, members defer to PatchProxy
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
