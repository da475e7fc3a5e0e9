/*
 * Holds the name, parameters, identifiers and creation time of one bridge call as mutable
 * properties. Every getter and setter first consults the companion's changeQuickRedirect through
 * PatchProxy, each under its own id. It falls back to the backing field only when the call is not
 * reported as supported. All backing fields start non-null: strings are empty and params is a
 * fresh JSONObject.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.api

import android.os.SystemClock
import com.alibaba.fastjson.JSONObject
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class BridgeRequest {
    var funName: String = ""
        get() {
            val redirector = changeQuickRedirect
            if (redirector != null) {
                val proxyResult = PatchProxy.proxy(this, redirector, "2", String::class.java)
                if (proxyResult.isSupported) {
                    return proxyResult.result as String
                }
            }
            return field
        }
        set(value) {
            val redirector = changeQuickRedirect
            if (redirector != null && PatchProxy.proxy(value, this, redirector, "8", String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Each request gets its own empty JSONObject, so instances never share parameters by default.
     */
    var params: JSONObject = JSONObject()
        get() {
            val redirector = changeQuickRedirect
            if (redirector != null) {
                val proxyResult = PatchProxy.proxy(this, redirector, "5", JSONObject::class.java)
                if (proxyResult.isSupported) {
                    return proxyResult.result as JSONObject
                }
            }
            return field
        }
        set(value) {
            val redirector = changeQuickRedirect
            if (redirector != null && PatchProxy.proxy(value, this, redirector, "11", JSONObject::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var clientId: String = ""
        get() {
            val redirector = changeQuickRedirect
            if (redirector != null) {
                val proxyResult = PatchProxy.proxy(this, redirector, "1", String::class.java)
                if (proxyResult.isSupported) {
                    return proxyResult.result as String
                }
            }
            return field
        }
        set(value) {
            val redirector = changeQuickRedirect
            if (redirector != null && PatchProxy.proxy(value, this, redirector, "7", String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var originUrl: String = ""
        get() {
            val redirector = changeQuickRedirect
            if (redirector != null) {
                val proxyResult = PatchProxy.proxy(this, redirector, "4", String::class.java)
                if (proxyResult.isSupported) {
                    return proxyResult.result as String
                }
            }
            return field
        }
        set(value) {
            val redirector = changeQuickRedirect
            if (redirector != null && PatchProxy.proxy(value, this, redirector, "10", String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var msgType: String = ""
        get() {
            val redirector = changeQuickRedirect
            if (redirector != null) {
                val proxyResult = PatchProxy.proxy(this, redirector, "3", String::class.java)
                if (proxyResult.isSupported) {
                    return proxyResult.result as String
                }
            }
            return field
        }
        set(value) {
            val redirector = changeQuickRedirect
            if (redirector != null && PatchProxy.proxy(value, this, redirector, "9", String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Set from SystemClock.elapsedRealtime() when the instance is built. This counts milliseconds
     * since boot, not wall-clock time, so it suits measuring intervals and must not be compared
     * with epoch times.
     */
    var timestamp: Long = SystemClock.elapsedRealtime()
        get() {
            val redirector = changeQuickRedirect
            if (redirector != null) {
                val proxyResult = PatchProxy.proxy(this, redirector, "6", Long::class.javaPrimitiveType)
                if (proxyResult.isSupported) {
                    // The boxed result is cast to Long; a result of any other type throws
                    // ClassCastException.
                    return proxyResult.result as Long
                }
            }
            return field
        }
        set(value) {
            val redirector = changeQuickRedirect
            // Long::class.javaPrimitiveType tells the redirector that the argument is a primitive
            // long.
            if (redirector != null && PatchProxy.proxy(value, this, redirector, "12", Long::class.javaPrimitiveType, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Runs after the property initializers above, so afterSuper sees the defaults already in
     * place.
     */
    init {
        val redirector = changeQuickRedirect
        if (redirector != null) {
            PatchProxy.proxy(redirector, "0")?.afterSuper(this)
        }
    }

    companion object {
        /**
         * Static field shared by all instances; while it is null, every accessor reads and writes
         * its backing field directly.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
