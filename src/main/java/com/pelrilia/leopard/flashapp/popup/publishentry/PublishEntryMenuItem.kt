/*
 * Holds one publish-entry menu item, with an id, a display name and an icon resource. Two items
 * are equal when their ids match, whatever their name or icon.
 */
package com.pelrilia.leopard.flashApp.popup.publishentry

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PublishEntryMenuItem(
    val id: String,
    val name: String,
    val iconRes: Int,
) {
    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance never equals a PublishEntryMenuItem,
        // even when the ids match.
        if (other?.javaClass != PublishEntryMenuItem::class.java) return false
        other as PublishEntryMenuItem
        return id == other.id
    }

    /**
     * The hash uses only id, which keeps it consistent with equals for hash sets and maps.
     */
    override fun hashCode() = id.hashCode()

    override fun toString(): String {
        return "PublishEntryMenuItem(id='$id', name='$name', iconRes=$iconRes)"
    }
}
