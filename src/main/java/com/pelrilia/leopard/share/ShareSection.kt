/*
 * Holds a conversation section in the share list, with a selected flag; it tells an optional
 * listener about every real change of that flag.
 */
package com.pelrilia.leopard.share

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.core.DefaultSection

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class ShareSection : DefaultSection() {

    var onSelectStateChangedListener: ((Boolean) -> Unit)? = null

    /**
     * Assigning the current value does nothing; on a change the listener runs before the field
     * updates.
     */
    var selected: Boolean = false
        set(value) {
            if (field == value) return
            onSelectStateChangedListener?.invoke(value)
            field = value
        }
}
