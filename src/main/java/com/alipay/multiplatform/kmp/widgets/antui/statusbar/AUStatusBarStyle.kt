/*
 * Holds a fixed status bar setting: a required mode plus an optional background color and tab id,
 * each returned unchanged by its getter.
 */
package com.alipay.multiplatform.kmp.widgets.antui.statusbar

import com.alipay.mobile.framework.MpaasClassInfo

import androidx.compose.ui.graphics.Color as j0

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架"
)
/**
 * JvmOverloads lets Java callers pass only the mode, or mode and color; omitted values stay null.
 */
class AUStatusBarStyle @JvmOverloads constructor(
    private val mode: StatusBarMode,
    private val bgColor: j0? = null,
    private val tabId: String? = null
) {
    fun getBgColor(): j0? {
        return bgColor
    }

    fun getMode(): StatusBarMode {
        return mode
    }

    fun getTabId(): String? {
        return tabId
    }
}
