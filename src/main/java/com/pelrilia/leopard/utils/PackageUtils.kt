/*
 * Reads the app's version name and its debuggable flag from the platform once, then keeps each in
 * a private field so later calls return the stored value. Both accessors ask the patch proxy
 * through patchRedirect first and return its result when supported. Lookups go through app(), and
 * any exception is caught, so neither accessor throws.
 */
package com.pelrilia.leopard.utils

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object PackageUtils {
    val versionName: String
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "2", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            val cache = cachedVersionName
            // An empty cache counts as missing. A failed lookup stores "" and is retried on the
            // next call, while a null platform versionName is stored as the text "null" and then
            // served from the cache.
            if (cache != null && 0 != cache.length) {
                return cache
            }
            var versionName = ""
            versionName = try {
                val packageName = app().getPackageName()
                val packageInfo = app().getPackageManager().getPackageInfo(packageName, 0)
                packageInfo.versionName ?: "null"
            } catch (e: Throwable) {
                ""
            }
            cachedVersionName = versionName
            return versionName
        }

    fun isDebuggable(): Boolean {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "3", Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }
            val deb = debuggable
            if (deb != null) {
                return deb
            }
            var debu = false
            // Tests bit value 2 of the application flags. An exception yields false, which is
            // cached like any other result, so unlike versionName a failure is never retried.
            debu = try {
                (app().getApplicationInfo().flags and 2) == 2
            } catch (e: Throwable) {
                false
            }
            debuggable = debu
            return debu
        }

    /**
     * null means not yet computed. Once set, isDebuggable returns this value without querying the
     * platform again.
     */
    private var debuggable: Boolean? = null
    private var cachedVersionName: String? = null
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    init {
        val redirect = patchRedirect
        if (redirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "1")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

}
