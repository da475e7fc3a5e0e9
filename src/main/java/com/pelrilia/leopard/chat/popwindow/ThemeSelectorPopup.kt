/*
 * Shows a theme picker popup above an anchor view and reports the chosen mode ("follow_system",
 * "light" or "dark") to a callback. show() inflates the layout with resources refreshed for the
 * current UiMode, marks the stored mode, binds the rows, wraps the content in a shadow frame
 * unless dark, then positions it above the anchor. A row click goes through a companion handler to
 * handleSelection, which closes the popup before calling onThemeModeSelected. popupWindow stays
 * null until show() and is cleared by dismiss(); shadowPadding is fixed when the object is built.
 */
package com.pelrilia.leopard.chat.popwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.ResourceManager
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.loading.ThemePreferenceManager
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ThemeSelectorPopup(private val context: Context, private val anchorView: View) {
    private var popupWindow: PopupWindow? = null
    /**
     * Receives one of the three mode strings, after the popup has already closed; when null, a
     * click only closes the popup.
     */
    var onThemeModeSelected: (((String) -> Unit))? = null

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ThemeSelectorPopup")

    /** 阴影的外扩 padding（px），深色模式下不加阴影 */
    private val shadowPadding: Int = if (AppCompatDelegate.getUiMode() != UiMode.DARK) 14.dp2px() else 0

    // 按当前 UiMode 更新资源配置后返回原 context
    private fun createThemeAwareContext(): Context {
        // Updates the resource configuration of the same context object that is returned, so views
        // built from `context` elsewhere in this class use that configuration too.
        ResourceManager().updateResConfiguration(context, AppCompatDelegate.getUiMode(), true)
        return context
    }

    fun isShowing(): Boolean = popupWindow?.isShowing == true

    fun dismiss() {
        popupWindow?.dismiss()
        // Clearing the reference makes isShowing() false and turns a second dismiss() into a
        // no-op.
        popupWindow = null
    }

    private fun handleSelection(mode: String) {
        logger.info("handleSelection: $mode")
        // Closing first means the callback runs with no popup open and can safely call show()
        // again.
        dismiss()
        onThemeModeSelected?.invoke(mode)
    }

    // --- 选中状态更新 ---
    private fun updateCheckState(view: View) {
        // Exact string matches: a stored value other than the three modes leaves every check mark
        // hidden.
        val mode = ThemePreferenceManager.getThemeMode()
        view.findViewById<ImageView>(R.id.iv_theme_check_follow).visibility =
            if (mode == "follow_system") View.VISIBLE else View.GONE
        view.findViewById<ImageView>(R.id.iv_theme_check_light).visibility =
            if (mode == "light") View.VISIBLE else View.GONE
        view.findViewById<ImageView>(R.id.iv_theme_check_dark).visibility =
            if (mode == "dark") View.VISIBLE else View.GONE
    }

    // --- 浅色主题时添加阴影 ---
    private fun wrapWithShadowIfLight(contentView: View): View {
        // Dark mode takes this path, so the popup holds the bare content and its width equals the
        // base width.
        if (shadowPadding == 0) return contentView

        val wrapper = FrameLayout(context).apply {
            // Lets the shadow child draw past its own bounds into the margin area.
            clipChildren = false
            clipToPadding = false
        }

        val shadow = ThemePopupShadowView(context)
        // The shadow starts at height 0 with no bottom margin; syncShadowHeight later sets it to
        // the content height so it sits exactly behind the content.
        wrapper.addView(shadow, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            0
        ).apply {
            leftMargin = shadowPadding
            topMargin = shadowPadding
            rightMargin = shadowPadding
        })

        // Added after the shadow, so FrameLayout draws it on top.
        wrapper.addView(contentView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = shadowPadding
            topMargin = shadowPadding
            rightMargin = shadowPadding
            bottomMargin = shadowPadding
        })

        // 阴影高度跟随内容高度
        contentView.addOnLayoutChangeListener { v, l, t, r, b, ol, ot, or, ob -> syncShadowHeight(shadow, v, l, t, r, b, ol, ot, or, ob) }

        return wrapper
    }

    // --- show 方法 ---
    fun show() {
        val themeAwareContext = createThemeAwareContext()
        val contentView = LayoutInflater.from(themeAwareContext)
            .inflate(R.layout.biz_popup_theme_selector, null)

        // 更新选中状态
        updateCheckState(contentView)
        // 绑定点击事件
        bindClickListeners(contentView)

        if (!ThemePreferenceManager.isFollowSystemAvailable()) {
            val followRow = contentView.findViewById<View>(R.id.ll_theme_follow_system)
            if (followRow != null) followRow.visibility = View.GONE
        }

        // 动态计算 Popup 宽度 = 原始宽度 + 阴影 padding * 2
        val basePopupWidth = (context.resources.displayMetrics.widthPixels * 360f / 750f).toInt()
        // Example: a 1080 px wide screen gives 1080 * 360 / 750 = 518 px; with a 42 px
        // shadowPadding the popup is 518 + 84 = 602 px.
        val popupWidth = basePopupWidth + shadowPadding * 2

        val finalView = wrapWithShadowIfLight(contentView)

        val popup = PopupWindow(
            finalView,
            popupWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The transparent background leaves only the content and shadow visible; with outside
        // touch and focus enabled, a tap outside closes the popup.
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.isFocusable = true
        // Allows the popup to extend past the screen edges, which the negative offsets below can
        // require.
        popup.isClippingEnabled = false
        popupWindow = popup

        // 计算 y 偏移，使 Popup 在图标上方
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(basePopupWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Measured at the base width with unbounded height because the popup has not laid out yet.
        val popupMeasuredHeight = contentView.measuredHeight
        val gap = 40
        // showAsDropDown puts the top below the anchor, so this raises it. Example: content 300
        // px, anchor 100 px, padding 42 px gives -(300 + 50 + 40 + 42) = -432. The 40 px gap is
        // raw pixels.
        val yOffset = -(popupMeasuredHeight + anchorView.height / 2 + gap + shadowPadding)

        // x 偏移，考虑阴影 padding
        val xOffset = -180 - shadowPadding
        // The -180 px x offset is also raw pixels; subtracting the padding keeps the visible
        // content at that spot while the shadow margin extends further left.
        popupWindow?.showAsDropDown(anchorView, xOffset, yOffset, Gravity.START)

        logger.info("show, currentMode=${ThemePreferenceManager.getThemeMode()}")
    }

    /**
     * Each row passes this popup to its companion handler, which ignores the clicked view.
     */
    fun bindClickListeners(contentView: View) {
        // 自适应
        contentView.findViewById<View>(R.id.ll_theme_follow_system).setOnClickListener { handleFollowSystemClick(this, it) }
        // 浅色主题
        contentView.findViewById<View>(R.id.ll_theme_light).setOnClickListener { handleLightClick(this, it) }
        // 深色主题
        contentView.findViewById<View>(R.id.ll_theme_dark).setOnClickListener { handleDarkClick(this, it) }
    }

    /**
     * Static handlers map each row to a fixed mode string.
     */
    companion object {
        // Listener bodies (also the chat/popupbinding pieces' entry points).
        @JvmStatic fun handleFollowSystemClick(popup: ThemeSelectorPopup, view: View?) = popup.handleSelection("follow_system")

        @JvmStatic fun handleLightClick(popup: ThemeSelectorPopup, view: View?) = popup.handleSelection("light")

        @JvmStatic fun handleDarkClick(popup: ThemeSelectorPopup, view: View?) = popup.handleSelection("dark")

        /** The shadow follows the content height; updated only when positive and changed, so not every pass requests layout. */
        @JvmStatic fun syncShadowHeight(shadow: ThemePopupShadowView, v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Reads the view's current height and ignores the bounds passed in.
            val contentHeight = v.height
            if (contentHeight > 0 && shadow.layoutParams.height != contentHeight) {
                val lp = shadow.layoutParams
                lp.height = contentHeight
                // Reassigning the params object is what makes the shadow request a new layout;
                // changing lp.height alone does not.
                shadow.layoutParams = lp
            }
        }
    }
}
