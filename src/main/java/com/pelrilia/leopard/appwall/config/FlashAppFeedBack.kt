/*
 * Holds three string values, darkImg, lightImg and type, each starting as an empty string. Every
 * getter, setter and the constructor first reads the shared static patchRedirect; when it is
 * non-null and PatchProxy reports the call as supported, the proxied result replaces the normal
 * body. Each accessor passes its own string id to PatchProxy, so the ids have to stay distinct per
 * member.
 */
package com.pelrilia.leopard.appwall.config

import android.support.annotation.Keep
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
@Keep
class FlashAppFeedBack {
    /**
     * Getter id "1": a supported proxy result is cast to String and returned instead of the
     * backing field, so the hook has to hand back a non-null String or the cast fails.
     */
    var darkImg: String = ""
        get() {
            val patch = patchRedirect
            if (patch != null) {
                val result = PatchProxy.proxy(this, patch, "1", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return field
        }

        set(value) {
            val patch = patchRedirect
            if (patch != null) {
                // Setter id "4": when the proxy handles the call, the method returns before the
                // assignment, so the stored value stays as it was.
                if (PatchProxy.proxy(
                        value,
                        this,
                        patch,
                        "4",
                        String::class.java,
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
            }
            field = value
        }
    /**
     * Same pattern as darkImg, with getter id "2" and setter id "5".
     */
    var lightImg: String = ""
        get() {
            val patch = patchRedirect
            if (patch != null) {
                val result = PatchProxy.proxy(this, patch, "2", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return field
        }

        set(value) {
            val patch = patchRedirect
            if (patch != null) {
                if (PatchProxy.proxy(
                        value,
                        this,
                        patch,
                        "5",
                        String::class.java,
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
            }
            field = value
        }
    /**
     * Same pattern again, with getter id "3" and setter id "6".
     */
    var type: String = ""
        get() {
            val patch = patchRedirect
            if (patch != null) {
                val result = PatchProxy.proxy(this, patch, "3", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return field
        }

        set(value) {
            val patch = patchRedirect
            if (patch != null) {
                if (PatchProxy.proxy(
                        value,
                        this,
                        patch,
                        "6",
                        String::class.java,
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
            }
            field = value
        }

    /**
     * Constructor hook id "0": a non-null object from PatchProxy gets afterSuper(this) once the
     * instance exists.
     */
    init {
        val patch = patchRedirect
        if (patch != null) {
            val code = PatchProxy.proxy(patch, "0")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
