/*
 * Holds four string attributes of a message content, namely action, file id, file URL and
 * attachment type, each starting empty, on an abstract subclass of BaseContent. Every getter and
 * setter first checks the shared static quickRedirect. If it is set and PatchProxy reports the
 * call as supported, the getter returns the proxied result or the setter skips the write.
 * Otherwise the backing field is used. Getters pass ids "1" to "4", setters "5" to "8", and
 * construction passes "0".
 */
package com.pelrilia.leopard.chat.conversation.message

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
abstract class LingWorldContent : BaseContent() {

    companion object {
        // Hot-patch hook; when set, members may be served by the patch instead.
        @JvmField
        public var quickRedirect: ChangeQuickRedirect? = null
    }

    var action: String = ""
        get() {
            // Copying the static into a local means the null check and the proxy call use the same
            // hook, even if another thread changes it in between.
            val redirect = quickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", String::class.java)
                if (result.isSupported) {
                    // A supported patch result must be a String, or this cast throws.
                    return result.result as String
                }
            }
            return field
        }
        set(value) {
            val redirect = quickRedirect
            // When the patch handles the write, the backing field keeps its previous value.
            if (redirect != null && PatchProxy.proxy(value, this, redirect, "5", String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var fileId: String = ""
        get() {
            val redirect = quickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "2", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return field
        }
        set(value) {
            val redirect = quickRedirect
            if (redirect != null && PatchProxy.proxy(value, this, redirect, "6", String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var fileUrl: String = ""
        get() {
            val redirect = quickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "3", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return field
        }
        set(value) {
            val redirect = quickRedirect
            if (redirect != null && PatchProxy.proxy(value, this, redirect, "7", String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    // Named apart from Content.type (a ContentType); setType(String) writes it.
    var attachmentType: String = ""
        get() {
            val redirect = quickRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "4", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return field
        }
        set(value) {
            val redirect = quickRedirect
            if (redirect != null && PatchProxy.proxy(value, this, redirect, "8", String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Goes through the attachmentType setter, so the id "8" patch check applies here too.
     */
    fun setType(value: String) {
        attachmentType = value
    }

    /**
     * Runs after BaseContent's constructor. If the hook yields no ConstructorCode, the instance is
     * left unchanged.
     */
    init {
        val redirect = quickRedirect
        if (redirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "0")
            code?.afterSuper(this)
        }
    }
}
