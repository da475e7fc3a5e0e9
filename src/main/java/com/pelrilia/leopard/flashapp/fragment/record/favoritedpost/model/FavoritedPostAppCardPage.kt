/*
 * Represents one page of cards with a fixed page type and a mutable lastIndex string, and its text
 * form lists cardItemList, hasMore and lastIndex. Each member, including both lastIndex accessors,
 * first offers the call to PatchProxy through the shared static changeQuickRedirect and uses the
 * patched result when it is supported. The getter and setter are intercepted independently, so a
 * patched getter can return a value other than the one last stored.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model

import android.support.annotation.Keep
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardPage

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
@Keep
class FavoritedPostAppCardPage : AppCardPage() {
    companion object {
        // Patch redirect consulted before each method runs its own body.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(changeQuickRedirect, "0")
            code?.afterSuper(this)
        }
    }

    override val cardPageType: Long
        get() {
        val `_this`: FavoritedPostAppCardPage = this
        val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult = PatchProxy.proxy(`_this`, changeQuickRedirect, "1", Long::class.java)
            if (redirect.isSupported) {
                return redirect.result as Long
            }
        }

        // Default page type returned when no patch takes over; it is the same for every instance.
        return 3
    }

    /**
     * Starts as an empty string until a caller assigns it. The backing field is touched only
     * inside the two accessors below.
     */
    var lastIndex: String = ""
        get() {
            val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
            if (changeQuickRedirect != null) {
                val redirect: PatchProxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", String::class.java)
                if (redirect.isSupported) {
                    return redirect.result as String
                }
            }
            return field
        }
        set(value) {
            val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
            // A supported patch consumes the write entirely, so the field keeps its previous
            // value.
            if (changeQuickRedirect != null && PatchProxy.proxy(value, this, changeQuickRedirect, "3", String::class.java, Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    override fun toString(): String {
        val `_this`: FavoritedPostAppCardPage = this
        val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult = PatchProxy.proxy(`_this`, changeQuickRedirect, "4", String::class.java)
            if (redirect.isSupported) {
                return redirect.result as String
            }
        }

        // Reads lastIndex through its getter, so a patched getter's value is what appears in this
        // text.
        return "FavoritedPostAppCardPage(cardItemList=${`_this`.cardItemList}, hasMore=${`_this`.hasMore}, lastIndex=${`_this`.lastIndex})"
    }
}
