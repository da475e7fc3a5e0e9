/*
 * Exception for trace record misuse; its message is the given text after a fixed " xui monitor
 * trace record error:" prefix.
 */
package com.alipay.xui.monitor.track.impl

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
class XUITraceRecordException(errMsg: String) : Exception(" xui monitor trace record error:$errMsg")
