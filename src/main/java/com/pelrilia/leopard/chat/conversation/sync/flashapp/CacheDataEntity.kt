/*
 * Pairs a queryId with its parentQueryId in a mutable holder whose two String properties both
 * start empty. As in AsyncContentItem, each getter, each setter and the constructor first go
 * through the static patchRedirect. They fall back to the plain backing field only when no
 * redirect is installed or PatchProxy reports the call as unsupported.
 */
package com.pelrilia.leopard.chat.conversation.sync.flashapp

import android.support.annotation.Keep

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
@Keep
class CacheDataEntity {
    companion object {
        /**
         * This redirect is separate from the one in AsyncContentItem, so a patch can be installed
         * for either class independently.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    var parentQueryId: String = ""
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "1", String::class.java)
                // A proxied value is returned only when isSupported is true; otherwise the stored
                // parentQueryId is returned.
                if (result.isSupported) return result.result as String
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            // When the proxy reports isSupported the write is skipped, so parentQueryId keeps its
            // old value. The queryId setter below follows the same rule.
            if ((redirect == null
                        || !PatchProxy.proxy(value, this, redirect, "3", String::class.java, Void.TYPE).isSupported)
            ) field = value
        }

    var queryId: String = ""
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "2", String::class.java)
                if (result.isSupported) return result.result as String
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if ((redirect == null
                        || !PatchProxy.proxy(value, this, redirect, "4", String::class.java, Void.TYPE).isSupported)
            ) field = value
        }

    init {
        // Constructor patch hook; a patched constructor body runs after the defaults above
        val redirect = patchRedirect
        if (redirect != null) {
            // A null ConstructorCode leaves both ids as empty strings.
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "0")
            code?.afterSuper(this)
        }
    }
}
