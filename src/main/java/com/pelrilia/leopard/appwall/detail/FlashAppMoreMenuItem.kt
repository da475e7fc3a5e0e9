/*
 * Models one entry in a flash app's more-menu, with every display field mutable after creation,
 * plus createMenuItem to build one from an id, name, icon and tint. Equality and hashing use only
 * id, so two items with the same id but a different name, icon or selection state count as one in
 * sets and maps.
 */
package com.pelrilia.leopard.appwall.detail

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class FlashAppMoreMenuItem {
    var id: String = ""
    var name: String = ""
    var iconTintColor: Int = ColorToken.COLOR_ICON_TERTIARY.color
    var isEnabled: Boolean = true
    var iconRes: Int = 0
    var isSelected: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using an is check means a subclass instance never equals
        // a plain FlashAppMoreMenuItem.
        if (javaClass != other?.javaClass) return false

        other as FlashAppMoreMenuItem

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "FlashAppDetailMenuItem(id='$id', name='$name', iconRes=$iconRes)"
    }

    @MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
    companion object

}

fun createMenuItem(
    id: String,
    name: String,
    iconRes: Int,
    iconTintColor: Int = ColorToken.COLOR_ICON_TERTIARY.color
): FlashAppMoreMenuItem {
    // isEnabled stays true and isSelected stays false here, so callers set them on the returned
    // item when needed.
    return FlashAppMoreMenuItem().apply {
        this.id = id
        this.name = name
        this.iconRes = iconRes
        this.iconTintColor = iconTintColor
    }
}
