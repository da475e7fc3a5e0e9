/*
 * Holds a button key, a text resource id and a style as a value compared by all three fields.
 * equals and hashCode use the same fields, so equal buttons hash alike and work as set or map
 * keys. hashCode folds them with the usual multiplier of 31.
 */
package com.pelrilia.leopard.boost

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard" , ExportJarName = "api" , Level = "product" , Product = "默认业务")
class BoostButton(val key: String, val textResId: Int, val style: BoostButtonStyle) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoostButton) return false
        return this.key == other.key &&
                this.textResId == other.textResId &&
                this.style == other.style
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + textResId.hashCode()
        result = 31 * result + style.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoostButton(key=$key, textResId=$textResId, style=$style)"
    }
}
