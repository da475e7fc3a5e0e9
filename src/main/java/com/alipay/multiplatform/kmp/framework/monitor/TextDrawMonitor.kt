/*
 * Holds process-wide text drawing flags and counters. Setting textDrawStarted to true logs only on
 * a false-to-true change but counts every call, and setting it to false resets the count.
 */
package com.alipay.multiplatform.kmp.framework.monitor

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

/**
 * 监控是否有文字进行绘制
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
class TextDrawMonitor {
    companion object {
        // 是否有渲染文本的内容
        var textDrawStatus = false

        // 是否正在绘制文本
        var textDrawStarted = false
            set(value) {
                // Example: three true assignments give one log line and a count of 3, and a
                // following false sets it back to 0.
                if (value) {
                    if (!field) {
                        Logger.d("TextDrawMonitor", "draw text started")
                    }
                    textDrawCount++
                } else {
                    textDrawCount = 0
                }
                field = value
            }

        // 检查一次文本渲染后加一
        var textDrawCount = 0

        var textReportCount = 0
    }
}
