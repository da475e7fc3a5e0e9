/*
 * Sizes the settings dialog's panel once, just before it is first drawn. It resets the panel and
 * its scroll area to wrap content and measures the panel at full screen width with unbounded
 * height. It then keeps the panel between 249 and 546 dp. When the content is taller than that,
 * the panel is fixed at the maximum and the scroll view gets the height the other children leave.
 */
package com.pelrilia.leopard.creative.aigc.dialog

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class AdjustPanelHeightListener(
    private val settingsDialog: AigcSettingsDialog
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Removed first so that the layout-param changes below, which start a new layout pass, do
        // not run this sizing again.
        settingsDialog.llSettingsPanel.viewTreeObserver.removeOnPreDrawListener(this)

        val panelParams = settingsDialog.llSettingsPanel.layoutParams
        val contentParams = settingsDialog.svSettingsContent.layoutParams

        val minHeight = settingsDialog.dp(249)
        val maxHeight = settingsDialog.dp(546)

        settingsDialog.llSettingsPanel.minimumHeight = minHeight
        panelParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        settingsDialog.llSettingsPanel.layoutParams = panelParams
        settingsDialog.svSettingsContent.layoutParams = contentParams

        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            settingsDialog.activity.resources.displayMetrics.widthPixels,
            View.MeasureSpec.EXACTLY
        )
        // An UNSPECIFIED height yields the content's natural height, not capped by the current
        // parent.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        settingsDialog.llSettingsPanel.measure(widthSpec, heightSpec)
        val measuredHeight = settingsDialog.llSettingsPanel.measuredHeight

        if (measuredHeight <= maxHeight) {
            // Content shorter than the minimum gets minHeight; for example, a measured 200 dp
            // becomes 249 dp.
            panelParams.height = if (measuredHeight >= minHeight)
                ViewGroup.LayoutParams.WRAP_CONTENT else minHeight
            settingsDialog.llSettingsPanel.layoutParams = panelParams
            // Returning false cancels this frame, so the panel is drawn in the next pass with the
            // new params.
            return false
        }

        // 内容超出最大高度时，面板固定为最大高度，滚动区域占用剩余空间
        val availableContentHeight = maxHeight -
                (measuredHeight - settingsDialog.svSettingsContent.measuredHeight)
        // For example, with the panel measured at 700 dp and the scroll view at 600 dp, the other
        // children take 100 dp, so the scroll view gets 546 − 100 = 446 dp. The result is floored
        // at 0 if those children alone exceed the maximum.
        contentParams.height = availableContentHeight.coerceAtLeast(0)
        panelParams.height = maxHeight
        settingsDialog.svSettingsContent.layoutParams = contentParams
        settingsDialog.llSettingsPanel.layoutParams = panelParams
        return false
    }
}
