/*
 * Describes one web response (MIME type, text encoding, status code, reason phrase, headers and
 * body stream), filled in once by a constructor and read back through getters. Setters are
 * private, so values come only from construction. Each getter and the primary constructor first
 * read the shared static changeQuickRedirect. When it is set, they pass PatchProxy their own id
 * string and may take its result instead of the stored field. The three-argument constructor
 * delegates to the primary one with status 200 and no reason phrase or headers.
 */
package com.pelrilia.leopard.webkit

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import java.io.InputStream

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
open class WebResourceResponse {

    /**
     * The static belongs to the class, so setting it changes the behaviour of every instance's
     * getters and of every later construction at once.
     */
    companion object {
        // Hot-patch hook: when set, calls are first offered to PatchProxy.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * When changeQuickRedirect is set and PatchProxy reports the call supported, its result replaces the stored
     * value; otherwise the field is returned. The other getters follow the same pattern, each with
     * its own id string.
     */
    var mimeType: String? = null
        get() {
            changeQuickRedirect?.let {
                val proxy: PatchProxyResult = PatchProxy.proxy(
                    this,
                    it,
                    "6",
                    String::class.java
                )
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        private set


    /**
     * Id "5", with the same fallback to the stored field as mimeType.
     */
    var encoding: String? = null
        get() {
            changeQuickRedirect?.let {
                val proxy: PatchProxyResult = PatchProxy.proxy(
                    this,
                    it,
                    "5",
                    String::class.java
                )
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        private set


    /**
     * The stored default is 0, but both constructors write 200 unless the patched constructor path
     * skips the assignments.
     */
    var statusCode: Int = 0
        get() {
            changeQuickRedirect?.let {
                val proxy: PatchProxyResult = PatchProxy.proxy(
                    this,
                    it,
                    "9",
                    Int::class.javaPrimitiveType
                )
                if (proxy.isSupported) {
                    // The cast here is to non-null Int, unlike the nullable String casts, so a
                    // supported proxy must return a boxed Int and not null.
                    return proxy.result as Int
                }
            }
            return field
        }
        private set


    var reasonPhrase: String? = null
        get() {
            changeQuickRedirect?.let {
                val proxy: PatchProxyResult = PatchProxy.proxy(
                    this,
                    it,
                    "7",
                    String::class.java
                )
                if (proxy.isSupported) {
                    return proxy.result as String?
                }
            }
            return field
        }
        private set


    var responseHeaders: Map<String, String>? = null
        get() {
            changeQuickRedirect?.let {
                val proxy: PatchProxyResult = PatchProxy.proxy(
                    this,
                    it,
                    "8",
                    Map::class.java
                )
                if (proxy.isSupported) {
                    // The cast is unchecked: the key and value types of the returned map are not
                    // verified at runtime.
                    return proxy.result as Map<String, String>?
                }
            }
            return field
        }
        private set


    var data: InputStream? = null
        get() {
            changeQuickRedirect?.let {
                val proxy = PatchProxy.proxy(
                    this,
                    it,
                    "4",
                    InputStream::class.java
                )
                if (proxy.isSupported) {
                    return proxy.result as InputStream?
                }
            }
            return field
        }
        private set

    constructor(
        mimeType: String? = null,
        encoding: String? = null,
        statusCode: Int = 200,
        reasonPhrase: String? = null,
        responseHeaders: Map<String, String>? = null,
        data: InputStream? = null
    ) {
        // The static is copied to a local because Kotlin cannot smart-cast a mutable companion
        // property after a null check.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Arguments go in parameter declaration order, with statusCode boxed.
            val codeInit: ConstructorCode? = PatchProxy.proxy(
                redirect,
                "1",
                arrayOf<Any?>(mimeType, encoding, statusCode, reasonPhrase, responseHeaders, data)
            )
            // On a non-null ConstructorCode, afterSuper(this) runs and the constructor returns
            // before any assignment. Unless afterSuper sets them, the fields keep their defaults:
            // null for the strings, map and stream, and 0 for statusCode.
            if (codeInit != null) {
                codeInit.afterSuper(this)
                return
            }
        }
        this.mimeType = mimeType
        this.encoding = encoding
        this.statusCode = statusCode
        this.reasonPhrase = reasonPhrase
        this.responseHeaders = responseHeaders
        this.data = data
    }

    /**
     * For example, WebResourceResponse("text/html", "utf-8", stream) becomes the primary call with
     * statusCode 200, reasonPhrase null and responseHeaders null.
     */
    constructor(
        mimeType: String?,
        encoding: String?,
        data: InputStream?
    ) : this(mimeType, encoding, 200, null, null, data)
}
