/*
 * Defines a card item whose type value is fixed and whose equality, hash and text form depend only
 * on the inherited cardInfo. Every member first reads the shared static changeQuickRedirect. When
 * it is set, the member asks PatchProxy with its own id string; if the result reports isSupported,
 * that result replaces the member's own body. With no redirect set, the class acts as a plain
 * value holder over cardInfo.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model

import android.support.annotation.Keep
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.base.model.AppCardItem

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
@Keep
class FavoritedPostAppCardItem : AppCardItem() {
    companion object {
        // Patch redirect consulted before each method runs its own body.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Runs after the superclass constructor. A patch may hand back a ConstructorCode, whose
     * afterSuper hook then receives the fully constructed instance; a null code means nothing
     * extra runs.
     */
    init {
        val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(changeQuickRedirect, "0")
            code?.afterSuper(this)
        }
    }

    /**
     * When no patch answers, every instance reports the same fixed value, so this number alone is
     * what separates this card kind from other AppCardItem subclasses.
     */
    override val cardItemType: Long
        get() {
        val `_this`: FavoritedPostAppCardItem = this
        val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult = PatchProxy.proxy(`_this`, changeQuickRedirect, "2", Long::class.java)
            if (redirect.isSupported) {
                return redirect.result as Long
            }
        }

        return 8
    }

    override fun equals(other: Any?): Boolean {
        val `_this`: FavoritedPostAppCardItem = this
        val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult = PatchProxy.proxy(other, `_this`, changeQuickRedirect, "1", Any::class.java, Boolean::class.java)
            if (redirect.isSupported) {
                return redirect.result as Boolean
            }
        }

        if (`_this` === other) return true
        // Compares exact runtime classes rather than using an is check, so an instance of any
        // subclass never equals this one, even when its cardInfo matches.
        if (other == null || FavoritedPostAppCardItem::class.java != other::class.java) {
            return false
        }
        val that: FavoritedPostAppCardItem = other as FavoritedPostAppCardItem
        // Example: two separate instances built around equal cardInfo values compare equal,
        // whatever other inherited state differs between them.
        return `_this`.cardInfo == that.cardInfo
    }

    override fun hashCode(): Int {
        val `_this`: FavoritedPostAppCardItem = this
        val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult = PatchProxy.proxy(`_this`, changeQuickRedirect, "3", Int::class.java)
            if (redirect.isSupported) {
                return redirect.result as Int
            }
        }

        // The hash uses cardInfo alone, the same field equals compares, so equal items always
        // produce equal hashes in sets and maps.
        return `_this`.cardInfo.hashCode()
    }

    override fun toString(): String {
        val `_this`: FavoritedPostAppCardItem = this
        val changeQuickRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (changeQuickRedirect != null) {
            val redirect: PatchProxyResult = PatchProxy.proxy(`_this`, changeQuickRedirect, "4", String::class.java)
            if (redirect.isSupported) {
                return redirect.result as String
            }
        }

        return "FavoritedPostAppCardItem(cardInfo=${`_this`.cardInfo})"
    }
}
