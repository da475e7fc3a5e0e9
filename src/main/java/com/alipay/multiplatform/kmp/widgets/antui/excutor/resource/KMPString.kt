/*
 * Holds one string per platform (Android, iOS and OHOS), which BaseResourceLoaderExecutor.load
 * takes as bundle, directory and resource names. Each getter returns its stored field unless the
 * shared redirect is set and PatchProxy supports that getter's id. The one-argument constructor
 * delegates to the three-argument one, so two patch checks can run for a single object, the
 * primary's first.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.resource

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class KMPString {
    /**
     * All three are lateinit and set together by the primary constructor; they stay unset only
     * when a patch takes over construction.
     */
    lateinit var androidValue: String
    lateinit var iosValue: String
    lateinit var ohosValue: String

    val nameAndroid: String
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "2", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return androidValue
        }
    val nameIOS: String
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "3", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return iosValue
        }
    val nameOHOS: String
        get() {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "4", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return ohosValue
        }

    constructor(nameAndroid: String, nameIOS: String, nameOHOS: String) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Ids differ by constructor, "1" here and "0" in the one-name form, and both pass all
            // three parameter slots.
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "1", arrayOf<Any?>(nameAndroid, nameIOS, nameOHOS))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        androidValue = nameAndroid
        iosValue = nameIOS
        ohosValue = nameOHOS
    }
    /**
     * Example: KMPString("logo") first runs the primary constructor, setting all three values to
     * "logo", then this body makes its own patch check.
     */
    constructor(name: String):this(name,name,name) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The array keeps three slots with only the first filled, matching the primary's
            // layout; the fields are already assigned by now, so an early return here loses
            // nothing.
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(name, null, null))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
    }

    companion object {
        // Hot-patch redirect, set by the patch runtime
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
