/*
 * Carries the list of MarkdownItem models that hangs off a CardItem through its ext field.
 */
package com.alipay.xui.monitor.track.model

import com.alipay.mobile.framework.MpaasClassInfo
import java.util.concurrent.CopyOnWriteArrayList

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
class Ext {
    var markdown: CopyOnWriteArrayList<MarkdownItem> = CopyOnWriteArrayList()
}
