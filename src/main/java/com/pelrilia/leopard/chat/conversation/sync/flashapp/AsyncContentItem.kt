/*
 * Holds one piece of asynchronously delivered chat content: a LuiItem, the query, session and
 * scene identifiers, artifact fields, a text payload and a timestamp. Every property accessor, the
 * constructor, compareTo and toString first check the shared static patchRedirect. When that
 * redirect is set and PatchProxy reports the call as supported, the proxied result replaces the
 * built-in logic. With no redirect installed, the class behaves as plain mutable fields whose
 * defaults are empty strings, zero, false or null. Items order by timestamp alone, so a sorted
 * collection of them runs from the smallest timestamp to the largest.
 */
package com.pelrilia.leopard.chat.conversation.sync.flashapp

import android.support.annotation.Keep

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.api.LuiItem

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
@Keep
class AsyncContentItem : Comparable<AsyncContentItem> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This is the only sort key used by compareTo. It defaults to 0, so an item that is never
     * given a timestamp sorts before any item with a positive one.
     */
    var timestamp: Long = 0L
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result =
                    PatchProxy.proxy(this, redirect, "13", Long::class.javaPrimitiveType)
                // A proxied result is returned only when isSupported is true; otherwise the getter
                // falls through to the backing field. The same pattern repeats in every getter
                // below.
                if (result.isSupported) return result.result as Long
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            // The assignment happens only when no redirect is installed or the proxy declines the
            // call. If the proxy reports isSupported, the field keeps its previous value, and
            // every setter below follows this rule.
            if ((redirect == null
                        || !PatchProxy.proxy(value, this, redirect, "24", Long::class.javaPrimitiveType, Void.TYPE).isSupported)
            ) field = value
        }

    /**
     * This is the only nullable property, and it stays null until set. While null, toString prints
     * it as the text null.
     */
    var item: LuiItem? = null
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "9", LuiItem::class.java)
                if (result.isSupported) return result.result as LuiItem?
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if ((redirect == null
                        || !PatchProxy.proxy(value, this, redirect, "20", LuiItem::class.java, Void.TYPE).isSupported)
            ) field = value
        }

    /**
     * Like the other String properties, this starts as an empty string rather than null, so
     * reading it before assignment never yields null from the backing field.
     */
    var queryId: String = ""
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "10", String::class.java)
                if (result.isSupported) return result.result as String
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if ((redirect == null
                        || !PatchProxy.proxy(value, this, redirect, "21", String::class.java, Void.TYPE).isSupported)
            ) field = value
        }

    var sessionId: String = ""
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "12", String::class.java)
                if (result.isSupported) return result.result as String
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if ((redirect == null
                        || !PatchProxy.proxy(value, this, redirect, "23", String::class.java, Void.TYPE).isSupported)
            ) field = value
        }

    var sceneCode: String = ""
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "11", String::class.java)
                if (result.isSupported) return result.result as String
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if ((redirect == null
                        || !PatchProxy.proxy(value, this, redirect, "22", String::class.java, Void.TYPE).isSupported)
            ) field = value
        }

    /**
     * 是否是delta类型
     */
    var delta: Boolean = false
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result =
                    PatchProxy.proxy(this, redirect, "7", Boolean::class.javaPrimitiveType)
                if (result.isSupported) return result.result as Boolean
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if ((redirect == null
                        || !PatchProxy.proxy(value, this, redirect, "18", Boolean::class.javaPrimitiveType, Void.TYPE).isSupported)
            ) field = value
        }

    /**
     * toString includes artifactStatus. The artifactId, artifactVersion, instanceId and content
     * properties below are never printed by it.
     */
    var artifactStatus: String = ""
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "4", String::class.java)
                if (result.isSupported) return result.result as String
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if ((redirect == null
                        || !PatchProxy.proxy(value, this, redirect, "15", String::class.java, Void.TYPE).isSupported)
            ) field = value
        }

    var artifactId: String = ""
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "3", String::class.java)
                if (result.isSupported) return result.result as String
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if ((redirect == null
                        || !PatchProxy.proxy(value, this, redirect, "14", String::class.java, Void.TYPE).isSupported)
            ) field = value
        }

    var artifactVersion: String = ""
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "5", String::class.java)
                if (result.isSupported) return result.result as String
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if ((redirect == null
                        || !PatchProxy.proxy(value, this, redirect, "16", String::class.java, Void.TYPE).isSupported)
            ) field = value
        }

    var instanceId: String = ""
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "8", String::class.java)
                if (result.isSupported) return result.result as String
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if ((redirect == null
                        || !PatchProxy.proxy(value, this, redirect, "19", String::class.java, Void.TYPE).isSupported)
            ) field = value
        }

    /**
     * This is the payload string. It is kept apart from item and, like the artifact fields, is
     * left out of toString.
     */
    var content: String = ""
        get() {
            val redirect = patchRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(this, redirect, "6", String::class.java)
                if (result.isSupported) return result.result as String
            }
            return field
        }
        set(value) {
            val redirect = patchRedirect
            if ((redirect == null
                        || !PatchProxy.proxy(value, this, redirect, "17", String::class.java, Void.TYPE).isSupported)
            ) field = value
        }

    init {
        // Constructor patch hook; a patched constructor body runs after the defaults above
        val redirect = patchRedirect
        if (redirect != null) {
            // A null ConstructorCode leaves the instance with the defaults declared above. A
            // non-null one runs its afterSuper step on this already-initialised object.
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "0")
            code?.afterSuper(this)
        }
    }

    /**
     * The ordering is ascending by timestamp only. An item at 100 compared with one at 250 gives a
     * negative value, so it sorts first. Two items with equal timestamps compare as 0 whatever
     * their other fields hold.
     */
    override operator fun compareTo(other: AsyncContentItem): Int {
        val redirect = patchRedirect
        if (redirect != null) {
            val result =
                PatchProxy.proxy(other, this, redirect, "1", AsyncContentItem::class.java, Int::class.javaPrimitiveType)
            if (result.isSupported) return result.result as Int
        }
        // The timestamp getter is read on both sides, so a patched getter would also change the
        // ordering.
        return (timestamp.compareTo(other.timestamp))
    }

    override fun toString(): String {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "25", String::class.java)
            if (result.isSupported) return result.result as String
        }
        // The text is built by concatenation, with the String properties wrapped in single quotes
        // while timestamp, item and delta appear unquoted.
        return "AsyncContentItem(timestamp=" + this.timestamp + ", item=" + this.item + ", queryId='" + this.queryId + '\'' + ", sessionId='" + this.sessionId + '\'' + ", sceneCode='" + this.sceneCode + '\'' + ", delta=" + this.delta + ", artifactStatus='" + this.artifactStatus + '\'' + ')'
    }
}
