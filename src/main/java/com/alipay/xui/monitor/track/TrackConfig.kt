/*
 * Empty configuration object with no members, tagged with the same mPaaS class info.
 */
package com.alipay.xui.monitor.track

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_xui",
    ExportJarName = "unknown",
    Level = "container",
    Product = "智能交互xUI"
)
object TrackConfig {

}
