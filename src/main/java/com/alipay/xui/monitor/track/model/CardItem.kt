/*
 * Mutable model of one card, with an optional Ext and a concurrent map of extra values; id and
 * index start empty.
 */
package com.alipay.xui.monitor.track.model

import com.alipay.mobile.framework.MpaasClassInfo
import java.util.concurrent.ConcurrentHashMap

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
class CardItem {
    var id: String = ""
    var index: String = ""
    var ext: Ext? = null
    /**
     * ConcurrentHashMap rejects null keys and values, so filter nulls before putting.
     */
    var extMap: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
}
