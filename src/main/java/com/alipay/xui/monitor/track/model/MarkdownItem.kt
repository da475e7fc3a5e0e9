/*
 * Mutable model of one markdown item: id and index start as empty strings, and extra values go
 * into a concurrent map.
 */
package com.alipay.xui.monitor.track.model

import com.alipay.mobile.framework.MpaasClassInfo
import java.util.concurrent.ConcurrentHashMap

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
class MarkdownItem {
    var extMap: ConcurrentHashMap<String, Any> = ConcurrentHashMap()
    var id: String = ""
    var index: String = ""
}
