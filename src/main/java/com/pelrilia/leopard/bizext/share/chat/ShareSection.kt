/*
 * Holds one section's selection flag and notifies a single optional listener with the new value
 * whenever the flag actually changes.
 */
package com.pelrilia.leopard.bizext.share.chat

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.core.DefaultSection

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
class ShareSection : DefaultSection() {

    var onSelectStateChangedListener: ((Boolean) -> Unit)? = null

    var selected: Boolean = false
        set(value) {
            // Assigning the current value again returns early, so the listener fires only on real
            // changes.
            if (field == value) return
            field = value
            onSelectStateChangedListener?.invoke(value)
        }
}
