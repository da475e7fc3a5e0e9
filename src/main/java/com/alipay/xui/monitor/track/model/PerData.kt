/*
 * Immutable record naming, for one category and group, the start, end and cost keys; all five
 * properties are fixed at construction.
 */
package com.alipay.xui.monitor.track.model

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.xui.monitor.track.api.constant.CATEGROY_NAME

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
class PerData(val categoryName: CATEGROY_NAME, val groupId: String, val startKeyName: String, val endKeyName: String, val costKeyName: String)
