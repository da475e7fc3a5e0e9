/*
 * Holds the list of CardItem models that belong to a chat.
 */
package com.alipay.xui.monitor.track.model

import com.alipay.mobile.framework.MpaasClassInfo
import java.util.concurrent.CopyOnWriteArrayList

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
class ChatExt {
    /**
     * Copy-on-write: each change copies the array, so readers iterate a stable snapshot.
     */
    var card: CopyOnWriteArrayList<CardItem> = CopyOnWriteArrayList()
}
